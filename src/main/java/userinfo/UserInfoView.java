package userinfo;

import mvp.BaseView2;

/**
 * Callbacks for the avatar upload; success carries the URL of the uploaded picture.
 */
public interface UserInfoView extends BaseView2 {
    void onUploadSuccess(String result);

    /**
     * Carries only the message from the failed request; the error code is not passed on.
     */
    void onUploadError(String message);
}
