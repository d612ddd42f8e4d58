package core;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面栈
 */
public class ActivityStack {

    /**
     * 关闭所有页面，从启动页重新打开应用
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
