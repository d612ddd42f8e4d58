/*
 * Holds the details of one meeting booking as flat strings. These cover the place (address, area,
 * floor, room id, name and image), the booker's name, id and phone, the booking status and code,
 * the start, end and record times, and the subject, title, type and person count. A list of
 * PersonInfosBean entries adds each person's name, id and phone. Every accessor reads or writes
 * its field directly, and no value is parsed, checked or given a default other than null.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class MeetingInfoByMeetingIdRes {

    private String address;
    private String area;
    /**
     * The booking code is a free string and is unrelated to meetingBookId in this class.
     */
    private String bookCode;
    private String bookPerson;
    private String bookPersonId;
    /**
     * Stored as a String, so any status value passes through unchanged; this class enforces no set
     * of allowed values.
     */
    private String bookStatus;
    private String bookTel;
    /**
     * endTime, startTime and recordTime are plain strings. Nothing here parses them or checks that
     * the end comes after the start.
     */
    private String endTime;
    private String floor;
    /**
     * This field is spelled meetingBookId, while MeetingSmartBookRes and ModifyMeetingStatusRes
     * use meetingroomBookId. A copy that matches fields by name would therefore not carry the id
     * across.
     */
    private String meetingBookId;
    private String meetingroomId;
    private String meetingroomImg;
    private String meetingroomName;
    /**
     * The count is kept as text and is not compared with the size of personInfos.
     */
    private String personNum;
    private String recordTime;
    private String startTime;
    private String subject;
    private String title;
    private String type;
    private List<PersonInfosBean> personInfos;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getBookCode() {
        return bookCode;
    }

    public String getBookPerson() {
        return bookPerson;
    }

    public String getBookPersonId() {
        return bookPersonId;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public String getBookTel() {
        return bookTel;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFloor() {
        return floor;
    }

    public String getMeetingBookId() {
        return meetingBookId;
    }

    public String getMeetingroomId() {
        return meetingroomId;
    }

    public String getMeetingroomImg() {
        return meetingroomImg;
    }

    public String getMeetingroomName() {
        return meetingroomName;
    }

    public String getPersonNum() {
        return personNum;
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

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored list reference, or null if it was never set. Its length may differ from
     * what personNum states, because nothing ties the two together.
     */
    public List<PersonInfosBean> getPersonInfos() {
        return personInfos;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setBookPerson(String bookPerson) {
        this.bookPerson = bookPerson;
    }

    public void setBookPersonId(String bookPersonId) {
        this.bookPersonId = bookPersonId;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setBookTel(String bookTel) {
        this.bookTel = bookTel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setMeetingBookId(String meetingBookId) {
        this.meetingBookId = meetingBookId;
    }

    public void setMeetingroomId(String meetingroomId) {
        this.meetingroomId = meetingroomId;
    }

    public void setMeetingroomImg(String meetingroomImg) {
        this.meetingroomImg = meetingroomImg;
    }

    public void setMeetingroomName(String meetingroomName) {
        this.meetingroomName = meetingroomName;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list without copying it; passing null clears the people.
     */
    public void setPersonInfos(List<PersonInfosBean> personInfos) {
        this.personInfos = personInfos;
    }

    /**
     * One person linked to the booking, with name, id and phone kept as strings.
     */
    public static class PersonInfosBean {

        private String person;
        private String personId;
        private String tel;

        public String getPerson() {
            return person;
        }

        public String getPersonId() {
            return personId;
        }

        public String getTel() {
            return tel;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
