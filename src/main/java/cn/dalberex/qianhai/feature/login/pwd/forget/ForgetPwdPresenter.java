/*
 * Runs the two network calls of the reset screen, loading the login configuration and submitting
 * the new password, and reports each outcome to the attached ForgetPwdResetView.
 */
package cn.dalberex.qianhai.feature.login.pwd.forget;

import cn.dalberex.qianhai.model.req.ForgetPasswordReq;
import cn.dalberex.qianhai.model.req.SystemConfigReq;
import cn.dalberex.qianhai.model.res.SystemConfigRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * 忘记密码Presenter。
 * 处理通过验证码重置密码的操作。
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdResetView> {

    /**
     * 加载客服邮箱
     */
    public void loadServiceConfig() {
        // On success the whole SystemConfigRes is passed on, and the view picks out the field it
        // needs.
        ApiClient.getInstance().getService()
                .getLoginConfig(new SystemConfigReq("1"))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<SystemConfigRes>() {
                    @Override
                    public void onFailure(String message, String code) {
                        // Each callback first checks for an attached view, so a reply that arrives
                        // after the screen has gone is dropped.
                        if (getView() != null){
                            getView().onConfigFailed(message);
                        }
                    }

                    @Override
                    public void onSuccess(SystemConfigRes data) {
                        if (getView() != null){
                            getView().onConfigLoaded(data);
                        }
                    }
                });

    }

    /**
     * 重置密码。
     */
    public void resetPassword(ForgetPasswordReq req) {
        // The request carries the phone number and the Base64-encoded password built by the
        // activity. A failure passes the server message through unchanged, and a success carries
        // no data.
        ApiClient.getInstance().getService()
                .forgetPasswordApp(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onFailure(String message, String code) {
                        if (getView() != null){
                            getView().onResetFailed(message);
                        }
                    }

                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null){
                            getView().onResetSuccess();
                        }
                    }

                });
    }
}
