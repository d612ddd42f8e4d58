package cn.dalberex.qianhai.feature.setting;

import app.api.ApiClient;
import app.api.ApiObserver;

import core.BasePresenter;

import uithread.UiSchedulers;

import background.BackgroundSchedulers;

public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * Runs the call on a background scheduler and delivers results on the main thread.
     */
    public void logout() {
        ApiClient.getInstance().getApi().logout()
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // The view may already be detached because the activity finishes right
                        // after calling logout, so each callback checks it.
                        if (getView() != null) {
                            // The error code is passed as the message argument; errorMessage is
                            // not used.
                            getView().showLogoutError(errorCode);
                        }
                    }

                    @Override
                    public void onSuccess(Void entity) {
                        if (getView() != null) {
                            getView().onLogoutSucceeded();
                        }
                    }
                });
    }
}
