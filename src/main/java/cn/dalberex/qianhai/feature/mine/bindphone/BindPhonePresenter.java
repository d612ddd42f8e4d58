package cn.dalberex.qianhai.feature.mine.bindphone;

import cn.dalberex.qianhai.model.req.BindPhoneReq;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import r6.a_2;

/**
 * Performs the final bind request once the SMS code has been verified elsewhere.
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public BindPhonePresenter() {
    }

    public void bindPhone(BindPhoneReq req) {
        // Network work runs on the y6 scheduler, and results are delivered on the r6 scheduler.
        ApiClient.getInstance().getApiService().bindPhone(req)
                .subscribeOn(y6.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // The view can detach before the response arrives, so each callback checks
                        // it first and drops the result if it is gone.
                        if (BindPhonePresenter.this.getView() != null) {
                            BindPhonePresenter.this.getView().onBindSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        if (BindPhonePresenter.this.getView() != null) {
                            BindPhonePresenter.this.getView().onBindFailed(message);
                        }
                    }
                });
    }
}
