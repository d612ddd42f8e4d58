/*
 * Three independent requests about one scene mode: load its detail, save it and delete it. Each
 * goes through the shared API service, is composed with RxTransformers.applySchedulers, and
 * reports back through its own pair of success and failure callbacks on the attached view. The
 * detail arrives as a ModeSaveReq, the same type saveMode sends, so a screen can edit the loaded
 * object and save it. The failure code is never passed on; only the message reaches the view.
 */
package presenters;

import cn.dalberex.qianhai.model.req.ModeGetDeleteReq;
import cn.dalberex.qianhai.model.req.ModeSaveReq;

import app.api.ApiClient;
import app.api.ApiObserver;

import contracts.ModeModifyView;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Loads, saves and deletes one scene mode.
 */
public class ModeModifyPresenter extends BasePresenter<ModeModifyView> {

    public void requestModeDetail(ModeGetDeleteReq req) {
        // The detail comes from the selectDevice endpoint, with the same request type that
        // deleteMode takes.
        ApiClient.getInstance().getService().selectDevice(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<ModeSaveReq>() {
                    @Override
                    public void onSuccess(ModeSaveReq info) {
                        // Results arriving after detachView find no view and are dropped, here and
                        // in the other callbacks.
                        if (getView() != null) {
                            getView().onModeDetailLoaded(info);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onDetailFailed(msg);
                        }
                    }
                });
    }

    public void saveMode(ModeSaveReq req) {
        ApiClient.getInstance().getService().saveMode(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onSaveSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onSaveFailed(msg);
                        }
                    }
                });
    }

    public void deleteMode(ModeGetDeleteReq req) {
        ApiClient.getInstance().getService().deleteMode(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onDeleteFailed(msg);
                        }
                    }
                });
    }
}
