package bas;

import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import mvp.BaseView2;

/**
 * Callbacks for the status of one air unit.
 */
public interface AirControlView extends BaseView2 {

    /**
     * This is called only while the view is attached.
     */
    void onAirStatusSuccess(BasDeviceListRes.ListBean device);

    void onAirStatusFail(String msg);
}
