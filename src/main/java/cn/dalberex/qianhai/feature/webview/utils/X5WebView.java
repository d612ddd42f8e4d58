/*
 * Configures a Tencent X5 web view for in-app pages and handles its navigation itself. The
 * two-argument constructor installs a client that lets the Alipay SDK check each http link for a
 * payment order, loads the link in this view otherwise, and swallows other schemes. The same
 * client clears history once after a page finishes when a flag was set, and fills an empty toolbar
 * title on DasWebViewActivity; the constructor then applies settings. The one-argument constructor
 * only sets a background color, without that client or settings.
 */
package cn.dalberex.qianhai.feature.webview.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.dalberex.qianhai.MyApplication;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.alipay.sdk.util.H5PayResultModel;
import util.AppUtils;
import util.ProcessUtils;

public class X5WebView extends WebView {

    /**
     * Set through setClearHistoryPending() before a load; the next onPageFinished() clears history
     * and resets it, so the loaded page becomes the first back-stack entry.
     */
    private boolean clearHistoryPending;

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {



            private void loadPage(WebView view, String url) {
                view.loadUrl(url);
            }

            // Loads the return URL the SDK reports after a payment, and an empty one leaves the
            // page as it is. Posting to the UI thread keeps the load on the thread the web view
            // requires.
            private void handlePayResult(Context context, WebView view, H5PayResultModel result) {
                String fallbackUrl = result.getReturnUrl();
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    ((BaseActivity) context).runOnUiThread(() -> loadPage(view, fallbackUrl));
                }
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                if (clearHistoryPending) {
                    view.clearHistory();
                    clearHistoryPending = false;
                }
                // 设置标题
                if(context instanceof DasWebViewActivity){
                    // Fills the title only when the toolbar has none, so a title already set by
                    // the activity wins over the page title.
                    DasWebViewActivity dasWebViewActivity = (DasWebViewActivity) context;
                    if(TextUtils.isEmpty(dasWebViewActivity.getToolbar().getTvTitle().getText())){
                        dasWebViewActivity.getToolbar().setTitle(view.getTitle());
                    }
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
                // Any URL not starting with "http" is dropped by returning true, so a tel: link
                // neither loads nor opens elsewhere.
                if( !(url.startsWith("http")|| url.startsWith("https"))){
                    return true;
                }
                // Casts the context to BaseActivity, so a view created with another context throws
                // here on its first http link.
                PayTask payTask = new PayTask((BaseActivity) context);
                boolean orderUrl = payTask.payInterceptorWithUrl(url, true, result -> {
                    handlePayResult(context, webView, result);
                });
                // When the interceptor does not take the URL as a payment order, it is loaded
                // here; returning true in both cases keeps the default handling out.
                if(!orderUrl){
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        getView().setClickable(true);
        configureSettings();
    }

    public X5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    public WebSettings getWebSetting() {
        return getSettings();
    }

    /**
     * 关闭时网页不随手指滚动
     */
    public void setScrollEnabled(boolean enabled) {
        // When disabled, only move events are consumed, so taps still reach the page while
        // dragging no longer scrolls; enabling removes the listener.
        getView().setOnTouchListener(enabled ? null : (v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
    }

    public void setClearHistoryPending(boolean clearHistoryPending) {
        this.clearHistoryPending = clearHistoryPending;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        WebSettings webSetting = getSettings();
        // 设置与Js交互的权限
        webSetting.setJavaScriptEnabled(true);

        // 是否支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setSavePassword(false);

        // 有网时不使用缓存，离线状态下客户端读取缓存中的数据进行展示
        boolean hasNet = AppUtils.isNetworkConnected(getContext());
        // The cache mode is chosen once, from connectivity at construction time; a later change in
        // network state does not update it.
        if (hasNet) {
            //有网，不使用缓存
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //没网，则从本地获取，即离线加载
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // From 5.0, mixed HTTP and HTTPS content loads in compatibility mode; the hardware layer
        // is used from 4.4 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //在Android 5.0以上以兼容模式加载HTTP和HTTPS混合内容
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //在Android 5.0以下使用硬件加速的方式渲染网页
            setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        }
        webSetting.setTextZoom(100);

        webSetting.setLoadsImagesAutomatically(true); // 支持自动加载图片

        webSetting.setSupportMultipleWindows(false); // 不允许多窗口

        webSetting.setBlockNetworkImage(false); // 不阻止加载网络图片

        webSetting.setAllowFileAccess(true); //设置可以访问文件

        webSetting.setAllowFileAccessFromFileURLs(false); // 是否允许通过file url加载的Js代码读取其他的本地文件
        webSetting.setAllowUniversalAccessFromFileURLs(false); // 是否允许通过file url加载的Js代码访问其他的源(包括http、https等源)

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); // 设置能否打开Js的窗体

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // Android 4.4
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 启用单列布局
        } else {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); // 启用普通布局
        }

        webSetting.setLoadWithOverviewMode(true);  //图片自适应

        webSetting.setUseWideViewPort(true); //扩大比例的缩放

        webSetting.setDomStorageEnabled(true); //支持HTML5的存储

        webSetting.setNeedInitialFocus(true); //是否获取焦点，默认true

        webSetting.setDefaultTextEncodingName("utf-8"); // 设置编码

        webSetting.setDefaultFontSize(16); // 设置默认字体大小
        webSetting.setMinimumFontSize(12); //设置最小字体大小为12

        webSetting.setGeolocationEnabled(true); //启用地理定位

        String useragent = webSetting.getUserAgentString();
        // The agent string read above is appended to itself, followed by a fixed marker and the
        // value of MyApplication.getChannel().
        webSetting.setUserAgentString(useragent+useragent+"/Dashi/openweb=dashybrid/DASTOWER_android,VERSION:"+ MyApplication.getChannel());
        Log.i("X5WebView","UserAgentString : " + webSetting.getUserAgentString());

        // 非主进程使用单独的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9 and later do not let processes share one WebView data directory, so any
            // process not named after the package gets a suffix taken from its process name.
            Context context = this.getContext();
            String processName = ProcessUtils.getProcessName(context);

            if (!context.getApplicationContext().getPackageName().equals(processName)) {
                android.webkit.WebView.setDataDirectorySuffix(processName);
            }
        }
    }

}
