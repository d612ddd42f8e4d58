package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Marks every message of one category as read.
 */
public class AllMessageReadReq extends BaseReq {
    private String category;

    public AllMessageReadReq(String category) {
        this.category = category;
    }
}
