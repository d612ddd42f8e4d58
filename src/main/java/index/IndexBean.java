package index;

/**
 * 按索引（A–Z）分组的列表项：getTarget 是分组所用的文字
 */
public abstract class IndexBean {

    public abstract String getTarget();
}
