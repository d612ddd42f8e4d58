/*
 * Uploads the avatar parts through the API service and passes the returned URL or the error
 * message to the attached view.
 */
package userinfo;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import okhttp3.MultipartBody;

import util.RxTransformers;

/**
 * 上传头像
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public void uploadAvatar(List<MultipartBody.Part> parts) {
        // The parts list is sent as given; callers build the multipart parts.
        ApiClient.getInstance().getApiService().uploadFile(parts)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // Dropped when the view was detached before the upload finished.
                        if (getView() != null) {
                            getView().onUploadSuccess(url);
                        }
                    }

                    @Override
                    public void onError(String msg, String code) {
                        // The error code is not forwarded.
                        if (getView() != null) {
                            getView().onUploadError(msg);
                        }
                    }
                });
    }
}
