/*
 * Holds one string, triggerParam; FMSContactList inherits it.
 */
package cn.dalberex.qianhai.model.fms;

public class FMSBaseBean {
    private String triggerParam;

    public String getTriggerParam() {
        return triggerParam;
    }

    public void setTriggerParam(String triggerParam) {
        this.triggerParam = triggerParam;
    }
}
