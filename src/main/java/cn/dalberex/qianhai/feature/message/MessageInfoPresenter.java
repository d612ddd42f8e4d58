/*
 * Requests one message's detail, which the Javadoc says moves that message to read on the server.
 * On success it posts a RefreshMsgNumEvent so the unread count reloads. The response body is not
 * read, and the failure callback does nothing, so a failed call leaves the count as it was.
 */
package cn.dalberex.qianhai.feature.message;

import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.model.req.MessageInfoReq;
import cn.dalberex.qianhai.model.res.MessageInfoRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;
import bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MessageInfoPresenter extends BasePresenter  {

    /**
     * 消息状态变更为已读
     *
     */
    public void loadMessageInfo(MessageInfoReq req){
        ApiClient.getInstance().getApiService().getMessageDetail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MessageInfoRes>() {
                    @Override
                    public void onSuccess(MessageInfoRes body) {
                        EventBus.getInstance().post(new RefreshMsgNumEvent());
                    }

                    @Override
                    public void onFailure(String message, String code) {

                    }
                });

    }


}
