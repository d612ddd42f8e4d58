package cn.dalberex.qianhai.feature.mine.modify;

import app.api.ApiClient;
import app.api.ApiObserver;

import cn.dalberex.qianhai.db.bean.UserInfo;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * 修改用户信息
 */

public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoView> {

    /**
     * Sends the whole UserInfo object. Results come back on the main thread.
     */
    public void updateUserInfo(UserInfo userInfo) {
        ApiClient.getInstance().getService().updateUserInfo(userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void updateRes) {
                        // Results that arrive after the view has detached are dropped.
                        if (getView() != null) {
                            getView().onUpdateSuccess(updateRes);
                        }
                    }

                    @Override
                    public void onError(String message, String code) {
                        if (getView() != null) {
                            getView().onUpdateError(message);
                        }
                    }
                });
    }
}
