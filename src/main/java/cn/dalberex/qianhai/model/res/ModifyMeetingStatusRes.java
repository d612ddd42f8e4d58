/*
 * Holds a single booking id string, such as the sample's 10073, and returns it unchanged without
 * parsing or checking it.
 */
package cn.dalberex.qianhai.model.res;

public class ModifyMeetingStatusRes {

    /**
     * meetingroomBookId : 10073
     */

    private String meetingroomBookId;

    public String getMeetingroomBookId() {
        return meetingroomBookId;
    }

    public void setMeetingroomBookId(String meetingroomBookId) {
        this.meetingroomBookId = meetingroomBookId;
    }
}
