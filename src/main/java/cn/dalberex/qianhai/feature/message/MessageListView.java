/*
 * Callbacks that a message-list presenter uses to deliver a loaded list or an error message.
 */
package cn.dalberex.qianhai.feature.message;

import cn.dalberex.qianhai.model.res.MessageListRes;

import mvp.BaseView2;

public interface MessageListView extends BaseView2 {
    void showMessageList(MessageListRes messageListRes);
    void showError(String message);
}
