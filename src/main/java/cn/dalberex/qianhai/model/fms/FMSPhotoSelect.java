/*
 * Holds photo-selection parameters: multipleNum, an int that is 0 unless set, and a triggerParam
 * string, both stored and returned unchanged.
 */
package cn.dalberex.qianhai.model.fms;

public class FMSPhotoSelect {
    private int multipleNum;
    private String triggerParam;

    public int getMultipleNum() {
        return multipleNum;
    }

    public String getTriggerParam() {
        return triggerParam;
    }

    public void setMultipleNum(int multipleNum) {
        this.multipleNum = multipleNum;
    }

    public void setTriggerParam(String triggerParam) {
        this.triggerParam = triggerParam;
    }
}
