/*
 * Carries a single meetingroomBookId, given through the constructor and changeable by its setter;
 * the class has no base class.
 */
package cn.dalberex.qianhai.model.req;

public class MeetingInfoByMeetingIdReq {
    private String meetingroomBookId;

    public MeetingInfoByMeetingIdReq(String meetingroomBookId) {
        this.meetingroomBookId = meetingroomBookId;
    }

    public String getMeetingroomBookId() {
        return meetingroomBookId;
    }

    public void setMeetingroomBookId(String meetingroomBookId) {
        this.meetingroomBookId = meetingroomBookId;
    }
}
