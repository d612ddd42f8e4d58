package cn.dalberex.qianhai.event;

/**
 * Device info sent by the building map page.
 */
public class DeviceControlBeanEvent {
}
