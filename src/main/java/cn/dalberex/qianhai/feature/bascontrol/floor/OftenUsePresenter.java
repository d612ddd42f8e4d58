/*
 * Fetches the route list that FloorFragment shows as a horizontal row and hands the response, or
 * the failure message, to the attached OftenUseView.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import cn.dalberex.qianhai.model.res.FloorOftenUseListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

public class OftenUsePresenter extends BasePresenter<OftenUseView> {

    /**
     * Takes no parameters. Each call issues a new request, and results are dropped if no view is
     * attached.
     */
    public void loadOftenUse() {
        ApiClient.getInstance().getService().getCommonLiftList()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<FloorOftenUseListRes>() {
                    @Override
                    public void onSuccess(FloorOftenUseListRes floorOftenUseListRes) {
                        if (getView() != null) {
                            getView().onOftenUseLoaded(floorOftenUseListRes);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onOftenUseError(msg);
                        }
                    }
                });
    }
}
