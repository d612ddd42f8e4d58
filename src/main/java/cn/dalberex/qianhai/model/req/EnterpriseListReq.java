/*
 * Carries one enterpriseName string set at construction, with no getter or setter to read or
 * change it.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class EnterpriseListReq extends BaseReq {
    private String enterpriseName;

    public EnterpriseListReq(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
