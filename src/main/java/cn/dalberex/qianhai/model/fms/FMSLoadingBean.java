/*
 * Pairs a tips string with one boolean exposed as isToggle/setToggle. The field cannot be named
 * switch in Java because that is a keyword, which is why the annotation is needed.
 */
package cn.dalberex.qianhai.model.fms;

import com.google.gson.annotations.SerializedName;

public class FMSLoadingBean {
    private String tips;
    // serialized under the JSON key "switch"
    @SerializedName("switch")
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
