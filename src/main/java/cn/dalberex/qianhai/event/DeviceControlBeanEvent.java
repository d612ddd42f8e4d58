package cn.dalberex.qianhai.event;

/**
 * Device info sent by the building map page: the device tapped on the map.
 */
public class DeviceControlBeanEvent {
    /**
     * No constructor or setters are declared, so these stay null unless reflection or
     * deserialization fills them.
     */
    private String systemId;
    private String deviceKey;
    private String name;
    private String deviceType;

    public String getSystemId() {
        return systemId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getName() {
        return name;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
