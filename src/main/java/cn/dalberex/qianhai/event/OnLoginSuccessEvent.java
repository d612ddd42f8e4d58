package cn.dalberex.qianhai.event;

/**
 * The user logged in.
 */
public class OnLoginSuccessEvent {
}
