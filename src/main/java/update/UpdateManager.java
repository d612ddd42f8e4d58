/*
 * Checks for a newer app version, shows an update dialog when one exists, and on confirm downloads
 * the package into the cache directory and hands it to the system installer. checkUpdate parses
 * the check response into UpdateAppBean; showUpdateDialog and download then carry that bean
 * through, with the activity used for the dialog, the cache path and the install intent. The one
 * HttpManager held by the singleton serves both the check and the download.
 */
package update;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import cn.dalberex.qianhai.feature.appupdate.UpdateHttpUtil;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;

import com.das.updatelib.HttpManager;
import com.das.updatelib.UpdateAppBean;
import com.google.gson.Gson;

import java.io.File;

import util.ToastUtils;

/**
 * 版本更新：有新版本时弹窗，确认后下载安装包并安装
 */
public class UpdateManager {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static UpdateManager instance;

    private final HttpManager httpManager = new UpdateHttpUtil();

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * @param auto     启动时的自动检查（否则为用户点击）
     * @param showTips 没有新版本时提示
     */
    public void checkUpdate(Activity activity, boolean auto, boolean showTips) {
        httpManager.asyncGet(null, null, new HttpManager.Callback() {
            @Override
            public void onResult(String result) {
                UpdateAppBean bean = new Gson().fromJson(result, UpdateAppBean.class);
                // Comparing from the literal side also treats a missing update field as no update.
                if ("Yes".equals(bean.getUpdate())) {
                    showUpdateDialog(activity, bean);
                } else if (showTips) {
                    ToastUtils.show("当前已是最新版本");
                }
            }

            @Override
            public void onError(String error) {
                if (showTips) {
                    ToastUtils.show(error);
                }
            }
        });
    }

    private void showUpdateDialog(Activity activity, UpdateAppBean bean) {
        DasConfirmDialog dialog = new DasConfirmDialog(activity);
        // For a forced update (isConstraint true) the dialog is made non-cancelable.
        dialog.setCancelable(!bean.isConstraint());
        dialog.showWithWidth(0.85f);
        dialog.setTitle(bean.getUpdateDefDialogTitle() + " V" + bean.getNewVersion());
        dialog.setContent(bean.getUpdateLog());
        dialog.setCancelText("以后再说");
        dialog.setConfirmText("立即更新");
        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                download(activity, bean);
            }
        });
    }

    private void download(Activity activity, UpdateAppBean bean) {
        // The file name joins the new version: version 3.0 gives qianhai_3.0.apk inside the cache
        // directory.
        httpManager.download(bean.getApkFileUrl(), activity.getCacheDir().getPath(), "qianhai_" + bean.getNewVersion() + ".apk",
                new HttpManager.FileCallback() {
                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onBefore() {
                        ToastUtils.show("正在下载新版本");
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show("下载失败");
                    }

                    @Override
                    public void onFile(File file) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The authority is the package name plus .luckProvider and must match a
                        // FileProvider declared in the manifest whose paths cover the cache
                        // directory, or getUriForFile throws.
                        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".luckProvider", file),
                                "application/vnd.android.package-archive");
                        // The read grant lets the installer open the content URI; NEW_TASK starts
                        // it in its own task.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
    }
}
