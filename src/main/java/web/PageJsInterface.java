/*
 * Lets page JavaScript drive the hosting WebView activity's title, right button, back-key handling
 * and scrolling. Each bridge method only forwards its arguments to the activity method of the same
 * name through runOnUiThread, because bridge calls arrive off the UI thread and views must be
 * changed on it.
 */
package web;

import android.webkit.JavascriptInterface;

import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;

/**
 * 网页控制页面（window.PageInterface）：标题、右侧按钮、返回拦截、滚动
 */
public class PageJsInterface {

    private DasWebViewActivity activity;

    public PageJsInterface(DasWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        activity.runOnUiThread(() -> activity.setTitle(title));
    }

    /**
     * 文字为“分享”时显示分享图标；点击回调网页的 onRightBtnClicked()
     */
    @JavascriptInterface
    public void setRightText(String text) {
        activity.runOnUiThread(() -> activity.setRightText(text));
    }

    @JavascriptInterface
    public void setRightTextWithMsg(String text, int msgCount) {
        // The count is forwarded as given, so how zero or negative counts look is decided by the
        // activity.
        activity.runOnUiThread(() -> activity.setRightTextWithMsg(text, msgCount));
    }

    /**
     * 拦截返回时，返回键回调网页的 onBackBtnClicked()
     */
    @JavascriptInterface
    public void setInterceptBack(boolean interceptBack) {
        activity.runOnUiThread(() -> activity.setInterceptBack(interceptBack));
    }

    @JavascriptInterface
    public void setWebScrollEnabled(boolean enabled) {
        activity.runOnUiThread(() -> activity.setWebScrollEnabled(enabled));
    }
}
