package cn.dalberex.qianhai.feature.message.search;

import cn.dalberex.qianhai.model.res.MessageListRes;

import mvp.BaseView2;

/**
 * Callbacks from SearchMessagePresenter, always called on the main thread.
 */
public interface SearchMessageView extends BaseView2 {
    /**
     * 显示消息列表
     *
     * @param messageListRes 消息列表
     */
    void showMessages(MessageListRes messageListRes);

    /**
     * 显示错误消息
     * @param error 错误消息
     */
    void showError(String error);
}
