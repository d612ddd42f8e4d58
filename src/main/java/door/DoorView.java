package door;

import cn.dalberex.qianhai.model.res.BasDoorListRes;

import mvp.BaseView2;

/**
 * Callbacks for the doors of a region and for opening one.
 */
public interface DoorView extends BaseView2 {

    /**
     * Called only while the presenter has this view attached.
     */
    void onDoorListSuccess(BasDoorListRes res);

    void onDoorListFail(String msg);

    /**
     * The response body is empty, so only success itself is reported.
     */
    void onOpenDoorSuccess();

    void onOpenDoorFail(String msg);
}
