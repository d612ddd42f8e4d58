package cn.dalberex.qianhai.event;

/**
 * Result of a scan read as JSON.
 */
public class ScanResultBeanEvent {
}
