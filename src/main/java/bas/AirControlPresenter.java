/*
 * Fetches the status of one device, identified by device key and system id, and passes the
 * returned device record or the failure message to the attached AirControlView.
 */
package bas;

import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Reads the current status of one air unit.
 */
public class AirControlPresenter extends BasePresenter<AirControlView> {

    public void getAirStatus(String deviceKey, String systemId) {
        ApiClient.getInstance().getService().queryDeviceStatus(deviceKey, systemId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BasDeviceListRes.ListBean>() {
                    @Override
                    public void onSuccess(BasDeviceListRes.ListBean device) {
                        // Delivery is skipped when getView() returns null, so a response that
                        // arrives after the page has gone is discarded.
                        if (getView() != null) {
                            getView().onAirStatusSuccess(device);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Only the message reaches the view; the failure code supplied by
                        // ApiObserver is not passed on.
                        if (getView() != null) {
                            getView().onAirStatusFail(msg);
                        }
                    }
                });
    }
}
