/*
 * Read-only holder of the fields a WeChat payment request needs, all kept as strings.
 */
package cn.dalberex.qianhai.pay.wechat;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付订单（网页传来的 JSON）
 */
public class WeChatOrderInfo {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The JSON key is package, a Java keyword, so the field is named packageX and Gson maps it
     * through this annotation.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
