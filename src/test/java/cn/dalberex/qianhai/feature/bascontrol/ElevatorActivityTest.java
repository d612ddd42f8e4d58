/*
 * Robolectric tests drive ElevatorActivity against the StubServer: each test logs in, opens the
 * activity, waits for the lift list to fill, then taps views, picks floors and checks both the
 * screen and the server's seed JSON. setUp routes every computation-scheduler request to one
 * TestScheduler, so the lift status timer fires only when a test advances it. tearDown resets
 * RxJavaPlugins, which also drops the io scheduler that one test installs. The private helpers
 * read text from the activity, from the showing LiftInfoDialog and from lift-list rows, and find a
 * lift in the seed by area.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import dialog.LiftInfoDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ElevatorActivityTest {

    /** Drives the 2 s lift status timer. */
    private final TestScheduler clock = new TestScheduler();
    private StubServer server;
    private ActivityController<ElevatorActivity> controller;
    private ElevatorActivity activity;

    @Before
    public void setUp() {
        // The same server object is kept so tests can read its seed() after the screen has sent
        // requests.
        server = TestEnv.server();
        // Every lookup of the computation scheduler gets this one clock, so its intervals stay
        // frozen until advanceTimeBy moves it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Without this, the TestScheduler handlers would stay installed for later tests in the
        // same JVM, and their timers would never fire.
        RxJavaPlugins.reset();
    }

    @Test
    public void callsALiftBetweenPickedFloorsAndPollsItsStatus() {
        open("13900139000", "yunfan2024");
        // no route used before: area 一栋 from its first to its last floor
        assertEquals("1F", text(R.id.tv_start_floor));
        assertEquals("12F", text(R.id.tv_end_floor));

        // Index 2 is the third area tab; the wait below passes once the end floor switches to that
        // area's last floor, 10F.
        tab(2);
        TestEnv.await(() -> "10F".equals(text(R.id.tv_end_floor)));
        click(R.id.tv_start_floor);
        // Option 4 is the fifth floor in the picker, which the next assertion shows to be 5F.
        TestEnv.pickOption(4);
        assertEquals("5F", text(R.id.tv_start_floor));
        // The swap exchanges the two labels, so start becomes the old end (10F) and end becomes
        // the old start (5F).
        click(R.id.bt_swap_floor);
        assertEquals("10F", text(R.id.tv_start_floor));
        assertEquals("5F", text(R.id.tv_end_floor));

        click(R.id.bt_submit);
        TestEnv.await(() -> liftDialog() != null);
        assertEquals("电梯1", dialogText(R.id.tv_title));
        assertEquals("目的楼层：5层", dialogText(R.id.tv_target_floor));
        assertEquals("电梯2", dialogText(R.id.tv_lift_recommend));
        // the dialog's own status load moved 电梯1 one floor up toward 10F
        TestEnv.await(() -> "2F".equals(liftRow(0, R.id.tv_lift_floor)));
        assertEquals("上行", liftRow(0, R.id.tv_lift_status));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_dispatch).getVisibility());

        // One 2 s timer period means one more status request, so the row moves one floor further,
        // from 2F to 3F.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        TestEnv.await(() -> "3F".equals(liftRow(0, R.id.tv_lift_floor)));
    }

    @Test
    public void sameStartAndEndFloorIsRefused() {
        open("13900139000", "yunfan2024");
        click(R.id.tv_end_floor);
        // Option 0 is the area's first floor, so the end floor now equals the default start floor
        // of 1F.
        TestEnv.pickOption(0);
        click(R.id.bt_submit);
        TestEnv.await(() -> "起始楼层与目的楼层不能相同".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(liftDialog());
        // A status of "0" on area 1's first lift shows that no call reached the server.
        assertEquals("0", lift("1", 0).get("status").getAsString());
    }

    @Test
    public void oneTapOnAnOftenUsedOrTheMostUsedRouteCallsALift() {
        // This account has a call history, so the screen presets a route instead of using the
        // area's full floor range.
        open("13800138000", "123456");
        // the most used route (二栋 1F-8F) is preset
        TestEnv.await(() -> "8F".equals(text(R.id.tv_end_floor)));
        // Tab index 2 is the area of the preset route.
        assertEquals(2, ((SegmentTabLayout) activity.findViewById(R.id.tab_area)).getCurrentTab());
        click(R.id.bt_submit);
        TestEnv.await(() -> liftDialog() != null);
        assertEquals("电梯1", dialogText(R.id.tv_title));
        assertEquals("目的楼层：8层", dialogText(R.id.tv_target_floor));
        // After the dismiss, liftDialog() returns null until the next call opens a new dialog.
        liftDialog().dismiss();

        RecyclerView often = activity.findViewById(R.id.rv);
        TestEnv.await(() -> often.getChildCount() == 2);
        assertEquals("一栋 1F-12F", ((TextView) often.getChildAt(0)).getText().toString());
        often.getChildAt(0).performClick();
        TestEnv.await(() -> liftDialog() != null);
        // the dialog shows the called route's area (一栋), not the selected tab's (二栋)
        assertEquals("目的楼层：12层", dialogText(R.id.tv_target_floor));
        // The tap on the often-used route adds exactly one stop to area 1's first lift; the stop
        // value is compared as the server stores it.
        assertEquals(1, lift("1", 0).getAsJsonArray("stops").size());
        assertEquals("112", lift("1", 0).getAsJsonArray("stops").get(0).getAsString());
    }

    @Test
    public void pollingStopsOnPauseAndRestartsOnResume() {
        open("13900139000", "yunfan2024");
        click(R.id.bt_submit);
        TestEnv.await(() -> liftDialog() != null);
        // This is the lift's floor in the seed before any timer tick.
        assertEquals("102", lift("1", 0).get("floor").getAsString());

        controller.pause();
        // Ten seconds would be five timer periods. Idling the main looper and the short real sleep
        // give any late response time to land before the seed is read.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(500);
        assertEquals("102", lift("1", 0).get("floor").getAsString());

        controller.resume();
        // Resuming must restart the timer; one period is then enough for the row to reach 3F.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        TestEnv.await(() -> "3F".equals(liftRow(0, R.id.tv_lift_floor)));
    }

    @Test
    public void aCallAnsweredAfterTheScreenClosesShowsNoDialog() {
        open("13900139000", "yunfan2024");
        TestScheduler io = new TestScheduler();
        // This scheduler holds the call request until triggerActions, so the activity can be
        // destroyed before its response arrives.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        click(R.id.bt_submit);
        controller.pause().stop().destroy();
        // Each round runs the io work queued so far and then drains the main looper, so both the
        // request and its delivered response run after the screen is gone.
        for (int i = 0; i < 2; i++) {
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A single recorded call proves the request itself went out.
        assertEquals(1, server.seed().getAsJsonObject("lift").getAsJsonArray("calls").size());
        assertNull(liftDialog());
    }

    /**
     * Logs in before the activity is built. setup() takes it through create, start and resume, and
     * the wait makes each test begin after the first lift list has loaded.
     */
    private void open(String account, String password) {
        TestEnv.login(account, password);
        controller = Robolectric.buildActivity(ElevatorActivity.class).setup();
        activity = controller.get();
        TestEnv.await(() -> ((RecyclerView) activity.findViewById(R.id.rv_lift_info)).getChildCount() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The title view may not hold the click listener itself, so this climbs up through the parents
     * to the first view that has one.
     */
    private void tab(int position) {
        View tab = ((SegmentTabLayout) activity.findViewById(R.id.tab_area)).getTitleView(position);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Dismissed dialogs stay in getShownDialogs, so isShowing filters them out; this returns null
     * when no LiftInfoDialog is open.
     */
    private LiftInfoDialog liftDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LiftInfoDialog && dialog.isShowing()) {
                return (LiftInfoDialog) dialog;
            }
        }
        return null;
    }

    private String dialogText(int id) {
        return ((TextView) liftDialog().findViewById(id)).getText().toString();
    }

    private View row(int position) {
        return ((RecyclerView) activity.findViewById(R.id.rv_lift_info)).getChildAt(position);
    }

    private String liftRow(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** A lift of an area as the stand-in holds it. */
    private JsonObject lift(String area, int index) {
        for (JsonElement e : server.seed().getAsJsonObject("lift").getAsJsonArray("areas")) {
            if (e.getAsJsonObject().get("areaType").getAsString().equals(area)) {
                return e.getAsJsonObject().getAsJsonArray("lifts").get(index).getAsJsonObject();
            }
        }
        return null;
    }
}
