package cn.dalberex.qianhai.model;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Usage log sent to the data collection endpoint.
 */
public class BuriedPointReq extends BaseReq {
}
