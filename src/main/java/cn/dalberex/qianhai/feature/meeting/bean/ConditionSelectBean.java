/*
 * Holds one selectable filter option for ConditionAdapter; text and value are fixed, while the
 * select flag can change so the list can move its highlight.
 */
package cn.dalberex.qianhai.feature.meeting.bean;

/**
 * 会议室列表的一个筛选条件：condition 为显示的文字，value 为查询时提交的值
 */
public class ConditionSelectBean {
    private String condition;
    /**
     * Stays null when built with the one-argument constructor.
     */
    private String value;
    /**
     * Starts false; the adapter reads it on each bind to choose the text colour.
     */
    private boolean select;

    public ConditionSelectBean(String condition) {
        this.condition = condition;
    }

    public ConditionSelectBean(String condition, String value) {
        this.condition = condition;
        this.value = value;
    }

    public String getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
