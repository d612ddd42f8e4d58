/*
 * Wraps an Android PopupWindow built from a layout id, with optional dimming of the hosting
 * activity while it is shown. PopupWindowBuilder collects width, focus, outside-touch, animation
 * and dimming settings, and create inflates the layout and applies them. Dimming is handled only
 * by this class's showAsDropDown and dismiss, which set the window alpha to 0.5 and back to 1.
 */
package cn.dalberex.qianhai.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：PopupWindowBuilder 设置内容布局、宽度、动画等后 create；type 为调用方标记的当前内容，
 * 只在弹窗显示时有效（关闭后 getType 为 0）
 */
public class CustomPopWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private boolean mBackgroundDark;
    private int mType;

    private CustomPopWindow(Context context, PopupWindow popupWindow) {
        mContext = context;
        mPopupWindow = popupWindow;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public int getType() {
        // Checks whether the popup is showing, so a type set earlier reads as 0 once the popup has
        // closed.
        return mPopupWindow.isShowing() ? mType : 0;
    }

    public void setType(int type) {
        mType = type;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        // Dimming needs an Activity context; with any other context the flag has no effect.
        if (mBackgroundDark && mContext instanceof Activity) {
            setWindowAlpha(0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
        if (mBackgroundDark && mContext instanceof Activity) {
            setWindowAlpha(1f);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window. The popup is a separate window, so it
        // stays fully opaque.
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private int mLayoutId;
        /**
         * Width defaults to wrap content; the height is always wrap content in create.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation was chosen, so the platform default is kept.
         */
        private int mAnimationStyle = -1;
        /**
         * Focusable by default, so the popup receives key events such as back.
         */
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;
        private boolean mBackgroundDark;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(int layoutId) {
            // Must be set before create; with the default 0, inflating the layout fails.
            mLayoutId = layoutId;
            return this;
        }

        public PopupWindowBuilder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            mBackgroundDark = backgroundDark;
            return this;
        }

        public CustomPopWindow create() {
            // Inflated with no parent, so the layout root's own size attributes are ignored; the
            // size comes from mWidth and wrap content.
            View content = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            PopupWindow popupWindow = new PopupWindow(content, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, mFocusable);
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            // A transparent background drawable lets outside touches dismiss the popup on older
            // platform versions too.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            if (mAnimationStyle != -1) {
                popupWindow.setAnimationStyle(mAnimationStyle);
            }
            CustomPopWindow window = new CustomPopWindow(mContext, popupWindow);
            // Copied onto the window here because the private constructor takes only the context
            // and the popup.
            window.mBackgroundDark = mBackgroundDark;
            return window;
        }
    }
}
