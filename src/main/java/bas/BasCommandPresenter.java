/*
 * Posts one OperateDeviceReq, such as one built by BasRequestFactory, and tells the attached
 * BasCommandView whether it succeeded; the response carries no data, so success arrives as a bare
 * callback.
 */
package bas;

import cn.dalberex.qianhai.model.req.OperateDeviceReq;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Sends one command to a device, a lamp group or all devices of a type in a region.
 */
public class BasCommandPresenter extends BasePresenter<BasCommandView> {

    public void operateDevice(OperateDeviceReq req) {
        ApiClient.getInstance().getService().operateDevice(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The Void data is ignored; if getView() returns null, no view receives
                        // the outcome.
                        if (getView() != null) {
                            getView().onCommandSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // The view receives only the processed message and never the code, so it
                        // cannot tell a login failure from other failures by code.
                        if (getView() != null) {
                            getView().onCommandFail(msg);
                        }
                    }
                });
    }
}
