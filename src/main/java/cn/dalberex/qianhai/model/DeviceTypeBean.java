package cn.dalberex.qianhai.model;

/**
 * A device type tab.
 */
public class DeviceTypeBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
