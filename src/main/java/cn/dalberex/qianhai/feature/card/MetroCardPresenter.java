/*
 * Runs the card screen's four requests through ApiClient, each on the schedulers from
 * RxTransformers.applySchedulers, and hands each result or error message to the attached
 * MetroCardView. Every callback checks getView() first, so a response that arrives when no view is
 * attached is dropped. The error code parameter is not passed on, and views receive only the
 * message. The methods keep no state between calls, so calling one twice starts two independent
 * requests.
 */
package cn.dalberex.qianhai.feature.card;

import cn.dalberex.qianhai.model.res.C3FaceStatusRes;
import cn.dalberex.qianhai.model.res.C3PayStatusRes;
import cn.dalberex.qianhai.model.res.C3QrCodeRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

public class MetroCardPresenter extends BasePresenter<MetroCardView> {
    public void loadQrCode() {
        // The QR content comes from the openDoorByQrCode endpoint, and the view turns its qrCode
        // string into the image.
        ApiClient.getInstance().getApi().openDoorByQrCode()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<C3QrCodeRes>() {
                    @Override
                    public void onError(String msg, String code) {
                        if (getView() != null) {
                            getView().onQrCodeError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(C3QrCodeRes res) {
                        if (getView() != null) {
                            getView().showQrCode(res);
                        }
                    }
                });
    }

    public void loadPayStatus() {
        // The pay status carries the registration flag and the tips text that showPayStatus
        // displays.
        ApiClient.getInstance().getApi().getC3PayStatus()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<C3PayStatusRes>() {
                    @Override
                    public void onError(String msg, String code) {
                        if (getView() != null) {
                            getView().onPayStatusError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(C3PayStatusRes res) {
                        if (getView() != null) {
                            getView().showPayStatus(res);
                        }
                    }
                });
    }

    public void loadFaceStatus() {
        // checkFace answers with the exists flag that showFaceStatus compares against "1".
        ApiClient.getInstance().getApi().checkFace()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<C3FaceStatusRes>() {
                    @Override
                    public void onError(String msg, String code) {
                        if (getView() != null) {
                            getView().onFaceStatusError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(C3FaceStatusRes res) {
                        if (getView() != null) {
                            getView().showFaceStatus(res);
                        }
                    }
                });
    }


    /**
     * The view chains every status and QR code load behind a successful token request.
     */
    public void requestUserToken() {
        ApiClient.getInstance().getApi().getUserToken()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onError(String msg, String code) {
                        if (getView() != null) {
                            getView().onUserTokenError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onUserTokenSuccess();
                        }
                    }
                });
    }
}
