/*
 * Shows a short toast with the application instance as its context, so callers need no Context of
 * their own.
 */
package util;

import android.widget.Toast;

import cn.dalberex.qianhai.MyApplication;

public class ToastUtils {

    public static void show(CharSequence msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
