package cn.dalberex.qianhai.event;

/**
 * Asks the message lists to reload.
 */
public class RefreshMsgListEvent {
}
