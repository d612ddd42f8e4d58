package cn.dalberex.qianhai.event;

/**
 * A scene mode was saved or deleted.
 */
public class ModeEditEvent {
}
