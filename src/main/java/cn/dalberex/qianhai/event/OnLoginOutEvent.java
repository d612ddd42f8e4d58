package cn.dalberex.qianhai.event;

/**
 * The user logged out.
 */
public class OnLoginOutEvent {
}
