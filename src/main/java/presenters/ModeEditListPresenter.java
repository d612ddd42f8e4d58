/*
 * Fetches the scene mode list and hands the whole response to the attached view; a failure passes
 * only its message to onLoadFailed.
 */
package presenters;

import cn.dalberex.qianhai.model.res.BasModeListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import contracts.ModeEditListView;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Loads the user's own scene modes with the most the user may keep.
 */
public class ModeEditListPresenter extends BasePresenter<ModeEditListView> {

    public void requestModes() {
        // Each call starts a new request; nothing here cancels an earlier one.
        ApiClient.getInstance().getService().getModeList()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BasModeListRes>() {
                    @Override
                    public void onSuccess(BasModeListRes res) {
                        // The request can finish after detachView, when getView is null, so the
                        // result is then dropped.
                        if (getView() != null) {
                            getView().showModes(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onLoadFailed(msg);
                        }
                    }
                });
    }
}
