/*
 * Asks the API for a region's doors or to open a door, applies RxTransformers.applySchedulers to
 * each request, and passes success or failure to the attached DoorView. Each callback checks
 * getView for null, because the view may detach before the response arrives; the result is then
 * dropped. Failures forward only the message, not the code.
 */
package door;

import cn.dalberex.qianhai.model.req.OpenDoorReq;
import cn.dalberex.qianhai.model.res.BasDoorListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Loads the doors of a region and opens one.
 */
public class DoorPresenter extends BasePresenter<DoorView> {

    public void getDoorList(String regionId) {
        ApiClient.getInstance().getService().getDoorList(regionId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BasDoorListRes>() {
                    @Override
                    public void onSuccess(BasDoorListRes res) {
                        if (getView() != null) {
                            getView().onDoorListSuccess(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onDoorListFail(msg);
                        }
                    }
                });
    }

    public void openDoor(OpenDoorReq req) {
        // Uses the same request as OpenDoorPresenter but reports through DoorView's open
        // callbacks.
        ApiClient.getInstance().getService().openBuildingDoor(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onOpenDoorSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onOpenDoorFail(msg);
                        }
                    }
                });
    }
}
