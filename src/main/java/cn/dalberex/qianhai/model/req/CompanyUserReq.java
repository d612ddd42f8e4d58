package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Asks for the users of the user's company.
 */
public class CompanyUserReq extends BaseReq {
}
