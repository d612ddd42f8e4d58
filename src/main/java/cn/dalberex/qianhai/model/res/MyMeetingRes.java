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
     * bookCode is the status as text (see RecentMeetingRes.MeetingStatus).
     */
    public static class ResultsBean {
        private String meetingBookId;
        private String bookCode;
        private String tel;

        public String getMeetingBookId() {
            return meetingBookId;
        }

        public String getBookCode() {
            return bookCode;
        }

        public String getTel() {
            return tel;
        }
    }
}
