/*
 * Saves or deletes a route entry through the API service and reports each result to a
 * FloorAddEditView. Both requests complete with no response body, so a success carries no data and
 * only triggers its callback. Each failure hands over its message, and the error code is dropped.
 * The two operations report through separate success and error callbacks, so a view can tell which
 * request finished.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import cn.dalberex.qianhai.model.req.FloorAddEditReq;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

public class FloorAddEditPresenter extends BasePresenter<FloorAddEditView> {

    /**
     * A single save request serves both adding and editing; the presenter does not tell them
     * apart.
     */
    public void addOrEditFloor(FloorAddEditReq req) {
        ApiClient.getInstance().getService().saveCommonLift(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // A result that arrives while getView() is null is discarded.
                        if (getView() != null) {
                            getView().onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onAddEditError(msg);
                        }
                    }
                });
    }

    /**
     * The entry to remove is identified by its id.
     */
    public void deleteFloor(String id) {
        ApiClient.getInstance().getService().deleteCommonLift(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (getView() != null) {
                            getView().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onDeleteError(msg);
                        }
                    }
                });
    }
}
