package cn.dalberex.qianhai.model.base;

/**
 * Base of the request bodies.
 */
public class BaseReq {
}
