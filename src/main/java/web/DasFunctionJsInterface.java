/*
 * Lets page JavaScript set how many images the WebView activity allows in the next file selection.
 * The change is posted to the UI thread because bridge methods are called off it.
 */
package web;

import android.webkit.JavascriptInterface;

import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;

/**
 * 网页调用的功能（window.DasFunctionJsInterface）
 */
public class DasFunctionJsInterface {

    private DasWebViewActivity activity;

    public DasFunctionJsInterface(DasWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 网页下一次选择文件（input type=file）时最多可选的图片数
     */
    @JavascriptInterface
    public void setMaxSelectNum(int maxSelectNum) {
        activity.runOnUiThread(() -> activity.setMaxSelectNum(maxSelectNum));
    }
}
