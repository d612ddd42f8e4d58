package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * A page of the user's meetings.
 */
public class MyMeetingRes {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * bookCode is the status as text (see RecentMeetingRes.MeetingStatus; "1" ended or cancelled).
     */
    public static class ResultsBean {
        private String meetingBookId;
        private String bookCode;
        private String tel;
        private String subject;
        private String meetingroomName;
        private String recordTime;
        private String startTime;
        private String endTime;
        private String bookStatus;
        private String bookPerson;
        /**
         * "1" when the user booked this meeting.
         */
        private String type;

        public String getMeetingBookId() {
            return meetingBookId;
        }

        public String getBookCode() {
            return bookCode;
        }

        public String getTel() {
            return tel;
        }

        public String getSubject() {
            return subject;
        }

        public String getMeetingroomName() {
            return meetingroomName;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBookStatus() {
            return bookStatus;
        }

        public String getBookPerson() {
            return bookPerson;
        }

        public String getType() {
            return type;
        }
    }
}
