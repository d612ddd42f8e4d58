/*
 * Base centered dialog that sizes its window as fractions of the screen after it is shown. A zero
 * width falls back to 85% of screen width. A zero height falls back to 70% only in showWithSize;
 * showWithWidth leaves the height as the theme or layout sets it. The context must be a
 * BaseActivity, which supplies the display metrics.
 */
package cn.dalberex.qianhai.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;

import java.util.Objects;

/**
 * 普通弹窗基类
 */
public class BaseDasDialog extends Dialog {
    public Context context;

    public BaseDasDialog(Context context) {
        super(context, R.style.BaseDasDialog);
        this.context = context;
    }

    /**
     * 布局参数
     *
     * @param widthPercent  宽度比例
     * @param heightPercent 高度比例
     */
    private void applyLayout(float widthPercent, float heightPercent, boolean unHeight) {
        if (widthPercent == 0) widthPercent = 0.85f;
        // unHeight suppresses the default, so heightPercent stays 0 and the height branch below is
        // skipped.
        if (heightPercent == 0 && !unHeight) heightPercent = 0.7f;
        DisplayMetrics d = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.width = (int) (d.widthPixels * widthPercent);
        // For example, showWithSize(0, 0) on a 1080x2000 display gives width 918 and height 1400.
        if (heightPercent > 0) {
            params.height = (int) (d.heightPixels * heightPercent);

        }
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);
    }

    public void showWithWidth(float widthPercent) {
        show();
        applyLayout(widthPercent, 0, true);
    }

    public void showWithSize(float widthPercent, float heightPercent) {
        show();
        applyLayout(widthPercent, heightPercent, false);
    }
}
