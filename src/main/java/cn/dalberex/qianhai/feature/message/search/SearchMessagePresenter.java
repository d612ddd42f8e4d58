/*
 * Sends a message search request on an io thread and delivers the result on the main thread to the
 * attached SearchMessageView: showMessages on success, showError with the message text on failure.
 * Each callback first checks getView(), so a reply arriving after the view has gone is dropped.
 */
package cn.dalberex.qianhai.feature.message.search;

import cn.dalberex.qianhai.model.req.SearchMessageReq;
import cn.dalberex.qianhai.model.res.MessageListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class SearchMessagePresenter extends BasePresenter<SearchMessageView> {

    /**
     * 搜索消息
     */
    public void search(SearchMessageReq searchMessageReq) {
        ApiClient.getInstance().getApiService().getMessages(searchMessageReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MessageListRes>() {
                    @Override
                    public void onSuccess(MessageListRes messageListRes) {
                        if (getView() != null) {
                            getView().showMessages(messageListRes);
                        }
                    }

                    @Override
                    public void onError(String msg, String code) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                });
    }
}
