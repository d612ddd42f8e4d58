/*
 * Loads the messages described by a MessageListReq and passes the result to the attached
 * MessageListView. The call runs on the io scheduler and reports on the main thread. Both
 * callbacks check getView() first; if the view detached while the request was in flight, the
 * result or error is dropped.
 */
package cn.dalberex.qianhai.feature.message;

import cn.dalberex.qianhai.model.req.MessageListReq;
import cn.dalberex.qianhai.model.res.MessageListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MessageListPresenter extends BasePresenter<MessageListView> {

    /**
     * 查询消息列表
     *
     */
    public void loadMessageList(MessageListReq req){
        ApiClient.getInstance().getApiService().getInformation(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MessageListRes>() {
                    @Override
                    public void onFailure(String message, String code) {
                        if (getView() != null) {
                            getView().showError(message);
                        }
                    }

                    @Override
                    public void onSuccess(MessageListRes body) {
                        if (getView() != null) {
                            getView().showMessageList(body);
                        }

                    }
                });

    }


}
