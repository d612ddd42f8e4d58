package cn.dalberex.qianhai.feature.message;

import cn.dalberex.qianhai.model.res.UnReadMessageRes;

import mvp.BaseView2;

/**
 * Callbacks for the unread message count.
 */
public interface MessageView extends BaseView2 {

    void showUnReadNum(UnReadMessageRes unReadMessageRes);

    void showUnReadNumError(String error);
}
