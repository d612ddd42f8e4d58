/*
 * Sends the logout request on an IO thread and delivers the result on the Android main thread to
 * the attached SettingView. Success maps to onLogoutSucceeded and failure to showLogoutError, and
 * neither callback runs once the view has detached.
 */
package cn.dalberex.qianhai.feature.setting;

import app.api.ApiClient;
import app.api.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mvp.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingView> {

    public void logout() {
        // The response is typed Void, so success carries no data; only the completion of the call
        // matters.
        ApiClient.getInstance().getApi().logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onFailure(String errorMessage, String errorCode) {
                        // The view may already be detached (the screen was closed), so each
                        // callback checks it.
                        if (getView() != null) {
                            // The error code, not the message text, is what reaches
                            // showLogoutError.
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
