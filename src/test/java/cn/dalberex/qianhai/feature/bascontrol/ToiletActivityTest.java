/*
 * Robolectric tests for ToiletActivity. Each test logs in against the StubServer from TestEnv,
 * reads row texts from whichever ToiletFragment2 page is resumed, and edits the server's seeded
 * stall data to check that the screen picks up the change. setUp swaps the RxJava computation
 * scheduler for a TestScheduler, so the periodic refresh fires only when a test advances the
 * clock. tearDown restores the RxJava hooks so later tests get real schedulers again.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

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

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.bascontrol.fragment.ToiletFragment2;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ToiletActivityTest {

    /** Drives the 5 s refresh timer. */
    private final TestScheduler clock = new TestScheduler();
    private StubServer server;
    private ToiletActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.server();
        // This is installed before any activity is built, so a timer created on the computation
        // scheduler runs on the virtual clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        TestEnv.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        // Without this reset the TestScheduler would stay installed for every later test run in
        // the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void showsFreeStallsPerGenderAndRefreshesEveryFiveSeconds() {
        activity = Robolectric.buildActivity(ToiletActivity.class).setup().get();
        assertEquals("男士卫生间", ((SlidingTabLayout) activity.findViewById(R.id.tl_tabs)).getTitleView(0).getText().toString());
        // Polls until the second row reads free 0 of 3, so the first page has loaded before row 0
        // is checked.
        TestEnv.await(() -> "空闲 0/3".equals(row(1, R.id.tv_toilet_free)));
        assertEquals("一栋3层", row(0, R.id.tv_toilet_name));
        assertEquals("男", row(0, R.id.tv_toilet_gender));
        assertEquals("空闲 2/4", row(0, R.id.tv_toilet_free));

        // Sets the first stall of seeded toilet 1 to "0". After 5 virtual seconds the second row
        // goes from 0/3 to 1/3, so "0" counts as a free stall here.
        stalls(1).set(0, new JsonPrimitive("0"));
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        TestEnv.await(() -> "空闲 1/3".equals(row(1, R.id.tv_toilet_free)));

        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Switching to the second tab resumes the other ToiletFragment2, so row() now reads from
        // that page, whose row 1 starts at 2/3.
        TestEnv.await(() -> "空闲 2/3".equals(row(1, R.id.tv_toilet_free)));
        assertEquals("女", row(0, R.id.tv_toilet_gender));
        assertEquals("二栋5层", row(1, R.id.tv_toilet_name));
        // Seeded toilet 3 is the row at position 1 of this page, as the change from 2/3 to 3/3
        // after the next tick shows.
        stalls(3).set(1, new JsonPrimitive("0"));
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        TestEnv.await(() -> "空闲 3/3".equals(row(1, R.id.tv_toilet_free)));
    }

    @Test
    public void aRecreatedScreenStillShowsEachPagesToilets() {
        ActivityController<ToiletActivity> controller = Robolectric.buildActivity(ToiletActivity.class).setup();
        // recreate() destroys and rebuilds the activity, so this checks that the restored pages
        // bind again and still load the first page's rows.
        activity = controller.recreate().get();
        TestEnv.await(() -> "空闲 0/3".equals(row(1, R.id.tv_toilet_free)));
    }

    /** A text of a row of the page shown. */
    private String row(int position, int id) {
        // Uses the first resumed ToiletFragment2, which is the page shown. It returns null while
        // no page is resumed or the list has no child at position, which lets await keep polling.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToiletFragment2 && fragment.isResumed()) {
                RecyclerView rv = fragment.getView().findViewById(R.id.mRvWind);
                return rv.getChildCount() > position
                        ? ((TextView) rv.getChildAt(position).findViewById(id)).getText().toString() : null;
            }
        }
        return null;
    }

    private JsonArray stalls(int toilet) {
        // Returns one toilet's stalls array from the seed itself, so edits made through it change
        // what the server answers on its next read.
        return server.seed().getAsJsonObject("lift").getAsJsonArray("toilets").get(toilet).getAsJsonObject().getAsJsonArray("stalls");
    }
}
