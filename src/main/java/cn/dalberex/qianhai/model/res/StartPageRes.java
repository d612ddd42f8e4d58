/*
 * Carries the splash-ad settings as plain fields. Every field has a getter, and only displayTimes
 * also has a setter. That lets the number of showings left be changed on this object after it is
 * obtained, while the other settings stay as they came.
 */
package cn.dalberex.qianhai.model.res;

/**
 * Splash ad. inUse 1 active; configType 2 shows the skip button; displayTimes counts the showings
 * left; skipTime is in seconds.
 */
public class StartPageRes {
    private String imgUrl;
    private String skipUrl;
    private int configType;
    private int inUse;
    private String startTime;
    private String endTime;
    private int displayTimes;
    private int skipTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public int getConfigType() {
        return configType;
    }

    public int getInUse() {
        return inUse;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getDisplayTimes() {
        return displayTimes;
    }

    public int getSkipTime() {
        return skipTime;
    }

    /**
     * Stores the value as given, with no range check, so a zero or negative count is kept
     * unchanged.
     */
    public void setDisplayTimes(int displayTimes) {
        this.displayTimes = displayTimes;
    }
}
