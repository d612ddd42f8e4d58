/*
 * Identifies one mode by id and modeType, both set by the constructor. It has no base class,
 * unlike ModeOperateReq, which extends BaseReq.
 */
package cn.dalberex.qianhai.model.req;

public class ModeGetDeleteReq {
    private String id;
    private String modeType;

    public ModeGetDeleteReq(String id, String modeType) {
        this.id = id;
        this.modeType = modeType;
    }

    public String getId() {
        return id;
    }

    public String getModeType() {
        return modeType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }
}
