/*
 * Adds a query type to the paging fields of BasePageReq; left unset, selectType stays at the int
 * default 0.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BasePageReq;

public class MyMeetingReq extends BasePageReq {

    /**
     * 查询类型
     */
    private int selectType;

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
