/*
 * Sends a message-detail request built from an info id and info type through the shared API
 * client, subscribing with an ApiObserver on the schedulers from RxTransformers.
 */
package cn.dalberex.qianhai.feature.index;

import cn.dalberex.qianhai.model.req.MessageInfoReq;
import cn.dalberex.qianhai.model.res.MessageInfoRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import util.RxTransformers;

public class MessageInfoPresenter {

    /**
     * The presenter holds no view or state, so each call starts an independent request.
     */
    public void fetchMessageInfo(String infoId, String infoType) {
        ApiClient.getInstance().getApi().getMessageDetail(new MessageInfoReq(infoId, infoType))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<MessageInfoRes>() {
                    @Override
                    public void onFailure(String message, String code) {

                    }

                    @Override
                    public void onSuccess(MessageInfoRes res) {

                    }

                });
    }
}
