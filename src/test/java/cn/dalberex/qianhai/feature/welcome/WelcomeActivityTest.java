/*
 * Starts WelcomeActivity the way the launcher does and follows what it opens. First use brings the
 * privacy dialog; after that, a splash shows either a cached start-page ad or the logo and then
 * moves on to MainActivity. The ad config and image persist across starts in AppPrefs and in the
 * cache dir's ad folder, so each start shows what an earlier start fetched from the server, whose
 * launchPage seed the tests edit. Other tests cover the ad's date window, display count and config
 * type. The last test checks that a logged-in start refreshes the token, or ends the session when
 * the server no longer knows it.
 */
package cn.dalberex.qianhai.feature.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import app.api.ApiClient;
import app.api.ApiConstants;
import app.api.UserSession;
import cn.dalberex.qianhai.MainActivity;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.setting.PrivacyActivity;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.dialog.PrivacyDialog;
import stubserver.StubServer;
import util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Kept so tests can edit the launchPage seed and build URLs from the server's base URL.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
    }

    /** The launcher's intent: the app's start. */
    private static ActivityController<WelcomeActivity> start() {
        // Asserts that the package's launch intent resolves to WelcomeActivity, so tests enter the
        // app the way a launcher tap would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent);
    }

    private static WelcomeActivity launch() {
        return start().setup().get();
    }

    /** Lets the splash time pass and returns the class of the screen it opens. */
    private static String nextScreen(WelcomeActivity welcome) {
        // idle runs pending work first. The 400 ms of simulated time then covers the splash delay
        // before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return TestEnv.nextStarted(welcome).getComponent().getClassName();
    }

    @Test
    public void newUserAgreesToThePrivacyPolicyAndGoesOnToMainAndIsNotAskedAgain() {
        WelcomeActivity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no saved acceptance, the first start shows the privacy dialog.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_privacy_content);
        // The first clickable span in the dialog text opens PrivacyActivity with the privacy title
        // and URL.
        ClickableSpan link = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0];
        link.onClick(content);
        PrivacyActivity privacy = TestEnv.started(welcome, PrivacyActivity.class);
        assertEquals("服务条款及隐私协议", ((CustomToolbar) privacy.findViewById(R.id.toolbar)).getTvTitle().getText().toString());
        assertEquals(ApiConstants.PRIVACY_URL, shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        // The exit button starts a home intent but leaves the dialog showing.
        dialog.findViewById(R.id.tv_exit_app).performClick();
        assertTrue(shadowOf(welcome).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(dialog.isShowing());

        // Agreeing closes the dialog and lets the splash continue to Main.
        dialog.findViewById(R.id.btn_registr_mine).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextScreen(welcome));

        WelcomeActivity second = launch();
        // The latest dialog is still the one from the first start, which shows the second start
        // opened none because the acceptance was saved.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(second));
    }

    @Test
    public void theStartPageAdIsCachedShownWithItsCountdownOpensItsPageAndIsClearedWhenWithdrawn() {
        // Accepts privacy up front and grants the external-storage write permission before any
        // start.
        AppPrefs.setPrivacyAccepted(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject page = server.seed().getAsJsonObject("launchPage");
        // Points the ad's target at a page on the same server so the opened URL can be compared.
        page.addProperty("skipUrl", server.baseUrl() + "h5/activity.html");
        File adDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad");

        // first start: nothing cached yet, the ad is fetched for the next start
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
        // The first start fetches the ad in the background, so the test waits until exactly one
        // file is in the ad folder.
        TestEnv.await(() -> adDir.exists() && adDir.listFiles().length == 1);

        // next start: the ad with its countdown and skip button; tapping it opens Main with the page on top
        WelcomeActivity welcome = launch();
        assertEquals(View.GONE, welcome.mIvLogo.getVisibility());
        assertEquals(View.VISIBLE, welcome.mIvAd.getVisibility());
        assertEquals(View.VISIBLE, welcome.mTvJump.getVisibility());
        // The countdown updates over time, so the label is polled until it reads three seconds.
        TestEnv.await(() -> "跳过( 3 )".contentEquals(welcome.mTvJump.getText()));
        welcome.mIvAd.performClick();
        // Started intents are read newest first. The page comes out before Main, which shows it
        // was started after Main and sits on top of it.
        Intent web = shadowOf(welcome).getNextStartedActivity(); // the newest first: the page is on top of Main
        assertEquals(DasWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/activity.html", web.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // the skip button goes straight on
        WelcomeActivity skipped = launch();
        skipped.mTvJump.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());

        // withdrawn at the server: the start after the one that learns it clears the cache
        page.addProperty("inUse", 0);
        String shown = adDir.list()[0];
        launch();
        TestEnv.await(() -> AppPrefs.getStartPage().getInUse() == 0 && !shown.equals(adDir.list()[0]));
        // The activity is only created, so its views are checked before this start's own fetch
        // returns. By then the folder is empty and the logo shows.
        WelcomeActivity last = start().create().get(); // looked at before this start's own fetch comes back
        assertEquals(View.VISIBLE, last.mIvLogo.getVisibility());
        assertEquals(0, adDir.list().length);
        assertEquals(MainActivity.class.getName(), nextScreen(last));
    }

    /** What an earlier start left: a cached ad image and its saved config. */
    private static void cachedAd(String startTime, String endTime, int displayTimes, int configType) throws IOException {
        File adDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad");
        adDir.mkdirs();
        Files.write(new File(adDir, "1.jpg").toPath(), new byte[] {1});
        AppPrefs.saveStartPage("{\"imgUrl\":\"x\",\"inUse\":1,\"skipTime\":1,\"startTime\":\"" + startTime
                + "\",\"endTime\":\"" + endTime + "\",\"displayTimes\":" + displayTimes + ",\"configType\":" + configType + "}");
    }

    @Test
    public void theAdShowsOnlyInsideItsDatesWithDisplaysLeftAndHasASkipButtonOnlyForConfigType2() throws IOException {
        AppPrefs.setPrivacyAccepted(true);
        // One window lies wholly in the future and one wholly in the past. In both cases the logo
        // stays, the ad is hidden, and Main still opens.
        for (String[] dates : new String[][] {{"2098-01-01 00:00:00", "2099-01-01 00:00:00"}, {"2020-01-01 00:00:00", "2021-01-01 00:00:00"}}) {
            cachedAd(dates[0], dates[1], 3, 2);
            WelcomeActivity welcome = launch();
            assertEquals(View.VISIBLE, welcome.mIvLogo.getVisibility());
            assertEquals(View.GONE, welcome.mIvAd.getVisibility());
            assertEquals(MainActivity.class.getName(), nextScreen(welcome));
        }

        // An open window with displayTimes 0 still shows no ad.
        cachedAd("2020-01-01 00:00:00", "2099-01-01 00:00:00", 0, 2);
        WelcomeActivity noDisplaysLeft = launch();
        assertEquals(View.GONE, noDisplaysLeft.mIvAd.getVisibility());
        assertEquals(MainActivity.class.getName(), nextScreen(noDisplaysLeft));

        // With configType 1 the ad shows without a skip button or click listener, and Main still
        // opens when the splash ends.
        cachedAd("2020-01-01 00:00:00", "2099-01-01 00:00:00", 3, 1);
        WelcomeActivity noSkip = launch();
        assertEquals(View.VISIBLE, noSkip.mIvAd.getVisibility());
        assertEquals(View.GONE, noSkip.mTvJump.getVisibility());
        assertFalse(noSkip.mTvJump.hasOnClickListeners());
        assertEquals(MainActivity.class.getName(), TestEnv.nextStarted(noSkip).getComponent().getClassName());
    }

    @Test
    public void aLoggedInUsersStartRefreshesTheTokenAndALostLoginEndsTheSession() {
        AppPrefs.setPrivacyAccepted(true);
        String oldToken = TestEnv.login("13800138000", "123456").getToken();
        launch();
        // The start replaces the stored token with a new one from the server, and the new token
        // then fetches the user.
        TestEnv.await(() -> !oldToken.equals(UserSession.getInstance().getToken()));
        assertEquals("小张", ApiClient.getInstance().getApi().getUserByToken().blockingFirst().getData().getNickName());

        // After reset the server no longer knows the session, so the next start logs the user out.
        server.reset();
        launch();
        TestEnv.await(() -> !UserSession.getInstance().isLoggedIn());
    }
}
