package cn.dalberex.qianhai.event;

/**
 * Asks the home page to reload.
 */
public class IndexRefreshEvent {
}
