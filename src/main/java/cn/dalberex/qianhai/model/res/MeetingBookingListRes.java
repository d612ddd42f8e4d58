/*
 * Holds a list of meeting rooms plus an isOther flag on the outer object. Each room has an area,
 * floor, id, image, name, subject and person count, and a list of TimeBean slots that carry the
 * booker, a phone number and the start, end and record times. All three classes implement
 * Serializable, so an instance can go through Java serialization, provided each list placed in
 * them is itself serializable. Accessors read and write their fields directly, but the outer
 * list's getter and setter are named differently from the field and from each other.
 */
package cn.dalberex.qianhai.model.res;

import java.io.Serializable;
import java.util.List;

public class MeetingBookingListRes implements Serializable {

    /**
     * This field is read through getResultList but written through setData. A JavaBeans-style tool
     * therefore sees a read-only resultList property and a write-only data property, both backed
     * by this one field.
     */
    private List<ResultListBean> data;

    public List<ResultListBean> getResultList() {
        return data;
    }

    public void setData(List<ResultListBean> resultList) {
        this.data = resultList;
    }


    /**
     * Defaults to false and changes only through setOther. Together with isOther(), that setter
     * gives the JavaBeans property name other.
     */
    private boolean isOther;

    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }


    public static class ResultListBean implements Serializable {


        /**
         * area : CN
         * floor : 1F
         * meetingroomId : 1000005
         * meetingroomName : 荟萃
         * packVO : []
         * subject : beizaodao
         * personNum : 10
         */

        private String area;
        private String floor;
        /**
         * The room id is kept as text and is not checked for format or emptiness.
         */
        private String meetingroomId;// (string): 会议室ID ,

        private String meetingroomImg;// (string): 会议室图片 ,

        private String meetingroomName;// (string): 会议室名称 ,

        private String subject;// (string): 会议室主题 ,

        /**
         * Kept as a String, so the count is neither parsed nor checked against the number of slots
         * in packVO.
         */
        private String personNum;// (string): 会议室人数 ,

        /**
         * 使用时间
         */
        private List<TimeBean> packVO;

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
         * Returns the stored list itself. It is null until setPackVO is called and may be empty,
         * as the sample's packVO shows.
         */
        public List<TimeBean> getPackVO() {
            return packVO;
        }

        public void setPackVO(List<TimeBean> packVO) {
            this.packVO = packVO;
        }


        /**
         * One booked time span for a room. The times are plain strings with no parsing, so nothing
         * here checks that the start comes before the end.
         */
        public static class TimeBean implements Serializable {

            private String bookPerson;// (string): 会议预约人 ,

            private String bookPersonId;// (string): 会议预约人ID ,

            private String endTime;// (string): 使用会议结束时间 ,

            private String recordTime;// (string): 预约时间 ,

            private String startTime;// (string): 使用会议开始时间 ,

            private String tel;// (string): 联系人电话 ,

            /**
             * 是否选中
             */
            private boolean isSelect;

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

            /**
             * Starts false and changes only through setSelect. None of the other fields in this
             * class set it.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
