/*
 * Keeps one static list of open activities that callers add to and remove from. finishActivity
 * uses it to close every open page of one exact class. restartApp does not read the list: it
 * relaunches the app's launch entry in a fresh task.
 */
package common;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面：BaseActivity 创建时加入、销毁时移除
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭该类的所有页面
     */
    public static void finishActivity(Class<?> cls) {
        // The loop walks a copy, so remove calls made while pages finish cannot change the list
        // being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面，从启动页重新打开应用
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // NEW_TASK together with CLEAR_TASK clears every activity in the task before the launch
        // page starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
