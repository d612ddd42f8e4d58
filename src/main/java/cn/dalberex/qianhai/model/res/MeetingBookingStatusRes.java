/*
 * Holds one meeting room's booking state. The room's area, floor, id, image, name, subject and
 * person count are strings, and a list of PackVOBean entries describes each booking: booker name
 * and id, start, end and record times, a booking id and a phone number. Its shape matches the room
 * part of MeetingBookingListRes, but this class is not Serializable, and each entry carries
 * meetingroomBookId, which that class's time entries lack.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class MeetingBookingStatusRes {

    private String area;
    private String floor;
    private String meetingroomId;
    private String meetingroomImg;
    private String meetingroomName;
    private String subject;
    /**
     * Kept as text, so the count is not parsed and not compared with the size of packVO.
     */
    private String personNum;
    private List<PackVOBean> packVO;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getMeetingroomId() {
        return meetingroomId;
    }

    public void setMeetingroomId(String meetingroomId) {
        this.meetingroomId = meetingroomId;
    }

    public String getMeetingroomImg() {
        return meetingroomImg;
    }

    public void setMeetingroomImg(String meetingroomImg) {
        this.meetingroomImg = meetingroomImg;
    }

    public String getMeetingroomName() {
        return meetingroomName;
    }

    public void setMeetingroomName(String meetingroomName) {
        this.meetingroomName = meetingroomName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    /**
     * Returns the stored list reference, or null if setPackVO was never called. No copy is made,
     * so edits to the returned list change this object.
     */
    public List<PackVOBean> getPackVO() {
        return packVO;
    }

    public void setPackVO(List<PackVOBean> packVO) {
        this.packVO = packVO;
    }

    /**
     * One booking on the room. Every value is a string, and none of them is validated.
     */
    public static class PackVOBean {

        private String bookPerson;
        private String bookPersonId;
        /**
         * endTime and startTime are plain strings with no parsing, format or ordering check here.
         */
        private String endTime;
        /**
         * The only id held per entry; the room-level id is kept separately in meetingroomId on the
         * outer object.
         */
        private String meetingroomBookId;
        private String recordTime;
        private String startTime;
        private String tel;

        public String getBookPerson() {
            return bookPerson;
        }

        public void setBookPerson(String bookPerson) {
            this.bookPerson = bookPerson;
        }

        public String getBookPersonId() {
            return bookPersonId;
        }

        public void setBookPersonId(String bookPersonId) {
            this.bookPersonId = bookPersonId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMeetingroomBookId() {
            return meetingroomBookId;
        }

        public void setMeetingroomBookId(String meetingroomBookId) {
            this.meetingroomBookId = meetingroomBookId;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
