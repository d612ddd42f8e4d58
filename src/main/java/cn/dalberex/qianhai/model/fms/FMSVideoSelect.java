package cn.dalberex.qianhai.model.fms;

/**
 * Video capture request; length is the longest length in seconds.
 */
public class FMSVideoSelect extends FMSBaseBean {
    private int length;

    public int getLength() {
        return length;
    }
}
