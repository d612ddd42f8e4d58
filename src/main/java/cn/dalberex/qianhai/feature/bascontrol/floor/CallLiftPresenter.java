/*
 * Sends a lift call request through the shared API service and forwards the outcome to the
 * attached CallLiftView: the response's value string on success, or the error message on failure.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import cn.dalberex.qianhai.model.req.CallLiftReq;
import cn.dalberex.qianhai.model.res.CallLiftRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

public class CallLiftPresenter extends BasePresenter<CallLiftView> {

    public void callLift(CallLiftReq req) {
        // Each call starts a new request. A result that arrives while getView() is null is
        // dropped, and the failure code is never passed on.
        ApiClient.getInstance().getService().callLift(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<CallLiftRes>() {
                    @Override
                    public void onSuccess(CallLiftRes res) {
                        if (getView() != null) {
                            getView().onCallLiftSuccess(res.getValue());
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onCallLiftError(msg);
                        }
                    }
                });
    }
}
