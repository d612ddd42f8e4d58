package cn.dalberex.qianhai.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A message tab with a title and no icons.
 */
public class MessageTabBean implements CustomTabEntity {
    private String title;

    public MessageTabBean(String title) {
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
