/*
 * Mutable carrier of the room and meeting details handed to the booking page. Every field is set
 * one at a time through setters, with no validation or conversion, and a field never set stays
 * null. Readers must therefore handle null for any field, including both lists; create starts
 * false.
 */
package cn.dalberex.qianhai.feature.meeting.bean;

import cn.dalberex.qianhai.model.res.MeetingBookingStatusRes;
import cn.dalberex.qianhai.model.res.MeetingInfoByMeetingIdRes;

import java.util.List;

/**
 * 预定页显示的会议室信息：新预定（create，带已预约时段）或修改已有会议（带参会人员）
 */
public class MeetingInfoBean {
    /**
     * Kept as a string identifier; nothing here checks that it refers to a real room.
     */
    private String meetingRoomId;
    private String meetingImg;
    private String meetingRoomName;
    private String meetingArea;
    /**
     * The room's capacity is kept as text, the same as area, so any number formatting is left to
     * whoever fills it.
     */
    private String meetingNum;
    private String subject;
    /**
     * startDate, startTime and endTime are plain strings in whatever format the caller uses; no
     * parsing or ordering between start and end is enforced.
     */
    private String startDate;
    private String startTime;
    private String endTime;
    /**
     * Booked slots of the room taken from a booking-status response; the list is stored by
     * reference, not copied.
     */
    private List<MeetingBookingStatusRes.PackVOBean> timeList;
    /**
     * People attending an existing meeting; also stored by reference, so later changes to the
     * caller's list show through.
     */
    private List<MeetingInfoByMeetingIdRes.PersonInfosBean> members;
    /**
     * Defaults to false, so a caller preparing a new booking must call setCreate(true) explicitly.
     */
    private boolean create;

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public String getMeetingImg() {
        return meetingImg;
    }

    public void setMeetingImg(String meetingImg) {
        this.meetingImg = meetingImg;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public String getMeetingArea() {
        return meetingArea;
    }

    public void setMeetingArea(String meetingArea) {
        this.meetingArea = meetingArea;
    }

    public String getMeetingNum() {
        return meetingNum;
    }

    public void setMeetingNum(String meetingNum) {
        this.meetingNum = meetingNum;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<MeetingBookingStatusRes.PackVOBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<MeetingBookingStatusRes.PackVOBean> timeList) {
        this.timeList = timeList;
    }

    public List<MeetingInfoByMeetingIdRes.PersonInfosBean> getMembers() {
        return members;
    }

    public void setMembers(List<MeetingInfoByMeetingIdRes.PersonInfosBean> members) {
        this.members = members;
    }

    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }
}
