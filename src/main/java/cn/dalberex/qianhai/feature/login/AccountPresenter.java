/*
 * Wraps two SMS-code calls on the shared API client, each reporting back to the attached view only
 * if one is still attached. The type string is forwarded unchanged in both requests and picks the
 * purpose on the server; this presenter neither checks nor maps it.
 */
package cn.dalberex.qianhai.feature.login;

import app.api.ApiClient;
import app.api.ApiObserver;

import cn.dalberex.qianhai.model.req.CheckVerifyReq;
import cn.dalberex.qianhai.model.req.VerificationReq;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * 短信验证码：发送、校验（注册、忘记密码、绑定手机）
 */
public class AccountPresenter extends BasePresenter<ForgetPwdVerifyView> {

    /**
     * Sends the phone and type as a VerificationReq. The reply has no body, so success only calls
     * onSendCodeSuccess, and a failure passes just the message on.
     */
    public void sendVerifyCode(String phone, String type) {
        ApiClient.getInstance().getApi().sendVerificationCode(new VerificationReq(phone, type))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onSendCodeSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        if (getView() != null) {
                            getView().onSendCodeFailed(message);
                        }
                    }
                });
    }

    /**
     * Checks on the server the code the user typed. The view learns only whether it passed, or the
     * failure message.
     */
    public void verifyCode(String phone, String code, String type) {
        ApiClient.getInstance().getApi().verifyCode(new CheckVerifyReq(phone, code, type))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onVerifySuccess();
                        }
                    }

                    // Inside this callback, code is the server's error code and hides the method
                    // parameter of the same name; it is not passed on.
                    @Override
                    public void onFailure(String message, String code) {
                        if (getView() != null) {
                            getView().onVerifyFailed(message);
                        }
                    }
                });
    }
}
