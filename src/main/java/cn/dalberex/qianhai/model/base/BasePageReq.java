package cn.dalberex.qianhai.model.base;

/**
 * Paged request. Pages count from 1; a page holds 10 rows unless set otherwise.
 */
public class BasePageReq extends BaseReq {
    private int pageNo = 1;
    private int pageSize = 10;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
