/*
 * Loads the floor list of one area through the API service and passes the whole response, or the
 * failure message, to the attached FloorSelectView.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import cn.dalberex.qianhai.model.res.FloorSelectRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

public class FloorSelectPresenter extends BasePresenter<FloorSelectView> {

    /**
     * areaId is passed straight through. Overlapping calls each deliver their own result, in
     * whatever order they complete, and results are dropped when no view is attached.
     */
    public void loadFloorSelect(String areaId) {
        ApiClient.getInstance().getService().getStoreyAreaList(areaId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<FloorSelectRes>() {
                    @Override
                    public void onSuccess(FloorSelectRes res) {
                        if (getView() != null) {
                            getView().onFloorSelectLoaded(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onFloorSelectError(msg);
                        }
                    }
                });
    }
}
