/*
 * Loads the devices matching a BasDeviceListReq and passes the resulting list, or the failure
 * message, to the attached BasDeviceView.
 */
package bas;

import cn.dalberex.qianhai.model.req.BasDeviceListReq;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Loads the devices of one type in a region.
 */
public class BasDevicePresenter extends BasePresenter<BasDeviceView> {

    public void getDeviceList(BasDeviceListReq req) {
        ApiClient.getInstance().getService().getDevicesByFloorAndType(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BasDeviceListRes>() {
                    @Override
                    public void onSuccess(BasDeviceListRes res) {
                        // If getView() returns null the response is dropped, so a reply arriving
                        // after detach does nothing.
                        if (getView() != null) {
                            getView().onDeviceListSuccess(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // The failure code is not forwarded; the view sees only the message after
                        // handleLoginError has processed it.
                        if (getView() != null) {
                            getView().onDeviceListFail(msg);
                        }
                    }
                });
    }
}
