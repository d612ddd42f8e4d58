/*
 * Connects the update library's HTTP interface to the app's own API client and download helper.
 * asyncGet ignores the url and params it is given and sends a version check built from the fixed
 * value "1" and the app channel. The response is turned into the JSON of an UpdateAppBean and
 * handed to the library callback. download runs DownloadHelper on the io scheduler and sends every
 * listener event back to the main thread.
 */
package cn.dalberex.qianhai.feature.appupdate;

import app.api.ApiClient;
import app.api.ApiObserver;
import cn.dalberex.qianhai.MyApplication;
import cn.dalberex.qianhai.model.req.CheckVersionReq;
import cn.dalberex.qianhai.model.res.AppUpdateRes;
import cn.dalberex.qianhai.utils.DownloadHelper;

import com.das.updatelib.HttpManager;
import com.das.updatelib.UpdateAppBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import util.RxTransformers;

/**
 * 更新http请求实现类
 */
public class UpdateHttpUtil implements HttpManager {
  @Override
  public void asyncGet(String url, Map<String, String> params,
      final Callback callback) {
    CheckVersionReq checkVersionReq = new CheckVersionReq("1", MyApplication.getChannel());
    ApiClient.getInstance().getApiService().checkAppVersion(checkVersionReq)
        .compose(RxTransformers.applySchedulers())
        .subscribe(new ApiObserver<AppUpdateRes>() {
          @Override
          public void onFailure(String errorMessage, String code) {
            // A failed request still answers the callback, with the JSON of a bean whose fields
            // were never set, so the library gets an empty result rather than an error.
            callback.onResult(new Gson().toJson(new UpdateAppBean()));
          }

          @Override
          public void onSuccess(AppUpdateRes appUpdateRes) {
            if (appUpdateRes != null) {
              // A forcedUpdate of 2 means no update, so it goes to the observer's own onError and
              // the callback is never called.
              if (appUpdateRes.getForcedUpdate() == 2) {
                onError(new Exception("当前已是最新版本"));
              } else {
                UpdateAppBean updateAppBean = new UpdateAppBean();
                updateAppBean.setUpdate("Yes");
                updateAppBean.setNewVersion(appUpdateRes.getAppVersion());
                updateAppBean.setUpdateDefDialogTitle(appUpdateRes.getTitle());
                updateAppBean.setUpdateLog(appUpdateRes.getUpdateDescription());
                updateAppBean.setApkFileUrl(appUpdateRes.getDownloadUrl());
                // Only 1 makes the update mandatory, so any value other than 1 or 2 (for example
                // 0) still reports "Yes" but as an optional update.
                updateAppBean.setConstraint(appUpdateRes.getForcedUpdate() == 1);
                callback.onResult(new Gson().toJson(updateAppBean));
              }
            } else {
              onError(new Exception("当前已是最新版本"));
            }
          }
        });
  }

  @Override
  public void asyncPost(String url, Map<String, String> params,
      Callback callback) {
  }

  @Override
  public void download(String url, String path, String fileName,
      final FileCallback callback) {
    // onBefore runs on the calling thread before the download is even scheduled.
    callback.onBefore();
    Schedulers.io().scheduleDirect(() -> DownloadHelper.getInstance().download(url, path, fileName,
        new DownloadHelper.DownloadListener() {

          @Override
          public void onProgress(int progress) {
            // The integer progress is scaled to a fraction with a total of 100, so a reported 45
            // reaches the callback as 0.45f.
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onProgress(progress / 100f, 100));
          }

          @Override
          public void onFailed(Exception e) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onError(e.getMessage()));
          }

          @Override
          public void onSuccess(File file) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onFile(file));
          }
        }));
  }
}
