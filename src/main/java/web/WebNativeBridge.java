/*
 * Receives JSON commands that page JavaScript posts through web2Native, parses each with Gson into
 * a Web2NativeBean and routes it by its type string to a handler that drives the hosting
 * DasWebViewActivity's toolbar, loading dialog, camera, gallery, QR scanner, previews or file
 * upload. Replies go back to the page by evaluating a native2Web(...) call whose single-quoted
 * argument is a JSON string, built either from a new Web2NativeBean or from parameters the page
 * sent earlier in a nav bar command. Camera and scanner actions first request storage and camera
 * permissions through the activity's rxPermissions and register their Disposable in the activity's
 * disposables. The upload address is state shared between commands: an "uploadUrl" command must
 * arrive before "uploadFile" can send anything.
 */
package web;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.photo.PhotoViewPageActivity;
import cn.dalberex.qianhai.feature.scan.DasScanActivity;
import cn.dalberex.qianhai.feature.video.VideoPlayActivity;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.model.MediaPreviewBean;
import cn.dalberex.qianhai.model.fms.FMSFilePreviewBean;
import cn.dalberex.qianhai.model.fms.FMSFileUploadNetResult;
import cn.dalberex.qianhai.model.fms.FMSFileUploadResult;
import cn.dalberex.qianhai.model.fms.FMSLoadingBean;
import cn.dalberex.qianhai.model.fms.FMSPhotoResult;
import cn.dalberex.qianhai.model.fms.FMSPhotoResultSingle;
import cn.dalberex.qianhai.model.fms.FMSPhotoSelect;
import cn.dalberex.qianhai.model.fms.FMSQrScanResult;
import cn.dalberex.qianhai.model.fms.FMSTitleBean;
import cn.dalberex.qianhai.model.fms.FMSUploadUrlBean;
import cn.dalberex.qianhai.model.fms.FMSUserInfoBean;
import cn.dalberex.qianhai.model.fms.FMSVideoSelect;
import cn.dalberex.qianhai.model.fms.Web2NativeBean;
import cn.dalberex.qianhai.utils.DownloadHelper;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.PermissionHelper;
import util.StringUtils;
import util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.api.UserSession;
import engine.PictureImageEngine;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import upload.FileUploadHelper;

/**
 * One instance is bound to one activity; handlers reach the WebView, toolbar, dialogs and
 * permission helper through that activity.
 */
public class WebNativeBridge {

    private static final String TAG = "WebNativeBridge";
    /**
     * Host screen passed to the constructor and used by most handlers for views, dialogs and
     * starting other activities.
     */
    private DasWebViewActivity activity;
    /**
     * Stays null until an "uploadUrl" command sets it; a later "uploadUrl" replaces it, and a
     * command without the field can set it back to null.
     */
    private String uploadUrl;

    public WebNativeBridge(DasWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void web2Native(String message) {
        activity.runOnUiThread(() -> parseMessage(message));
    }

    /**
     * A message that Gson cannot parse shows a toast and logs the stack trace; a message that
     * parses to null, such as an empty string, is dropped without a toast.
     */
    private void parseMessage(String message) {

        Web2NativeBean web2NativeBean = null;
        try {
            web2NativeBean = new Gson().fromJson(message, Web2NativeBean.class);
        } catch (Exception e) {
            ToastUtils.show("未知命令");
            e.printStackTrace();
        }
        if (web2NativeBean != null) dispatchMessage(web2NativeBean);
    }

    /**
     * The value part arrives as a generic object, so it is turned back into a JSON string and each
     * handler parses that string into its own bean type. For example
     * {"type":"uploadUrl","value":{...}} yields the value string "{...}", which setUploadUrl
     * parses as FMSUploadUrlBean.
     */
    private void dispatchMessage(Web2NativeBean web2NativeBean) {
        final Gson gson = new Gson();
        // A missing value serializes to "null", which the handlers' fromJson turns into a null
        // bean; the resulting NullPointerException is caught below.
        final String value = gson.toJson(web2NativeBean.getValue());
        try {
            // A null type makes the string switch throw a NullPointerException, which the catch
            // below logs; an unknown type matches no case and does nothing.
            switch (web2NativeBean.getType()) {
                case "userInfo":
                    sendUserInfo(gson);
                    break;
                case "setNavBar":
                    setNavBar(gson, value);
                    break;
                case "loading":
                    setLoading(gson, value);
                    break;
                case "qrScan":
                    scanQr(gson, value);
                    break;
                case "cameraPhoto":
                    takePhoto(gson, value);
                    break;
                case "pictures":
                    pickPictures(gson, value);
                    break;
                case "cameraVideo":
                    takeVideo(gson, value);
                    break;
                // Recording is not implemented; the page only gets a toast and no reply.
                case "voiceRecorder":
                    ToastUtils.show("暂不支持录音");
                    break;
                case "filesPreview":
                    previewFiles(gson, value);
                    break;
                case "uploadUrl":
                    setUploadUrl(gson, value);
                    break;
                case "uploadFile":
                    uploadFile(gson, value);
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A toggle of true shows the activity's loading dialog and false dismisses it; the page drives
     * both.
     */
    private void setLoading(Gson gson, String value) {
        FMSLoadingBean fmsLoadingBean = gson.fromJson(value, FMSLoadingBean.class);
        if (fmsLoadingBean.isToggle()) {
            activity.showLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
        }
    }

    /**
     * The title bar is set before the right button, and both read the same parsed bean.
     */
    private void setNavBar(Gson gson, String value) {
        FMSTitleBean titleBean = gson.fromJson(value, FMSTitleBean.class);
        setTitleBar(titleBean);
        setRightButton(titleBean);
    }

    /**
     * Needs uploadUrl from an earlier "uploadUrl" command; without it the method shows a toast,
     * closes the loading dialog and returns without sending anything.
     */
    private void uploadFile(Gson gson, String value) {
        if (TextUtils.isEmpty(uploadUrl)) {
            ToastUtils.show("上传地址为空");
            activity.dismissLoadingDialog();
            return;
        }
        final FMSFilePreviewBean preview = gson.fromJson(value, FMSFilePreviewBean.class);

        // The OkHttp callback methods run on a background thread, so both the failure and success
        // paths post their UI work back to the UI thread.
        FileUploadHelper.upload(new File(preview.getPath()), uploadUrl, preview.getToken(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                activity.runOnUiThread(() -> showUploadError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read here on the callback thread and parsed whatever the HTTP
                // status code is; success is decided from the parsed JSON, not from the status.
                String result = response.body().string();
                Log.d(TAG, "onResponse: " + result);
                // The try covers only posting the task; exceptions inside handleUploadResponse are
                // raised later on the UI thread.
                try {
                    activity.runOnUiThread(() -> handleUploadResponse(result, preview));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Success needs a parsed result whose isSuccess is true; an unparseable body or a
            // false flag shows a failure toast and sends nothing to the page.
            private void handleUploadResponse(String result, FMSFilePreviewBean preview) {
                FMSFileUploadNetResult fmsFileUploadNetResult = null;
                try {
                    fmsFileUploadNetResult = new Gson().fromJson(result, FMSFileUploadNetResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fmsFileUploadNetResult != null && fmsFileUploadNetResult.isSuccess()) {
                    ToastUtils.show("文件上传成功");
                    Web2NativeBean web2NativeBean = new Web2NativeBean();
                    FMSFileUploadResult fmsFileUploadResult = new FMSFileUploadResult();
                    fmsFileUploadResult.setCode(9);
                    // File id, message and name come from the server response, while triggerParam
                    // is copied from the original request so the page can match the reply to the
                    // action that started it.
                    fmsFileUploadResult.setFileId(fmsFileUploadNetResult.getFileId());
                    fmsFileUploadResult.setMessage(fmsFileUploadNetResult.getMessage());
                    fmsFileUploadResult.setName(fmsFileUploadNetResult.getFileName());
                    fmsFileUploadResult.setTriggerParam(preview.getTriggerParam());
                    web2NativeBean.setType("uploadFile");
                    web2NativeBean.setValue(fmsFileUploadResult);
                    String s = new Gson().toJson(web2NativeBean);
                    // The JSON is placed inside a single-quoted JavaScript string literal, so
                    // native2Web receives it as a string, not as an object.
                    activity.getWebView().evaluateJavascript("javascript:native2Web('" + s + "')", value -> onUploadJsResult(value));
                } else {
                    ToastUtils.show("文件上传失败");
                }
            }

            // Shows the IOException's message text as a toast; the page receives no reply on a
            // network failure.
            private void showUploadError(IOException e) {
                ToastUtils.show(e.getMessage());
            }
        });

    }

    /**
     * Receives whatever native2Web returns for the photo, video, picture and upload replies; the
     * value is ignored.
     */
    private static void onUploadJsResult(String value) {

    }

    /**
     * Stores the address used by later "uploadFile" commands.
     */
    private void setUploadUrl(Gson gson, String value) {
        FMSUploadUrlBean uploadUrlBean = gson.fromJson(value, FMSUploadUrlBean.class);
        uploadUrl = uploadUrlBean.getUploadUrl();
    }

    /**
     * requestEachCombined emits one combined result for both permissions, granted only when both
     * are granted. A denial without a rationale flag opens the permission settings dialog, and a
     * denial that still allows a rationale does nothing.
     */
    private void takePhoto(Gson gson, String value) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Disposable disposable = activity.rxPermissions.requestEachCombined(permissions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The request is parsed inside the subscriber, after dispatchMessage has
                        // returned, so a parse failure here is not caught by dispatchMessage.
                        final FMSPhotoSelect fmsPhotoSelect = gson.fromJson(value, FMSPhotoSelect.class);
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(PictureImageEngine.getInstance())
                                .selectionMode(fmsPhotoSelect.getMultipleNum() == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                                .maxSelectNum(fmsPhotoSelect.getMultipleNum() > 0 ? fmsPhotoSelect.getMultipleNum() : 1)
                                .isCompress(true)
                                .compressQuality(80)
                                .minimumCompressSize(100)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        try {
                                            // An empty or null result, as well as a cancel, sends
                                            // nothing back to the page.
                                            if (result == null || result.size() == 0) {
                                                return;
                                            }
                                            Web2NativeBean web2NativeBean = new Web2NativeBean();
                                            FMSPhotoResultSingle fmsPhotoResultSingle = new FMSPhotoResultSingle();
                                            FMSPhotoResultSingle.ResultBean resultBean = new FMSPhotoResultSingle.ResultBean();
                                            // Only the first item is reported, using the
                                            // compressed file's path; the name is the text after
                                            // the last "/", so "/dir/IMG_1.jpg" gives "IMG_1.jpg",
                                            // and a path without "/" is used whole because
                                            // lastIndexOf returns -1.
                                            String path = result.get(0).getCompressPath();
                                            String name = path.substring(path.lastIndexOf("/") + 1);
                                            resultBean.setName(name);
                                            resultBean.setPath(path);
                                            resultBean.setSize(result.get(0).getSize());

                                            // triggerParam from the request is echoed back so the
                                            // page can tell which action the photo belongs to.
                                            fmsPhotoResultSingle.setTriggerParam(fmsPhotoSelect.getTriggerParam());
                                            fmsPhotoResultSingle.setResult(resultBean);

                                            // Reply type "cameraPhoto" carries one result object,
                                            // unlike "pictures", which carries a list.
                                            web2NativeBean.setType("cameraPhoto");
                                            web2NativeBean.setValue(fmsPhotoResultSingle);
                                            String s = new Gson().toJson(web2NativeBean);
                                            activity.getWebView().evaluateJavascript("javascript:native2Web('" + s + "')", value -> onUploadJsResult(value));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        // A denied permission whose rationale may no longer be shown is sent to
                        // PermissionHelper's dialog.
                        PermissionHelper.with(activity).showPermissionDialog(permissions, true);
                    }
                });
        // Registered with the activity so the permission subscription can be disposed together
        // with the screen.
        activity.disposables.add(disposable);
    }

    /**
     * Same permission flow as takePhoto, but the camera records video and reports a single clip.
     */
    private void takeVideo(Gson gson, String value) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Disposable disposable = activity.rxPermissions.requestEachCombined(permissions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted) {
                        final FMSVideoSelect fmsVideoSelect = gson.fromJson(value, FMSVideoSelect.class);
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofVideo())
                                .imageEngine(PictureImageEngine.getInstance())
                                .videoMaxSecond(fmsVideoSelect.getLength() > 0 ? fmsVideoSelect.getLength() : 10)
                                .isCompress(true)
                                .compressQuality(80)
                                .minimumCompressSize(100)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        try {
                                            if (result == null || result.size() == 0) {
                                                return;
                                            }
                                            Web2NativeBean web2NativeBean = new Web2NativeBean();
                                            FMSPhotoResultSingle fmsPhotoResultSingle = new FMSPhotoResultSingle();
                                            FMSPhotoResultSingle.ResultBean resultBean = new FMSPhotoResultSingle.ResultBean();
                                            // The real path is preferred, and the plain path is
                                            // used when it is empty; the compressed path is not
                                            // used for video.
                                            String path = result.get(0).getRealPath();
                                            if (TextUtils.isEmpty(path)) {
                                                path = result.get(0).getPath();
                                            }
                                            // Name is the text after the last "/", as in
                                            // takePhoto.
                                            String name = path.substring(path.lastIndexOf("/") + 1);
                                            resultBean.setName(name);
                                            resultBean.setPath(path);
                                            resultBean.setSize(result.get(0).getSize());

                                            // Video replies reuse the single photo result shape
                                            // and differ only in the type "cameraVideo".
                                            fmsPhotoResultSingle.setTriggerParam(fmsVideoSelect.getTriggerParam());
                                            fmsPhotoResultSingle.setResult(resultBean);

                                            web2NativeBean.setType("cameraVideo");
                                            web2NativeBean.setValue(fmsPhotoResultSingle);
                                            String s = new Gson().toJson(web2NativeBean);
                                            activity.getWebView().evaluateJavascript("javascript:native2Web('" + s + "')", value -> onUploadJsResult(value));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        PermissionHelper.with(activity).showPermissionDialog(permissions, true);
                    }
                });
        activity.disposables.add(disposable);
    }

    /**
     * Builds a one-item preview list from the request. Images are recognized by an exact
     * lower-case "jpg" or "jpeg" fileType, videos by sortType "video", and any other file does
     * nothing.
     */
    private void previewFiles(Gson gson, String value) {
        FMSFilePreviewBean preview = gson.fromJson(value, FMSFilePreviewBean.class);
        List<MediaPreviewBean> list = new ArrayList<>();
        MediaPreviewBean bean = new MediaPreviewBean();
        bean.setExtras(preview.getTriggerParam());
        bean.setFileName(preview.getFileName());
        bean.setFilePath(preview.getPath());
        list.add(bean);

        if (TextUtils.equals(preview.getFileType(), "jpg") || TextUtils.equals(preview.getFileType(), "jpeg")) {

            boolean isLocal = TextUtils.isEmpty(preview.getPath()) || !preview.getPath().contains("http");

            PhotoViewPageActivity.start(activity, "预览", list, isLocal);
        } else if (TextUtils.equals(preview.getSortType(), "video")) {
            // A video path containing "http" is downloaded first and played from the local file;
            // any other path is played directly.
            if (!TextUtils.isEmpty(preview.getPath()) && preview.getPath().contains("http")) {
                activity.showLoadingDialog();
                // The download runs on a new thread with the loading dialog shown, and its
                // callbacks post back to the UI thread before touching dialogs or starting
                // activities.
                new Thread() {
                    @Override
                    public void run() {
                        // Download target is the external storage root, with "video" passed as
                        // DownloadHelper's third argument; progress updates are ignored.
                        DownloadHelper.getInstance().download(preview.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath(), "video", new DownloadHelper.DownloadListener() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onFailed(Exception e) {
                                activity.runOnUiThread(() -> onDownloadFailed());
                            }

                            @Override
                            public void onSuccess(File file) {
                                activity.runOnUiThread(() -> onDownloadSuccess(file, preview));
                            }

                            // Plays the downloaded file; unlike the local branch it does not pass
                            // is_show_delete.
                            private void onDownloadSuccess(File file, FMSFilePreviewBean preview) {
                                activity.dismissLoadingDialog();
                                Intent intent = new Intent(activity, VideoPlayActivity.class);
                                intent.putExtra("videoPath", file.getPath());
                                intent.putExtra("extras", preview.getTriggerParam());
                                activity.startActivity(intent);
                            }

                            // Dismisses the loading dialog shown before the download and shows a
                            // failure toast.
                            private void onDownloadFailed() {
                                activity.dismissLoadingDialog();
                                ToastUtils.show("视频下载失败");
                            }
                        });
                    }
                }.start();
            } else {
                // Local videos open with is_show_delete set to true and triggerParam passed as
                // extras.
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("videoPath", preview.getPath());
                intent.putExtra("is_show_delete", true);
                intent.putExtra("extras", preview.getTriggerParam());
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Switches the WebView cache mode to LOAD_DEFAULT, then replies with type "userInfo". The
     * username is the session user's employee number, or the phone number when that is empty, for
     * example an emp_no of "" falls back to the phone. No user in the session throws an exception
     * that dispatchMessage catches.
     */
    private void sendUserInfo(Gson gson) {
        activity.getWebView().getWebSetting().setCacheMode(WebSettings.LOAD_DEFAULT);
        Web2NativeBean web2NativeBean = new Web2NativeBean();
        web2NativeBean.setType("userInfo");
        FMSUserInfoBean fmsUserInfoBean = new FMSUserInfoBean();

        String user_name = UserSession.getInstance().getUser().getEmp_no();
        fmsUserInfoBean.setUsername(TextUtils.isEmpty(user_name) ? UserSession.getInstance().getUser().getPhone() :user_name);
        // The password field carries StringUtils.md5 of the literal, not a value taken from the
        // session.
        String stringMd5 = StringUtils.md5("PASSWORD_PLACEHOLDER");
        fmsUserInfoBean.setPassword(stringMd5);
        web2NativeBean.setValue(fmsUserInfoBean);
        String result = gson.toJson(web2NativeBean);
        activity.getWebView().evaluateJavascript("javascript:native2Web('" + result + "')", value -> onUserInfoJsResult(value));
    }

    /**
     * Receives what native2Web returns for the user info reply; it is ignored.
     */
    private static void onUserInfoJsResult(String value) {

    }

    /**
     * After both permissions are granted, opens the scanner in QR mode and passes the request's
     * triggerParam to it.
     */
    private void scanQr(Gson gson, String value) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Disposable disposable = activity.rxPermissions.requestEachCombined(permissions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted) {
                        FMSQrScanResult fmsQrScanResult = gson.fromJson(value, FMSQrScanResult.class);
                        DasScanActivity.start(activity, DasScanActivity.scanQrcode, fmsQrScanResult.getTriggerParam());
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        PermissionHelper.with(activity).showPermissionDialog(permissions, true);
                    }
                });
        activity.disposables.add(disposable);
    }

    /**
     * Result of the back button reply; ignored.
     */
    private static void onBackJsResult(String value) {

    }

    /**
     * Result of the right button reply; ignored.
     */
    private static void onRightJsResult(String value) {

    }

    /**
     * Sets the centre title text. A historyBack of 0 makes the activity intercept back presses so
     * handleHistoryBack can forward them to the page. The centre click listener is attached only
     * when centerActionOn is true.
     */
    public void setTitleBar(FMSTitleBean titleBean) {
        activity.setTitle(titleBean.getCenterTitle());
        //左侧
        activity.setInterceptBack(titleBean.getHistoryBack() == 0);
        // The back listener is installed for any historyBack value; handleHistoryBack decides at
        // click time whether to notify the page or go back natively.
        activity.getToolbar().setOnBackClickListener(() -> handleHistoryBack(titleBean));
        //中间
        if (titleBean.isCenterActionOn())
            activity.getToolbar().getTvTitle().setOnClickListener((view) -> onCenterTitleClick(titleBean, view));

    }

    /**
     * Both right-side views are hidden first so a button from an earlier nav bar does not stay.
     * "webAction" shows a text button, "qrScan" shows the scan icon, and any other handler type
     * leaves both hidden. Each visible control also depends on rightActionOn.
     */
    public void setRightButton(FMSTitleBean titleBean) {
        try {
            activity.getToolbar().getTvRight1().setVisibility(View.GONE);
            activity.getToolbar().getIvRight().setVisibility(View.GONE);
            if (TextUtils.equals(titleBean.getHandlerType(), "webAction")) {
                activity.getToolbar().getTvRight1().setVisibility(titleBean.isRightActionOn() ? View.VISIBLE : View.GONE);
                activity.getToolbar().setTvRight1Text(titleBean.getRightText());
                activity.getToolbar().getTvRight1().setOnClickListener(
                        (view) -> onRightButtonClick(titleBean, view));
            } else if (TextUtils.equals(titleBean.getHandlerType(), "qrScan")) {
                activity.getToolbar().setRightIvResource(R.mipmap.icon_scan);
                activity.getToolbar().getIvRight().setOnClickListener((view) -> requestScanPermission(view));
                activity.getToolbar().getIvRight().setVisibility(titleBean.isRightActionOn() ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends rightTouchParams as the reply exactly as the page supplied them, without wrapping them
     * in a Web2NativeBean.
     */
    private void onRightButtonClick(FMSTitleBean titleBean, View view) {
        final String s = new Gson().toJson(titleBean.getRightTouchParams());
        activity.getWebView().evaluateJavascript("javascript:native2Web('" + s + "')", value -> onRightJsResult(value));
    }

    /**
     * Toolbar scan icon handler: same permission flow as scanQr, but starts the scanner with an
     * empty trigger parameter because no page request is attached.
     */
    private void requestScanPermission(View view) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Disposable disposable = activity.rxPermissions.requestEachCombined(permissions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {

                    if (permission.granted) {
                        DasScanActivity.start(activity, DasScanActivity.scanQrcode, "");
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        PermissionHelper.with(activity).showPermissionDialog(permissions, true);
                    }
                });
        activity.disposables.add(disposable);

    }

    /**
     * Sends centerActionParams exactly as the page supplied them, without wrapping them in a
     * Web2NativeBean.
     */
    private void onCenterTitleClick(FMSTitleBean titleBean, View view) {
        final String s = new Gson().toJson(titleBean.getCenterActionParams());
        activity.getWebView().evaluateJavascript("javascript:native2Web('" + s + "')", value -> onCenterJsResult(value));
    }

    private static void onCenterJsResult(String value) {
    }

    /**
     * A historyBack of 0 sends historyBackParams to the page and leaves navigation to it; any
     * other value calls the activity's own back handling.
     */
    private void handleHistoryBack(FMSTitleBean titleBean) {
        if (titleBean.getHistoryBack() == 0) {
            final String s = new Gson().toJson(titleBean.getHistoryBackParams());
            activity.getWebView().evaluateJavascript("javascript:native2Web('" + s + "')", value -> onBackJsResult(value));
        } else {
            activity.handleBack();
        }
    }

    /**
     * Same permission flow and selection limits as takePhoto, but opens the gallery and reports
     * every selected image in the order the picker returns them.
     */
    private void pickPictures(Gson gson, String value) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Disposable disposable = activity.rxPermissions.requestEachCombined(permissions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted) {
                        final FMSPhotoSelect fmsPhotoSelect = gson.fromJson(value, FMSPhotoSelect.class);
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(PictureImageEngine.getInstance())
                                .selectionMode(fmsPhotoSelect.getMultipleNum() == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                                .maxSelectNum(fmsPhotoSelect.getMultipleNum() > 0 ? fmsPhotoSelect.getMultipleNum() : 1)
                                .isCompress(true)
                                .compressQuality(80)
                                .minimumCompressSize(100)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        try {
                                            if (result == null || result.size() == 0) {
                                                return;
                                            }
                                            Web2NativeBean web2NativeBean = new Web2NativeBean();
                                            FMSPhotoResult fmsPhotoResult = new FMSPhotoResult();
                                            List<FMSPhotoResult.ResultBean> resultList = new ArrayList<>();
                                            // Each item uses its compressed path, and its name is
                                            // the text after the last "/"; one item without a
                                            // compressed path throws, so the page gets no reply
                                            // for the whole batch.
                                            for (LocalMedia localMedia : result) {
                                                FMSPhotoResult.ResultBean resultBean = new FMSPhotoResult.ResultBean();
                                                String path = localMedia.getCompressPath();
                                                String name = path.substring(path.lastIndexOf("/") + 1);
                                                resultBean.setName(name);
                                                resultBean.setPath(path);
                                                resultBean.setSize(localMedia.getSize());
                                                resultList.add(resultBean);
                                            }
                                            fmsPhotoResult.setTriggerParam(fmsPhotoSelect.getTriggerParam());
                                            fmsPhotoResult.setResult(resultList);

                                            // Reply type "pictures" carries a list of results,
                                            // even when only one image was chosen.
                                            web2NativeBean.setType("pictures");
                                            web2NativeBean.setValue(fmsPhotoResult);
                                            String s = new Gson().toJson(web2NativeBean);
                                            activity.getWebView().evaluateJavascript("javascript:native2Web('" + s + "')", value -> onUploadJsResult(value));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        PermissionHelper.with(activity).showPermissionDialog(permissions, true);
                    }
                });
        activity.disposables.add(disposable);
    }
}
