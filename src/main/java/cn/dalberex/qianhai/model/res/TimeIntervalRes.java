package cn.dalberex.qianhai.model.res;

/**
 * Server time (timestamp, ms) and the first and last bookable time of a day.
 */
public class TimeIntervalRes {
    private long timestamp;
    /**
     * startTime and endTime stay as the server's text and are not parsed here.
     */
    private String startTime;
    private String endTime;

    public long getTimestamp() {
        return timestamp;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
