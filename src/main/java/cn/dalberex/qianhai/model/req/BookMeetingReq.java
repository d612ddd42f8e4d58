/*
 * Request bean for a meeting booking: a room id and a booking id, start, end and record times as
 * strings, a subject, an array of user ids, and the isGrap string. All values are stored as given,
 * with no time parsing and no check that start precedes end.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class BookMeetingReq extends BaseReq {
    private String endTime;
    private String meetingroomBookId;
    private String meetingroomId;
    private String recordTime;
    private String startTime;
    private String subject;
    /**
     * The array reference is stored and returned as is, not copied, so changes the caller makes to
     * it after setUserIds show up in this request.
     */
    private String[] userIds;
    private String isGrap;

    public String getEndTime() {
        return endTime;
    }

    public String getMeetingroomBookId() {
        return meetingroomBookId;
    }

    public String getMeetingroomId() {
        return meetingroomId;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubject() {
        return subject;
    }

    public String[] getUserIds() {
        return userIds;
    }

    /**
     * Returns a String despite the is-prefix. JavaBeans introspection treats is-getters as getters
     * only for boolean, so bean-based tools see grap as write-only through setGrap.
     */
    public String isGrap() {
        return isGrap;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGrap(String grap) {
        isGrap = grap;
    }

    public void setMeetingroomBookId(String meetingroomBookId) {
        this.meetingroomBookId = meetingroomBookId;
    }

    public void setMeetingroomId(String meetingroomId) {
        this.meetingroomId = meetingroomId;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserIds(String[] userIds) {
        this.userIds = userIds;
    }
}
