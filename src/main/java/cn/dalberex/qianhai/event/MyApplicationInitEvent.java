package cn.dalberex.qianhai.event;

/**
 * The privacy policy was accepted and the app may finish its start.
 */
public class MyApplicationInitEvent {
}
