/*
 * Query bean naming one meeting room and one record date; it does not extend BaseReq.
 */
package cn.dalberex.qianhai.model.req;

public class MeetingBookingStatusReq {
    private String meetingroomId;
    private String recordDate;

    public String getMeetingroomId() {
        return meetingroomId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setMeetingroomId(String meetingroomId) {
        this.meetingroomId = meetingroomId;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
}
