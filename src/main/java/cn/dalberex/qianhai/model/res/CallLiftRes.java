package cn.dalberex.qianhai.model.res;

/**
 * Answer to a lift call; value names the lift sent.
 */
public class CallLiftRes {
    private String value;

    public String getValue() {
        return value;
    }
}
