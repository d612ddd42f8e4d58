/*
 * Fetches the index message list, which takes no request parameters, and passes it to the attached
 * MessageListView. The network call runs on the io scheduler and the callbacks on the main thread.
 * Each callback checks getView() and drops the outcome if no view is attached, so a detached
 * fragment gets neither showMessageList nor showError.
 */
package cn.dalberex.qianhai.feature.message.notify;

import cn.dalberex.qianhai.feature.message.MessageListView;
import cn.dalberex.qianhai.model.res.MessageListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MessageNotifyPresenter extends BasePresenter<MessageListView> {

    /**
     * 查询消息列表
     *
     */
    public void loadMessages(){

        ApiClient.getInstance().getApiService().getIndexInformation()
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
