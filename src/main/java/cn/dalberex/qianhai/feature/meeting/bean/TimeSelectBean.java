/*
 * Mutable state of one time line point, read by TimeSelectAdapter when drawing. minPos and maxPos
 * start at -1 to mean that no range is selected. The check, seize and booked flags start false, so
 * a fresh bean draws as a free point with no lines selected.
 */
package cn.dalberex.qianhai.feature.meeting.bean;

import java.util.Calendar;

/**
 * 时间轴上的一个15分钟时间点：选中范围（minPos、maxPos 为范围首尾在列表中的位置）、
 * 已预约时段（booked，首尾点 bookedHideLeft、bookedHideRight）和抢占状态
 */
public class TimeSelectBean {
    private int position;
    /**
     * Must be set before the item is bound, since the adapter formats its time without a null
     * check.
     */
    private Calendar calendar;
    private boolean check;
    private boolean seize;
    private boolean canSeize;
    /**
     * Both bounds default to -1, which the adapter treats as no range; setting only one leaves the
     * range absent.
     */
    private int minPos = -1;
    private int maxPos = -1;
    private boolean booked;
    /**
     * The edge flags only matter when booked is true; each hides the booked colour on that side of
     * the point.
     */
    private boolean bookedHideLeft;
    private boolean bookedHideRight;
    /**
     * A long value stored and returned unchanged; this class does no conversion on it.
     */
    private long smallBookedStartTime;

    public void setPosition(int position) {
        this.position = position;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSeize() {
        return seize;
    }

    public void setSeize(boolean seize) {
        this.seize = seize;
    }

    public void setCanSeize(boolean canSeize) {
        this.canSeize = canSeize;
    }

    public int getMinPos() {
        return minPos;
    }

    public void setMinPos(int minPos) {
        this.minPos = minPos;
    }

    public int getMaxPos() {
        return maxPos;
    }

    public void setMaxPos(int maxPos) {
        this.maxPos = maxPos;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public boolean isBookedHideLeft() {
        return bookedHideLeft;
    }

    public void setBookedHideLeft(boolean bookedHideLeft) {
        this.bookedHideLeft = bookedHideLeft;
    }

    public boolean isBookedHideRight() {
        return bookedHideRight;
    }

    public void setBookedHideRight(boolean bookedHideRight) {
        this.bookedHideRight = bookedHideRight;
    }

    public long getSmallBookedStartTime() {
        return smallBookedStartTime;
    }

    public void setSmallBookedStartTime(long smallBookedStartTime) {
        this.smallBookedStartTime = smallBookedStartTime;
    }
}
