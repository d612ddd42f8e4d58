package bas;

import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import mvp.BaseView2;

/**
 * Callbacks for the device list of a region and type.
 */
public interface BasDeviceView extends BaseView2 {

    /**
     * This is called only while the view is attached.
     */
    void onDeviceListSuccess(BasDeviceListRes res);

    void onDeviceListFail(String msg);
}
