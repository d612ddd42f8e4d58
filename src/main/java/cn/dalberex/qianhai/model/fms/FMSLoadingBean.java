package cn.dalberex.qianhai.model.fms;

import v4.c_2;

/**
 * Describes a loading indicator, with a tip text and an on/off flag.
 */
public class FMSLoadingBean {
    private String tips;
    // serialized under the JSON key "switch"
    @c_2("switch")
    private boolean toggle;

    public String getTips() {
        return tips;
    }

    public boolean isToggle() {
        return toggle;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }
}
