/*
 * Asks the server to mark every message in the given category as read, then tells the rest of the
 * app to reload. The request runs on the io scheduler and its callbacks on the Android main
 * thread, so the toast and both event posts happen on the UI thread. A failure only shows the
 * server's message.
 */
package cn.dalberex.qianhai.feature.message;

import cn.dalberex.qianhai.event.RefreshMsgListEvent;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.model.req.AllMessageReadReq;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;
import bus.EventBus;

import util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MarkAllReadPresenter extends BasePresenter {

    /**
     * 所有消息一键已读
     */
    public void markAllRead(String category) {
        ApiClient.getInstance().getApiService().markAllMessagesRead(new AllMessageReadReq(category))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccess(Void body) {
                        ToastUtils.show("标记成功");
                        // Two events go out because the unread count and the open list reload
                        // separately. This presenter touches no view itself.
                        EventBus.getInstance().post(new RefreshMsgNumEvent());
                        EventBus.getInstance().post(new RefreshMsgListEvent());
                    }
                });
    }


}
