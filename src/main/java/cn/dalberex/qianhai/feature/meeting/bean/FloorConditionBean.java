/*
 * Immutable floor option that pairs a display key with the value sent in queries; toString returns
 * the key, so a picker that shows objects through toString displays that text.
 */
package cn.dalberex.qianhai.feature.meeting.bean;

/**
 * 期望楼层：key 为显示的文字（选择器显示 toString），value 为查询时提交的楼层
 */
public class FloorConditionBean {
    private String key;
    private String value;

    public FloorConditionBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key;
    }
}
