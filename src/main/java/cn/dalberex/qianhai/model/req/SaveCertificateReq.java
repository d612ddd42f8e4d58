/*
 * Holds the three values of an enterprise certification request, supplied together through the
 * single constructor and changeable afterwards through setters.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * 企业认证请求
 */
public class SaveCertificateReq extends BaseReq {

    /**
     * 企业名称
     */
    private String enterpriseName;

    /**
     * 联系人
     */
    private String userName;

    /**
     * 手机号
     */
    private String remarks;


    /**
     * Arguments map by position and the third one fills remarks, so callers must keep enterprise
     * name, contact name and remarks in this order; all three are strings, so the compiler does
     * not catch a swap.
     */
    public SaveCertificateReq(String enterpriseName, String userName,
                              String remarks) {
        this.enterpriseName = enterpriseName;
        this.userName = userName;
        this.remarks = remarks;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUserName() {
        return userName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
