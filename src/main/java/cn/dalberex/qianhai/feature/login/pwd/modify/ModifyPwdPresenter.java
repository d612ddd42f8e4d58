/*
 * Sends the password request to one of two endpoints and reports the outcome to ModifyPwdView.
 * Threading comes from RxTransformers.applySchedulers, and every callback is dropped when no view
 * is attached.
 */
package cn.dalberex.qianhai.feature.login.pwd.modify;

import app.api.ApiClient;
import app.api.ApiObserver;

import cn.dalberex.qianhai.model.req.ModifyPwdReq;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * 修改密码（已有密码）或设置密码（没有密码）
 */
public class ModifyPwdPresenter extends BasePresenter<ModifyPwdView> {

    /**
     * hasPassword chooses updatePassword (change) or setPassword (first set), and the same request
     * object goes to either one. The response type is Void, so success carries no data.
     */
    public void modifyPassword(ModifyPwdReq req, boolean hasPassword) {
        (hasPassword ? ApiClient.getInstance().getApi().updatePassword(req) : ApiClient.getInstance().getApi().setPassword(req))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // A response can arrive after the view has detached; this check keeps it
                        // from being called on null.
                        if (getView() != null) {
                            getView().onModifySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        if (getView() != null) {
                            getView().onModifyFailed(message);
                        }
                    }
                });
    }
}
