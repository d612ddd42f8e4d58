/*
 * Fetches the scene modes of a region and sends a request to apply one, each through
 * RxTransformers.applySchedulers, then reports to the attached ModeView. Results that arrive while
 * no view is attached are dropped.
 */
package mode;

import cn.dalberex.qianhai.model.req.BasModeHomeListReq;
import cn.dalberex.qianhai.model.req.ModeOperateReq;
import cn.dalberex.qianhai.model.res.BasModeHomeListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import modeview.ModeView;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Loads the scene modes of a region and applies one.
 */
public class ModePresenter extends BasePresenter<ModeView> {

    public void loadModes(String regionId) {
        // The region id is wrapped in a BasModeHomeListReq body.
        ApiClient.getInstance().getService().selectHomeModes(new BasModeHomeListReq(regionId))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BasModeHomeListRes>() {
                    @Override
                    public void onSuccess(BasModeHomeListRes res) {
                        if (getView() != null) {
                            getView().onModesLoaded(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onModeError(msg);
                        }
                    }
                });
    }

    public void operateMode(ModeOperateReq req) {
        ApiClient.getInstance().getService().operateMode(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // Success carries no data; the view only learns that the command went
                        // through.
                        if (getView() != null) {
                            getView().onCommandSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Only the message is passed on; the failure code is not used.
                        if (getView() != null) {
                            getView().onOperateModeFail(msg);
                        }
                    }
                });
    }
}
