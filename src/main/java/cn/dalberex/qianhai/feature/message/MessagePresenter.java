package cn.dalberex.qianhai.feature.message;

import cn.dalberex.qianhai.model.res.UnReadMessageRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Loads the unread message count for the message tab's badge.
 */
public class MessagePresenter extends BasePresenter<MessageView> {

    public void getUnReadNum() {
        ApiClient.getInstance().getApiService().getUnreadMessageNum()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<UnReadMessageRes>() {
                    @Override
                    public void onSuccess(UnReadMessageRes res) {
                        if (getView() != null) {
                            getView().showUnReadNum(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().showUnReadNumError(msg);
                        }
                    }
                });
    }
}
