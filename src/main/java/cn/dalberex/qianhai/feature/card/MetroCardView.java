package cn.dalberex.qianhai.feature.card;

import cn.dalberex.qianhai.model.res.C3FaceStatusRes;
import cn.dalberex.qianhai.model.res.C3PayStatusRes;
import cn.dalberex.qianhai.model.res.C3QrCodeRes;

import mvp.BaseView2;

/**
 * Callbacks for the card screen. Each load has a success method and an error method that receives
 * the message text.
 */
public interface MetroCardView extends BaseView2 {

    void showQrCode(C3QrCodeRes res);

    void onQrCodeError(String msg);

    void showPayStatus(C3PayStatusRes res);

    void onPayStatusError(String msg);

    void showFaceStatus(C3FaceStatusRes res);

    void onFaceStatusError(String msg);

    /**
     * Called after requestUserToken succeeds, which is the signal to load the code and the
     * statuses.
     */
    void onUserTokenSuccess();

    void onUserTokenError(String msg);
}
