package cn.dalberex.qianhai.model.res;

/**
 * The user's current booking; meetingroomBookId is empty when there is none. num is the count of
 * open items.
 */
public class RecentMeetingRes {
    private String meetingroomBookId;
    private String meetingroomId;
    private int bookCode;
    private String bookStatus;
    private String title;
    private String subject;
    private String recordTime;
    private String startTime;
    private String endTime;
    private String preBookPerson;
    private String bookTel;
    private String type;
    private int num;

    public String getMeetingroomBookId() {
        return meetingroomBookId;
    }

    public String getMeetingroomId() {
        return meetingroomId;
    }

    public int getBookCode() {
        return bookCode;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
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

    public String getPreBookPerson() {
        return preBookPerson;
    }

    public String getBookTel() {
        return bookTel;
    }

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public enum MeetingStatus {
        UnStart(3), Starting(4);

        private final int value;

        MeetingStatus(int value) {
            this.value = value;
        }

        public static MeetingStatus parseValue(int value) {
            for (MeetingStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }
    }
}
