/*
 * Sends one open-door request and forwards the outcome to OpenDoorView, dropping it when no view
 * is attached.
 */
package door;

import cn.dalberex.qianhai.model.req.OpenDoorReq;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Opens a building door and passes the result to the attached view, if there is one.
 */
public class OpenDoorPresenter extends BasePresenter<OpenDoorView> {

    public void openDoor(OpenDoorReq req) {
        ApiClient.getInstance().getService().openBuildingDoor(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onDoorOpenSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // The error code is not passed on; only the message reaches the view.
                        if (getView() != null) {
                            getView().onDoorOpenError(msg);
                        }
                    }
                });
    }
}
