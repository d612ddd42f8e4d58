/*
 * Sends the login request and, on success, stores the user in UserSession before posting three
 * events, then tells the view. On failure nothing is stored or posted, and only the view hears of
 * it. Sending an SMS code is a separate call that reports through onCodeSent or onSendCodeFailed
 * and leaves dismissing the dialog to those callbacks.
 */
package cn.dalberex.qianhai.feature.login;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.UserSession;

import bus.EventBus;

import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.MineRefreshEvent;
import cn.dalberex.qianhai.event.OnLoginSuccessEvent;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.model.req.LoginReq;
import cn.dalberex.qianhai.model.req.VerificationReq;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * 登录、发送验证码
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public void login(LoginReq req) {
        ApiClient.getInstance().getApi().signIn(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo user) {
                        // Must stay ahead of the posts: the events carry no data, so their
                        // receivers can only get the new user from the session.
                        UserSession.getInstance().saveUserInfo(user);
                        // Other screens react to these events; the login screen itself only acts
                        // on the direct view callbacks below.
                        EventBus.getDefault().post(new OnLoginSuccessEvent());
                        EventBus.getDefault().post(new RefreshMsgNumEvent());
                        EventBus.getDefault().post(new MineRefreshEvent());
                        // The session is saved and the events are posted even if the view has
                        // gone, so login still takes effect across the app when this screen has
                        // already closed.
                        if (getView() != null) {
                            // onHideLoading comes first, so the dialog is dismissed before
                            // onLoginSuccess finishes the activity.
                            getView().onHideLoading();
                            getView().onLoginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onHideLoading();
                            getView().onLoginFailed(msg);
                        }
                    }
                });
    }

    /**
     * There is no onHideLoading call here; onCodeSent and onSendCodeFailed dismiss the dialog
     * themselves.
     */
    public void sendVerifyCode(String phone, String type) {
        ApiClient.getInstance().getApi().sendVerificationCode(new VerificationReq(phone, type))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onCodeSent();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onSendCodeFailed(msg);
                        }
                    }
                });
    }
}
