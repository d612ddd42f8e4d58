package cn.dalberex.qianhai.feature.mine;

import cn.dalberex.qianhai.db.bean.UserInfo;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.UserSession;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        ApiClient.getInstance().getApiService().getUserByToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The fresh user info is saved to the session even when the view is gone,
                        // so the next onResume reads the new data.
                        UserSession.getInstance().saveUserInfo(userInfo);
                        if (getView() != null) {
                            getView().showUserInfo(userInfo);
                        }
                    }

                    @Override
                    public void onError(String msg, String code) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                });
    }
}
