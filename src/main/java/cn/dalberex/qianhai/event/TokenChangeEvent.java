package cn.dalberex.qianhai.event;

/**
 * The session was lost; carries the server's code and message.
 */
public class TokenChangeEvent {
    private String code;
    private String msg;

    /**
     * Code and message are kept exactly as the server sent them; either may be null.
     */
    public TokenChangeEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
