package cn.dalberex.qianhai.event;

/**
 * The user's bound area changed.
 */
public class OnBindAreaChangeEvent {
}
