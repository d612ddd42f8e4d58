/*
 * Holds a single booking id string, such as the sample's 10087, and returns it as text without
 * parsing.
 */
package cn.dalberex.qianhai.model.res;

public class MeetingSmartBookRes {

    /**
     * meetingroomBookId : 10087
     */

    private String meetingroomBookId;

    public String getMeetingroomBookId() {
        return meetingroomBookId;
    }

    public void setMeetingroomBookId(String meetingroomBookId) {
        this.meetingroomBookId = meetingroomBookId;
    }
}
