package cn.dalberex.qianhai.feature.mine.bean;

import androidx.annotation.DrawableRes;

/**
 * 我的页面菜单项
 */
public class MineListBean {
    private final int id;
    private final int icon;
    private final String title;

    public MineListBean(int id, @DrawableRes int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
