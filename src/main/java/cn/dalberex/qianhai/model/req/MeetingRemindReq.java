package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Sends the invitation of a booking to its attendees.
 */
public class MeetingRemindReq extends BaseReq {
    private String bookId;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
