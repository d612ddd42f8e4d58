package cn.dalberex.qianhai.event;

/**
 * 获取地址信息错误的时候的事件
 */
public class LocationFailEvent {
}
