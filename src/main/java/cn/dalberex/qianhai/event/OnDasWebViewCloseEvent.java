package cn.dalberex.qianhai.event;

/**
 * A web page was closed.
 */
public class OnDasWebViewCloseEvent {
}
