package cn.dalberex.qianhai.event;

/**
 * Asks for the unread message count to be reloaded.
 */
public class RefreshMsgNumEvent {
}
