/*
 * Requests an enterprise's floor and area data through the shared API client, with schedulers
 * applied by RxTransformers, and hands the response or the failure message to the attached
 * AreaView.
 */
package area;

import cn.dalberex.qianhai.model.res.AreaRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Loads the floors and areas an enterprise may control, with the address of the map page.
 */
public class AreaPresenter extends BasePresenter<AreaView> {

    public void getAreaList(String enterpriseId) {
        ApiClient.getInstance().getService().getAreaFloors(enterpriseId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<AreaRes>() {
                    @Override
                    public void onSuccess(AreaRes res) {
                        // When getView() returns null the response is dropped, so a reply that
                        // arrives after the view detaches is discarded.
                        if (getView() != null) {
                            getView().onAreaListSuccess(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Only the message, already passed through handleLoginError by
                        // ApiObserver, reaches the view; the code is not forwarded.
                        if (getView() != null) {
                            getView().onAreaListFail(msg);
                        }
                    }
                });
    }
}
