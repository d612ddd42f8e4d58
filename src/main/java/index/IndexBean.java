/*
 * Base class for items grouped by initial; it stores the tag that StickyHeaderDecoration reads for
 * each position.
 */
package index;

/**
 * 按首字母分组的列表项：getTarget 为排序和取首字母的文字，分组标签（A-Z 或 #）由 IndexBar 设置
 */
public abstract class IndexBean {
    private String suspensionTag;

    public abstract String getTarget();

    public String getSuspensionTag() {
        return suspensionTag;
    }

    public void setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
    }
}
