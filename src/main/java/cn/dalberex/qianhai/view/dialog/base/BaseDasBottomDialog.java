/*
 * Base dialog that, once shown, is stretched to full screen width, pinned to the bottom, dimmed
 * behind and given a slide-up window animation. It can optionally set a height as a fraction of
 * screen height. These window settings are applied right after show(), so callers use showBottom
 * or showBottomWithHeight instead of show. The context must be a BaseActivity, because its window
 * manager supplies the display metrics.
 */
package cn.dalberex.qianhai.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;

import java.util.Objects;

/**
 * 底部样式弹窗
 */
public class BaseDasBottomDialog extends Dialog {
    /**
     * Public so that subclasses can reuse the creating context.
     */
    public Context context;

    public BaseDasBottomDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

    /**
     * 普通Dialog显示在底部
     */
    private void applyBottomLayout() {
        DisplayMetrics d = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = d.widthPixels;
        params.alpha = 1.0f;
        // Dims the content behind to 60%; the dialog itself stays fully opaque.
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.FromBottomAnimation);
    }

    /**
     * 普通Dialog显示在底部，并按屏幕高度比例设置高度
     */
    private void applyBottomLayoutWithHeight(float heightPercent) {
        DisplayMetrics d = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = d.widthPixels;
        // For example, 0.5f on a 2000px-high display gives 1000px; the int cast truncates any
        // fraction.
        params.height = (int) (heightPercent * d.heightPixels);
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.FromBottomAnimation);
    }

    public void showBottom() {
        // Attributes are applied after show(), so they override what the theme and onCreate set.
        show();
        applyBottomLayout();
    }

    public void showBottomWithHeight(float heightPercent) {
        show();
        applyBottomLayoutWithHeight(heightPercent);
    }
}
