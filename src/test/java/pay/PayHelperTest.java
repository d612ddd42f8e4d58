/*
 * Tests the JavaScript payment bridge that DasWebViewActivity registers on its WebView under the
 * name DasPaymentJsInterface. Calls go straight to the bridge object taken from the WebView's
 * shadow. Results are read as the last JavaScript the WebView evaluated. PayTask's result status
 * chooses the Alipay outcome, and tearDown resets it to 6001 so one test's status does not carry
 * into the next.
 */
package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConstants;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import web.DasPaymentJsInterface;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {

    private WebView page;
    private DasPaymentJsInterface payment;

    @Before
    public void setUp() {
        TestEnv.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DasWebViewActivity.start(host, ApiConstants.PRIVACY_URL, "缴费");
        DasWebViewActivity activity = TestEnv.started(host, DasWebViewActivity.class);
        page = (WebView) activity.getWebView().getView();
        // The bridge is looked up by its registered name, so renaming the interface breaks this
        // lookup.
        payment = (DasPaymentJsInterface) shadowOf(page).getJavascriptInterface("DasPaymentJsInterface");
    }

    @After
    public void tearDown() {
        PayTask.setResultStatus("6001");
    }

    /**
     * Sends one Alipay order, then waits until the page has been called with onPayResult carrying
     * payment type 1 and the expected result.
     */
    private void aliPayAnswers(int payResult) {
        payment.aliPay("app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22QH42%22%7D&sign=x");
        // The result arrives asynchronously, so the exact JavaScript string is polled for rather
        // than checked once.
        String js = "javascript:onPayResult('{\"paymentType\":1,\"payResult\":" + payResult + "}')";
        TestEnv.await(() -> js.equals(shadowOf(page).getLastEvaluatedJavascript()));
    }

    @Test
    public void alipayResultReachesThePageAsPaidCancelledOrFailed() {
        // The status in place before any is set gives 3, status 9000 gives 1, and 4000 gives 2.
        aliPayAnswers(3);
        PayTask.setResultStatus("9000");
        aliPayAnswers(1);
        PayTask.setResultStatus("4000");
        aliPayAnswers(2);
    }

    @Test
    public void weChatPayWithoutWeChatSaysSoAndSendsNoResult() {
        // Without WeChat installed, the bridge shows a toast and evaluates no JavaScript, so no
        // result reaches the page.
        payment.weChatPay("{\"partnerid\":\"1900000109\",\"prepayid\":\"wx42\",\"noncestr\":\"n\",\"timestamp\":\"1700000000\","
                + "\"package\":\"Sign=WXPay\",\"sign\":\"s\"}");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
    }
}
