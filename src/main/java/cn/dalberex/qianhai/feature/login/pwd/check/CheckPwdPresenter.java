/*
 * Sends the encoded old-password check request and reports the result back to the attached
 * CheckPwdView.
 */
package cn.dalberex.qianhai.feature.login.pwd.check;

import cn.dalberex.qianhai.model.req.CheckPwdReq;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * 密码验证Presenter。
 * 处理修改登录密码时的初始身份验证逻辑。
 */
public class CheckPwdPresenter extends BasePresenter<CheckPwdView> {


    /**
     * The failure message from the API observer is passed unchanged to the view, and each callback
     * is skipped when no view is attached, such as after the screen has gone.
     */
    public void checkPassword(CheckPwdReq req) {
        ApiClient.getInstance().getService()
                .checkPassword(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onFailure(String message, String code) {
                        if (getView() != null){
                            getView().onCheckFailed(message);
                        }
                    }

                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null){
                            getView().onCheckSuccess();
                        }
                    }

                });
    }
}
