/*
 * Sends a RegisterReq through the shared API client and reports the outcome to the attached
 * RegisterView. RegisterActivity calls it only after the verification code has been accepted.
 */
package cn.dalberex.qianhai.feature.login.register;

import app.api.ApiClient;
import app.api.ApiObserver;

import cn.dalberex.qianhai.model.req.RegisterReq;

import mvp.BasePresenter;

import util.RxTransformers;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public void register(RegisterReq req) {
        ApiClient.getInstance().getApi().register(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The view may have been detached while the request was pending, so the
                        // callback is skipped instead of touching a destroyed activity.
                        if (getView() != null) {
                            getView().onRegisterSuccess();
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String code) {
                        if (getView() != null) {
                            // Only the message is forwarded; the error code is dropped.
                            getView().onRegisterError(errorMessage);
                        }
                    }
                });
    }
}
