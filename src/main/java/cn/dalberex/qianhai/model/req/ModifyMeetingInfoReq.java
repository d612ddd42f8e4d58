/*
 * Carries the fields for changing an existing meeting booking: the booking id that picks the
 * booking, plus a subject and attendee ids. All of them are plain properties on top of the shared
 * BaseReq fields.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class ModifyMeetingInfoReq extends BaseReq {

    /**
     * 会议id
     */
    private String meetingroomBookId;
    /**
     * 主题，可修改
     */
    private String subject;
    /**
     * 用户id，可修改
     */
    private String[] userIds;

    public String getMeetingroomBookId() {
        return meetingroomBookId;
    }

    public String getSubject() {
        return subject;
    }

    public String[] getUserIds() {
        return userIds;
    }

    public void setMeetingroomBookId(String meetingroomBookId) {
        this.meetingroomBookId = meetingroomBookId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Stores the caller's array itself, not a copy, so later edits to that array change what this
     * request holds.
     */
    public void setUserIds(String[] userIds) {
        this.userIds = userIds;
    }
}
