package cn.dalberex.qianhai.event;

/**
 * Asks the building control page to reload its area and floors.
 */
public class BasRefreshEvent {
}
