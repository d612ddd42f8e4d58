/*
 * Starts Alipay and WeChat payments for an Activity. The Alipay path runs the blocking payV2 call
 * on a new thread and sends the raw result map to a Handler as a message with what 1. The Handler
 * turns the status into a PayResultEvent and posts it on the default EventBus. The WeChat path
 * fills a PayReq from the order fields and sends it through the WeChat API when the app is
 * installed, otherwise it shows a toast; no result event is posted here for WeChat.
 */
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.pay.PayResultEvent;
import cn.dalberex.qianhai.pay.wechat.WeChatOrderInfo;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import alipay.PayResult;

import bus.EventBus;

import util.ToastUtils;

/**
 * 支付辅助类 {@link Activity}
 */

public class PayHelper {

    private static final String TAG = "PayHelper";

    private Activity activity;

    private IWXAPI wxApi;

    private PayHandler handler;

    public PayHelper(Activity activity) {
        this.activity = activity;
        // The Handler is built with Handler's no-argument constructor, which binds to the Looper
        // of the current thread, so PayHelper must be created on a thread that has a Looper, and
        // Alipay results are handled on that thread.
        this.handler = new PayHandler(activity);
        this.wxApi = WXAPIFactory.createWXAPI(activity, null);
    }

    private static class PayHandler extends Handler {

        private PayHandler(Activity activity) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only message 1 is handled; it comes from runAlipay with the payV2 result map as
                // obj, and any other what value is ignored.
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.d(TAG, "resultInfo==" + resultInfo);

                    String resultStatus = payResult.getResultStatus();
                    Log.d(TAG, "resultStatus===" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    PayResultEvent resultEvent = new PayResultEvent();
                    resultEvent.setPaymentType(1);
                    // Status "9000" gives pay result 1, "6001" gives 3, and any other status, null
                    // included, gives 2; e.g. status "4000" posts an event with payment type 1 and
                    // result 2.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        resultEvent.setPayResult(1);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        resultEvent.setPayResult(3);
                    } else {
                        resultEvent.setPayResult(2);
                    }
                    EventBus.getDefault().post(resultEvent);
                    break;
                }

            }
        }
    }

    private void runAlipay(final String orderInfo) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Log.d(TAG, alipay.getVersion());
        // payV2 blocks until the payment flow returns, so this method is only run on the thread
        // started by payInBackground.
        final Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // sendMessage moves the result from the worker thread to the handler's Looper thread
        // before any event is posted.
        handler.sendMessage(msg);
    }

    /**
     * 使用支付宝进行支付
     */
    public void payInBackground(final String payInfo) {
        // Each call starts its own thread and returns at once; the outcome arrives later as a
        // PayResultEvent.
        Runnable payRunnable = () -> PayHelper.this.runAlipay(payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 使用微信支付
     *
     * @param payInfo {@link WeChatOrderInfo}
     */
    public void payWithWeChat(WeChatOrderInfo payInfo) {
        // The request is sent only when the WeChat app is installed, otherwise the user gets a
        // toast instead.
        if (wxApi.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = payInfo.getPartnerid();
            req.prepayId = payInfo.getPrepayid();
            req.nonceStr = payInfo.getNoncestr();
            req.timeStamp = payInfo.getTimestamp();
            req.packageValue = payInfo.getPackageX();
            req.sign = payInfo.getSign();
            wxApi.sendReq(req);
        } else {
            ToastUtils.show(activity.getString(R.string.vip_wechat_not_installed));
        }
    }

}
