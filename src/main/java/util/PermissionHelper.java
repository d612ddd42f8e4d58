/*
 * Checks runtime permissions for one activity and shows a dialog that sends the user to the app's
 * settings page. Instances come from with and hold their activity; the dialog is kept in a static
 * field shared by all instances, so showing one from any helper dismisses the previous one.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查，以及权限被拒后引导去系统设置的对话框
 */
public class PermissionHelper {

    /**
     * Still refers to the last dialog after dismissDialog, which only dismisses it.
     */
    private static Dialog currentDialog;

    private final Activity activity;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public static Dialog currentDialog() {
        return currentDialog;
    }

    /**
     * @return 未授予的权限，全部已授予时为 null
     */
    public List<String> checkPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // null rather than an empty list, which hasAllPermissions relies on.
        return denied.isEmpty() ? null : denied;
    }

    public boolean hasAllPermissions(String[] permissions) {
        return checkPermissions(permissions) == null;
    }

    public void showPermissionDialog(String[] permissions, boolean cancelable) {
        dismissDialog();
        // A null negative listener just dismisses; the positive button opens settings.
        currentDialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("当前功能需要的权限被拒绝，请前往“设置-应用-权限”中开启。")
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> openAppSettings())
                .show();
    }

    public void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's details screen.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
