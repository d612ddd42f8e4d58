/*
 * Query bean for listing meeting bookings, filtered by a record date, a start and end time, a
 * floor and a type, all kept as unparsed strings.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so stored instances stay readable only while the fields
 * are unchanged. BaseReq's fields are written only if BaseReq itself is Serializable.
 */
public class MeetingBookingListReq extends BaseReq implements Serializable {

    private String endTime;
    private String floor;
    private String recordDate;
    private String startTime;
    private String type;

    public String getEndTime() {
        return endTime;
    }

    public String getFloor() {
        return floor;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
