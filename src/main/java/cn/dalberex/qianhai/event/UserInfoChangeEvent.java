package cn.dalberex.qianhai.event;

/**
 * The user's profile changed.
 */
public class UserInfoChangeEvent {
}
