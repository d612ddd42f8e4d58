/*
 * Declares the four outcomes the activity handles: a loaded or failed photo fetch, and a succeeded
 * or failed upload.
 */
package cn.dalberex.qianhai.feature.card.facecollect;

import cn.dalberex.qianhai.model.res.C3FaceImgRes;

import mvp.BaseView2;

/**
 * Callbacks from FaceCollectPresenter.
 */
public interface FaceCollectView extends BaseView2 {
    void onLoadSuccess(C3FaceImgRes result);

    void onLoadFailed(String msg);

    void onUploadSuccess();

    void onUploadFailed(String msg);
}
