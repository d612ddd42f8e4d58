package cn.dalberex.qianhai.event;

/**
 * Asks the mine page to reload the user.
 */
public class MineRefreshEvent {
}
