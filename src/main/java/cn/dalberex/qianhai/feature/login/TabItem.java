/*
 * Supplies a tab that carries only a title to a CustomTabEntity-based tab layout; both icon
 * getters return 0, so no icon resource is given for either the selected or the unselected state.
 */
package cn.dalberex.qianhai.feature.login;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题的标签
 */
public class TabItem implements CustomTabEntity {
    private String title;

    public TabItem(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
