/*
 * Runs the face screen's two network calls and reports each outcome to the attached
 * FaceCollectView. fetchFaceImage loads the stored photo and state. uploadFace sends a new photo,
 * and the activity answers its success by calling fetchFaceImage again. Both calls pass through
 * RxTransformers.applySchedulers and skip the callback when getView() returns null, so a result
 * that arrives with no view attached is dropped.
 */
package cn.dalberex.qianhai.feature.card.facecollect;

import cn.dalberex.qianhai.model.req.C3FaceUploadReq;
import cn.dalberex.qianhai.model.res.C3FaceImgRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

public class FaceCollectPresenter extends BasePresenter<FaceCollectView> {
    public void fetchFaceImage() {
        ApiClient.getInstance().getApi().getEmployeePhoto()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<C3FaceImgRes>() {
                    @Override
                    public void onError(String msg, String code) {
                        if (getView() != null) {
                            getView().onLoadFailed(msg);
                        }
                    }

                    @Override
                    public void onSuccess(C3FaceImgRes result) {
                        if (getView() != null) {
                            getView().onLoadSuccess(result);
                        }
                    }
                });
    }

    public void uploadFace(C3FaceUploadReq req) {
        ApiClient.getInstance().getApi().uploadFacePhoto(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onError(String msg, String code) {
                        if (getView() != null) {
                            getView().onUploadFailed(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Void result) {
                        if (getView() != null) {
                            getView().onUploadSuccess();
                        }
                    }
                });
    }
}
