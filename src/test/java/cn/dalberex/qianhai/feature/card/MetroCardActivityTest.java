/*
 * Robolectric tests for the metro card screen and its fragment, run against a stub server. Each
 * test logs in, then changes the account JSON that CardRoutes returns for user u1001, before the
 * screen loads or while it runs. The tests then read the pay state, face state, info text and QR
 * image, and decode the QR bitmap back to text with ZXing to compare it with CardRoutes.qrCode.
 * RxJava's computation scheduler is swapped for a TestScheduler in setUp and restored in tearDown,
 * so timers scheduled there move only when a test advances the clock.
 */
package cn.dalberex.qianhai.feature.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.card.facecollect.FaceCollectActivity;
import cn.dalberex.qianhai.feature.card.guide.PaymentGuideActivity;
import stubserver.CardRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MetroCardActivityTest {

    /** Drives the two-hour refresh timer. */
    private final TestScheduler clock = new TestScheduler();
    private StubServer server;
    /**
     * The server's account record for u1001. Tests add properties to it in place and expect the
     * screen's next load to reflect them, as the pay-guide test does after the guide screen is
     * closed.
     */
    private JsonObject account;

    @Before
    public void setUp() {
        server = TestEnv.server();
        // Every computation-scheduler lookup now returns the shared clock, so delays and intervals
        // stay pending until advanceTimeBy is called. This has to happen before any activity is
        // built, or its timers would already be on a real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        TestEnv.login("13800138000", "123456");
        account = CardRoutes.account(server, "u1001");
    }

    @After
    public void tearDown() {
        // Drops the scheduler override so later test classes get real computation threads back.
        RxJavaPlugins.reset();
    }

    /** The text the QR code image holds, or null while there is none. */
    static String qrText(ImageView iv) {
        // A missing or non-bitmap drawable counts as no code yet. This lets await conditions
        // compare the result against a string without throwing.
        if (!(iv.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // Copies the bitmap into one ARGB array of width times height ints, laid out row by row
        // with a stride of the width, as RGBLuminanceSource expects. A 300 by 300 image gives
        // 90,000 ints.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // PURE_BARCODE tells the reader the image holds just the code, as a generated bitmap
            // does. Any decode failure is rethrown as an AssertionError, so the test fails right
            // here rather than comparing against a bad value.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheQrCodeAtFullBrightnessWithPayAndFaceStatusRefreshedEveryTwoHours() {
        // Marks payment as opened and gives the account a photo before the screen is built, so the
        // first load should already show both states as on.
        account.addProperty("isRegisted", "Y");
        account.addProperty("photo", "/9j/");
        // setup() takes the activity through create, start and resume, so its first load begins
        // here.
        MetroCardActivity activity = Robolectric.buildActivity(MetroCardActivity.class).setup().get();
        TestEnv.await(() -> "已开通".equals(activity.mTvPayState.getText().toString()) && "已采集".equals(activity.mTvFaceState.getText().toString())
                && activity.mIvQrCode.getDrawable() != null);
        // The first code is kept so the timed refresh can be detected by a change in the decoded
        // text.
        String code = qrText(activity.mIvQrCode);
        assertEquals(CardRoutes.qrCode(account), code);
        // 1.0f is full window brightness, and the delta of 0 demands an exact match.
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(ContextCompat.getColor(activity, R.color.color_state_on), activity.mTvPayState.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.color_state_on), activity.mTvFaceState.getCurrentTextColor());
        assertEquals("一卡通支付已开通，可在园区食堂、便利店扫码消费", activity.mTvMetroCardInfo.getText().toString());

        // Moving the test clock two hours runs whatever was scheduled on the computation scheduler
        // within that span.
        clock.advanceTimeBy(2, TimeUnit.HOURS);
        TestEnv.await(() -> !code.equals(qrText(activity.mIvQrCode)));
        // The expected value is computed again after the refresh instead of reusing the first one,
        // because the code must differ from before yet still match the account.
        assertEquals(CardRoutes.qrCode(account), qrText(activity.mIvQrCode));

        activity.findViewById(R.id.tv_pay_guide).performClick();
        assertEquals(PaymentGuideActivity.class.getName(), TestEnv.nextStarted(activity).getComponent().getClassName());
        // Drains the main looper so work from the pay-guide click has settled before the
        // face-guide row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_face_guide).performClick();
        assertEquals(FaceCollectActivity.class.getName(), TestEnv.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void payStatusNotOpenShowsGreyWithItsTips() {
        MetroCardActivity activity = Robolectric.buildActivity(MetroCardActivity.class).setup().get();
        // This account has no isRegisted flag, so the screen should show payment as not opened.
        TestEnv.await(() -> "未开通".equals(activity.mTvPayState.getText().toString()));
        assertEquals(ContextCompat.getColor(activity, R.color.gray_state_off), activity.mTvPayState.getCurrentTextColor());
        assertEquals("一卡通支付未开通，请按开通指引办理后扫码消费", activity.mTvMetroCardInfo.getText().toString());
    }

    @Test
    public void paymentGuideOpensFromThePayRowAndReturnsToARecheckedPayStatus() {
        ActivityController<MetroCardActivity> card = Robolectric.buildActivity(MetroCardActivity.class).setup();
        MetroCardActivity activity = card.get();
        TestEnv.await(() -> "未开通".equals(activity.mTvPayState.getText().toString()));
        activity.findViewById(R.id.tv_pay_guide).performClick();
        // Pauses the card screen as a new screen on top would. The resume below then expects the
        // pay status to be fetched again.
        card.pause();
        PaymentGuideActivity guide = TestEnv.started(activity, PaymentGuideActivity.class);
        assertEquals("开通指引", ((TextView) guide.findViewById(R.id.tv_toolbar_title)).getText().toString());

        account.addProperty("isRegisted", "Y"); // opened at the park's billing system meanwhile
        guide.findViewById(R.id.btn_bind).performClick();
        // Tapping bind is expected to close the guide by itself.
        assertTrue(guide.isFinishing());
        card.resume();
        TestEnv.await(() -> "已开通".equals(activity.mTvPayState.getText().toString()));
    }

    @Test
    public void theFragmentShowsTheSameCard() {
        // A plain FragmentActivity is the host, so the brightness check below shows that the
        // fragment sets its host window's brightness itself.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MetroCardFragment fragment = MetroCardFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the await
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestEnv.await(() -> "未开通".equals(fragment.mTvPayState.getText().toString()) && fragment.mIvQrCode.getDrawable() != null);
        assertEquals(CardRoutes.qrCode(account), qrText(fragment.mIvQrCode));
        assertEquals("未采集", fragment.mTvFaceState.getText().toString());
        assertEquals(1.0f, host.getWindow().getAttributes().screenBrightness, 0);
    }
}
