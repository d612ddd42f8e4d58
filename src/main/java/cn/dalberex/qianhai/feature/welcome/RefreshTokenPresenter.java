/*
 * Requests a fresh token from the API and hands the outcome to an attached RefreshTokenView. On
 * success the new token goes into the stored user info only while a session is logged in. Both
 * callbacks are skipped when no view is attached, so the result is then dropped.
 */
package cn.dalberex.qianhai.feature.welcome;

import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.model.res.RefreshTokenRes;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.UserSession;

import mvp.BasePresenter;

import util.RxTransformers;

public class RefreshTokenPresenter extends BasePresenter<RefreshTokenView> {

    public void refreshToken() {
        ApiClient
                .getInstance()
                .getApi()
                .refreshToken()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<RefreshTokenRes>() {
                    @Override
                    public void onError(String message, String code) {
                        if (getView() != null) {
                            getView().onTokenRefreshFailed();
                        }
                    }

                    @Override
                    public void onSuccess(RefreshTokenRes info) {
                        // The login state is checked again when the response arrives, and the
                        // whole user record is saved back with only its token replaced.
                        if (UserSession.getInstance().isLoggedIn()) {
                            UserInfo userInfo = UserSession.getInstance().getUserInfo();
                            userInfo.setToken(info.getToken());
                            UserSession.getInstance().saveUserInfo(userInfo);
                        }
                        if (getView() != null) {
                            getView().onTokenRefreshed();
                        }
                    }
                });
    }
}
