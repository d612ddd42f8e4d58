/*
 * Request bean carrying a bannerId and a fromToNotice string on top of BaseReq. The only
 * constructor sets both, so the setters are needed only to change them afterwards.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class BannerInfoReq extends BaseReq {
    private String bannerId;
    private String fromToNotice;

    public BannerInfoReq(String bannerId, String fromToNotice) {
        this.bannerId = bannerId;
        this.fromToNotice = fromToNotice;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getFromToNotice() {
        return fromToNotice;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setFromToNotice(String fromToNotice) {
        this.fromToNotice = fromToNotice;
    }
}
