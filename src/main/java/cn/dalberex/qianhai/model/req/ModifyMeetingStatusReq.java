/*
 * Pairs a meeting booking id with a status-change type, both plain strings, on top of the BaseReq
 * fields.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class ModifyMeetingStatusReq extends BaseReq {

    /**
     * 修改状态
     */
    private String methodType;
    /**
     * 会议id
     */
    private String bookId;

    public String getBookId() {
        return bookId;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Any string is accepted; nothing here limits it to known values.
     */
    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }
}
