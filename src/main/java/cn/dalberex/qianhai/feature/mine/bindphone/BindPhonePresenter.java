/*
 * Sends the bind-phone request through the shared ApiClient and reports the outcome to the
 * attached BindPhoneView.
 */
package cn.dalberex.qianhai.feature.mine.bindphone;

import cn.dalberex.qianhai.model.req.BindPhoneReq;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public BindPhonePresenter() {
    }

    public void bindPhone(BindPhoneReq req) {
        // Network work runs on the io scheduler, and results are delivered on the main thread.
        ApiClient.getInstance().getApiService().bindPhone(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // The view may be detached while the request is in flight; the result is
                        // then dropped.
                        if (BindPhonePresenter.this.getView() != null) {
                            BindPhonePresenter.this.getView().onBindSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message reaches the view; the error code is discarded.
                        if (BindPhonePresenter.this.getView() != null) {
                            BindPhonePresenter.this.getView().onBindFailed(message);
                        }
                    }
                });
    }
}
