/*
 * Passes payment requests from page JavaScript to a PayHelper built on the WebView activity.
 * Alipay order strings go straight to PayHelper's background payment. WeChat requests are parsed
 * from JSON into WeChatOrderInfo on the bridge thread, and only then is the payment started on the
 * UI thread.
 */
package web;

import android.webkit.JavascriptInterface;

import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.pay.wechat.WeChatOrderInfo;

import com.google.gson.Gson;

import pay.PayHelper;

/**
 * 网页发起支付（window.DasPaymentJsInterface）；结果经 PayResultEvent 回到网页的 onPayResult
 */
public class DasPaymentJsInterface {

    private DasWebViewActivity activity;
    private PayHelper payHelper;

    public DasPaymentJsInterface(DasWebViewActivity activity) {
        this.activity = activity;
        this.payHelper = new PayHelper(activity);
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 服务端签好的订单串
     */
    @JavascriptInterface
    public void aliPay(String orderInfo) {
        payHelper.payInBackground(orderInfo);
    }

    /**
     * 微信支付
     *
     * @param orderInfo {@link WeChatOrderInfo} 的 json
     */
    @JavascriptInterface
    public void weChatPay(String orderInfo) {
        // Gson parses here, on the bridge thread, so a malformed string fails before anything is
        // posted to the UI thread.
        WeChatOrderInfo info = new Gson().fromJson(orderInfo, WeChatOrderInfo.class);
        activity.runOnUiThread(() -> payHelper.payWithWeChat(info));
    }
}
