/*
 * Generic holder whose data field carries the typed payload next to a status code and message.
 */
package cn.dalberex.qianhai.net;

/**
 * Envelope of every server answer. code "200" means success.
 */
public class ApiResult<T> {
    private String code;
    private String msg;
    private T data;

    /**
     * Compares against the string "200", so a null code counts as failure.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
