package cn.dalberex.qianhai.event;

/**
 * An air unit was commanded; its status is to be fetched again.
 */
public class AirControlResultEvent {
    /**
     * Both keys are stored as given; neither is checked for null or empty.
     */
    private String deviceKey;
    private String systemId;

    public AirControlResultEvent(String deviceKey, String systemId) {
        this.deviceKey = deviceKey;
        this.systemId = systemId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getSystemId() {
        return systemId;
    }
}
