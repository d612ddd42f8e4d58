/*
 * Opens DasWebViewActivity through its start method from a plain host activity. The tests then
 * check the loaded page, the title, the progress bar, back handling and URL overriding. The
 * WebView is reached through getWebView() and its Robolectric shadow, whose chrome client and web
 * client the tests call directly. The Alipay test changes PayTask's result status, and tearDown
 * sets it back to 6001 so the next test begins with the same result.
 */
package cn.dalberex.qianhai.feature.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.api.ApiConstants;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.webview.utils.WebProgress;

@RunWith(RobolectricTestRunner.class)
public class DasWebViewActivityTest {

    private DasWebViewActivity activity;
    private WebView page;

    @Before
    public void setUp() {
        TestEnv.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DasWebViewActivity.start(host, ApiConstants.PRIVACY_URL, "服务协议条款及隐私政策");
        // Builds the activity from the intent the host started, so it receives the URL and title
        // extras that start put in.
        activity = TestEnv.started(host, DasWebViewActivity.class);
        page = (WebView) activity.getWebView().getView();
    }

    @After
    public void tearDown() {
        PayTask.setResultStatus("6001");
    }

    @Test
    public void loadsThePageWithTitleAndProgressAndBackGoesBackInThePageThenCloses() {
        assertEquals(ApiConstants.PRIVACY_URL, shadowOf(page).getLastLoadedUrl());
        assertEquals("服务协议条款及隐私政策", activity.getToolbar().getTvTitle().getText().toString());

        WebProgress progress = activity.findViewById(R.id.web_progress);
        // Reaching 100 hides the bar only after a delay, so two seconds of looper time pass before
        // the check.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, progress.getVisibility());
        // A value below 100 shows the bar again at once, without idling.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 30);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // When the page has history, back goes back in the page and leaves the activity open.
        // Without history, the toolbar's left button finishes it.
        shadowOf(page).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(page).setCanGoBack(false);
        activity.findViewById(R.id.iv_toolbar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksLoadInThePageAndAlipayOrdersGoToAlipayWhichReturnsOnlyAPaidOrderToTheShop() throws InterruptedException {
        WebViewClient client = shadowOf(page).getWebViewClient();
        String link = TestEnv.server().baseUrl() + "h5/notice.html";
        // A plain link is loaded in the same WebView, and the override reports the URL as handled.
        assertTrue(client.shouldOverrideUrlLoading(page, link));
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        String shop = TestEnv.server().baseUrl() + "h5/order/done.html";
        // The order URL carries the shop page, encoded, in its return_url parameter.
        String order = "https://mclient.alipay.com/cashier/mobilepay.htm?order=42&return_url=" + Uri.encode(shop);
        assertTrue(client.shouldOverrideUrlLoading(page, order));
        // With the status before it is set, the payment runs off the main thread. The sleep lets
        // it end before idling, and the page stays on the last link because an unpaid order does
        // not return.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        // Status 9000 makes the payment succeed, after which the WebView loads the decoded
        // return_url.
        PayTask.setResultStatus("9000");
        assertTrue(client.shouldOverrideUrlLoading(page, order));
        TestEnv.await(() -> shop.equals(shadowOf(page).getLastLoadedUrl()));
    }
}
