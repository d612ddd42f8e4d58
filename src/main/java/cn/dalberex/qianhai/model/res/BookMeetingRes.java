/*
 * Holds one meeting room booking identifier as a String, which is null until setMeetingroomBookId
 * is called.
 */
package cn.dalberex.qianhai.model.res;

public class BookMeetingRes  {

    private String meetingroomBookId;

    public String getMeetingroomBookId() {
        return meetingroomBookId;
    }

    public void setMeetingroomBookId(String meetingroomBookId) {
        this.meetingroomBookId = meetingroomBookId;
    }

}
