/*
 * Fetches the most used route with no parameters and hands the response, or the failure message,
 * to the attached MostUsedView.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import cn.dalberex.qianhai.model.res.MostMostUseRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

public class MostUsedPresenter extends BasePresenter<MostUsedView> {

    /**
     * FloorFragment calls this after its first floor list arrives. A result that arrives while no
     * view is attached is dropped.
     */
    public void loadMostUsed() {
        ApiClient.getInstance().getService().getCommonLifts()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<MostMostUseRes>() {
                    @Override
                    public void onSuccess(MostMostUseRes res) {
                        if (getView() != null) {
                            getView().onMostUsedLoaded(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onMostUsedError(msg);
                        }
                    }
                });
    }
}
