/*
 * Robolectric tests for the home fragment, hosted through TestEnv.host and filled from the stub
 * server's seeded home JSON. Helpers let each test reach views inside the card list. find forces a
 * tall layout of the mRvIndex RecyclerView so every card is bound before a lookup, and text, grid,
 * tile and bannerPage build on it. Tests change the seed in place and call refresh to see the
 * change. They also read the seed's logs, doors, runModes, lift calls and messages to check what
 * the screen sent. The guest test skips login, so it sees only the public cards.
 */
package cn.dalberex.qianhai.feature.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.bascontrol.ElevatorActivity;
import cn.dalberex.qianhai.feature.card.MetroCardActivity;
import cn.dalberex.qianhai.feature.index.more.MoreFunctionActivity;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.meeting.MeetingActivity;
import cn.dalberex.qianhai.feature.message.notify.NotifyMessageActivity;
import cn.dalberex.qianhai.feature.mine.enterprise.EnterpriseActivity;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.view.TextBannerView;
import dialog.LiftInfoDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private StubServer server;
    /**
     * Set by open. Every helper reads views or the host activity through it, so open must run
     * first in each test.
     */
    private IndexFragment fragment;

    @Before
    public void setUp() {
        server = TestEnv.server();
        // Clears any stored user so each test starts logged out. open logs in only when it is
        // given an account.
        UserSession.getInstance().clearUser();
    }

    @Test
    public void showsTheCardsAndTheWeatherAndRefreshes() {
        open("13800138000", "123456");
        // These texts come from the seeded weather, door and mode cards, read after open's wait.
        // Tile 4 of the function grid and the two wind tiles check that the grids were bound from
        // the seed.
        assertEquals("26℃", text(R.id.mTvOc));
        assertEquals("湿度  65%", text(R.id.mTvHumidity));
        assertEquals("35", text(R.id.mTvPm));
        assertEquals("1F", text(R.id.tv_start_floor));
        assertEquals("A座大堂", text(R.id.tv_deviceName));
        assertEquals("上班模式", text(R.id.tv_modName));
        assertEquals("报事报修", ((TextView) grid(R.id.rv_index_function).getChildAt(4).findViewById(R.id.tv_functionName)).getText().toString());
        assertEquals(2, grid(R.id.mRvWind).getChildCount());

        // The seed is changed in place. refresh asks for a reload, and await allows for the reply
        // arriving later.
        home().getAsJsonArray("doors").get(0).getAsJsonObject().addProperty("deviceName", "B座大堂");
        home().getAsJsonObject("weather").addProperty("temp", "28℃");
        refresh();
        TestEnv.await(() -> "B座大堂".equals(text(R.id.tv_deviceName)) && "28℃".equals(text(R.id.mTvOc)));
    }

    @Test
    public void aGuestSeesThePublicCardsAndIsSentToLogIn() {
        open(null, null);
        // For a guest, the lift and door cards are not in the list, so find returns null for their
        // views.
        assertNull(find(R.id.tv_start_floor));
        assertNull(find(R.id.rv_often_door));
        // The headline banner's first child holds the first notice title, which a guest can also
        // see.
        assertEquals("端午节放假通知", ((TextView) ((TextBannerView) find(R.id.tv_headline)).getChildAt(0)).getText().toString());
        tile(R.id.rv_index_function, 0).performClick();
        // Both a function tile and the more-notices link send a guest to the login screen instead
        // of the service.
        TestEnv.started(activity(), LoginActivity.class);
        find(R.id.tv_more_notice).performClick();
        TestEnv.started(activity(), LoginActivity.class);
    }

    @Test
    public void theAirQualityBandsColourTheIndex() {
        open("13800138000", "123456");
        // Each row holds a raw index, its expected label and its colour. Rows at both edges of a
        // band check its bounds: 50 stays 优 and 51 becomes 良. 501 and -1 fall outside every band
        // and get their own labels, both in black_333.
        Object[][] bands = {
                {"0", "优", R.color.green_aqi}, {"50", "优", R.color.green_aqi},
                {"51", "良", R.color.yellow_light}, {"100", "良", R.color.yellow_light},
                {"101", "轻度污染", R.color.yellow_dark}, {"150", "轻度污染", R.color.yellow_dark},
                {"151", "中度污染", R.color.red_aqi}, {"200", "中度污染", R.color.red_aqi},
                {"201", "重度污染", R.color.red_purple}, {"300", "重度污染", R.color.red_purple},
                {"301", "严重污染", R.color.red_maroon}, {"500", "严重污染", R.color.red_maroon},
                {"501", "爆表", R.color.black_333}, {"-1", "其它", R.color.black_333}};
        for (Object[] band : bands) {
            // Writing the index into the seed's weather changes what the next reload returns.
            home().getAsJsonObject("weather").addProperty("airQuatity", (String) band[0]);
            String expected = band[0] + " " + band[1];
            // refresh returns true, so calling it inside the condition asks for a reload whenever
            // await evaluates the condition, and the text comparison alone decides the result.
            TestEnv.await(() -> refresh() && expected.equals(text(R.id.mTvWeatherQuality)));
            // The expected text is used as the assertion message, so a failure names the band that
            // broke.
            assertEquals(expected, activity().getResources().getColor((Integer) band[2]),
                    ((TextView) find(R.id.mTvWeatherQuality)).getCurrentTextColor());
        }
    }

    @Test
    public void opensServicesFromTilesBannersNoticesAndImages() {
        open("13800138000", "123456");
        tile(R.id.rv_index_function, 0).performClick();
        TestEnv.started(activity(), MeetingActivity.class);
        // A function tap is expected to append a log entry of type function to the seed.
        assertEquals("function", lastLog().get("type").getAsString());
        tile(R.id.rv_index_function, 2).performClick();
        TestEnv.started(activity(), MetroCardActivity.class);
        tile(R.id.rv_index_function, 3).performClick();
        // Tile 3 opens a web page, and its url travels as the url extra of the started intent.
        assertEquals("https://park.example/visitor", TestEnv.nextStarted(activity()).getStringExtra("url"));

        find(R.id.tv_more).performClick();
        TestEnv.started(activity(), MoreFunctionActivity.class);

        bannerPage(0).performClick();
        TestEnv.started(activity(), MeetingActivity.class);
        // Opening a banner also raises that banner's view count on the server from 0 to 1. await
        // covers the request finishing after the screen has started.
        TestEnv.await(() -> home().getAsJsonArray("banners").get(0).getAsJsonObject().get("views").getAsInt() == 1);
        assertEquals("banner", lastLog().get("type").getAsString());

        find(R.id.iv_single_image).performClick();
        assertEquals("https://park.example/summer", TestEnv.nextStarted(activity()).getStringExtra("url"));

        tile(R.id.mRvWind, 1).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // With the messaging app not installed, tile 1 of the wind grid only shows a toast and
        // starts nothing.
        assertNull(org.robolectric.Shadows.shadowOf(activity()).getNextStartedActivity());
    }

    @Test
    public void aWorkerWithoutAnEnterpriseIsAskedToCertify() {
        // This account belongs to a worker without an enterprise, so function taps should stop at
        // a certification dialog.
        open("13700137000", "888888");
        tile(R.id.rv_index_function, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("系统检查你尚未进行企业认证，请先认证企业",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Nothing is started until the dialog is confirmed. Confirming leads to the enterprise
        // screen.
        assertNull(org.robolectric.Shadows.shadowOf(activity()).getNextStartedActivity());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        TestEnv.started(activity(), EnterpriseActivity.class);
    }

    @Test
    public void callsTheLiftOfTheCardAfterSwappingFloors() {
        open("13800138000", "123456");
        assertEquals("8F", text(R.id.tv_end_floor));
        // The swap exchanges the start and end floor labels, 1F and 8F.
        find(R.id.iv_index_swap).performClick();
        assertEquals("8F", text(R.id.tv_start_floor));
        assertEquals("1F", text(R.id.tv_end_floor));

        find(R.id.tv_call_lift).performClick();
        TestEnv.await(() -> ShadowDialog.getLatestDialog() instanceof LiftInfoDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("电梯1", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The first lift call recorded by the server must carry the swapped floors as its from and
        // to values.
        JsonObject call = server.seed().getAsJsonObject("lift").getAsJsonArray("calls").get(0).getAsJsonObject();
        assertEquals("208", call.get("fromFloor").getAsString());
        assertEquals("201", call.get("toFloor").getAsString());

        // Tapping the start floor opens the full lift screen.
        find(R.id.tv_start_floor).performClick();
        TestEnv.started(activity(), ElevatorActivity.class);
    }

    @Test
    public void opensADoorOfTheCard() {
        open("13800138000", "123456");
        find(R.id.tv_deviceName).performClick();
        TestEnv.await(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        // One tap on the door name raises that door's open count in the seed from 0 to 1.
        assertEquals(1, home().getAsJsonArray("doors").get(0).getAsJsonObject().get("openCount").getAsInt());
        // The door log can land after the toast, so it has its own wait, and the null check keeps
        // lastLog safe while the log list is still empty.
        TestEnv.await(() -> lastLog() != null && "door".equals(lastLog().get("type").getAsString()));
    }

    @Test
    public void runsAModeOfTheCardAfterConfirming() {
        open("13800138000", "123456");
        tile(R.id.rv_index_bas_mode, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A mode tile first asks for confirmation. Nothing is sent before that, as the empty
        // runModes shows.
        assertEquals("是否将东区设置为上班模式?", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals(0, home().getAsJsonArray("runModes").size());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        TestEnv.await(() -> "控制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hm-work", home().getAsJsonArray("runModes").get(0).getAsJsonObject().get("id").getAsString());

        // Unlike the first tile, the second tile's run is expected to reach runModes here without
        // a confirm tap.
        tile(R.id.rv_index_bas_mode, 1).performClick();
        TestEnv.await(() -> home().getAsJsonArray("runModes").size() == 2);
    }

    @Test
    public void aNoticeOpensItsPageAndIsMarkedRead() {
        open("13800138000", "123456");
        TextBannerView notices = (TextBannerView) find(R.id.tv_headline);
        // The notice banner holds two notices. Tapping the second one opens its page and is
        // expected to add one reader to msg-5.
        assertEquals(2, notices.getChildCount());
        notices.getChildAt(1).performClick();
        assertEquals("https://park.example/notice/5", TestEnv.nextStarted(activity()).getStringExtra("url"));
        TestEnv.await(() -> message("msg-5").getAsJsonArray("readBy").size() == 1);

        find(R.id.tv_more_notice).performClick();
        TestEnv.started(activity(), NotifyMessageActivity.class);
    }

    private void open(String account, String password) {
        if (account != null) {
            TestEnv.login(account, password);
        }
        fragment = TestEnv.host(IndexFragment.newInstance());
        // The fragment counts as ready once the banner card exists and the temperature text is
        // non-empty, which shows the home data has been bound.
        TestEnv.await(() -> find(R.id.banner_view) != null && ((TextView) find(R.id.mTvOc)).length() > 0);
    }

    /** Pulls to refresh (the stand-in has no gesture); a refresh still running is left to end. */
    private boolean refresh() {
        ((SmartRefreshLayout) fragment.getView().findViewById(R.id.mRefresh)).autoRefresh();
        // Always returns true so the call can sit inside an await condition joined with &&.
        return true;
    }

    private Activity activity() {
        return fragment.getActivity();
    }

    private JsonObject home() {
        return server.seed().getAsJsonObject("home");
    }

    private JsonObject message(String id) {
        // Linear search of the seeded messages by id. It returns null when no message has that id.
        for (JsonElement e : server.seed().getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject lastLog() {
        int size = home().getAsJsonArray("logs").size();
        // Returns null when nothing has been logged yet, otherwise the newest entry.
        return size == 0 ? null : home().getAsJsonArray("logs").get(size - 1).getAsJsonObject();
    }

    /** Finds a view of the screen, laying the card list out tall enough to hold every card. */
    private View find(int id) {
        RecyclerView rv = fragment.getView().findViewById(R.id.mRvIndex);
        // An exact 1080 by 8000 layout lets the RecyclerView bind every card at once. With a
        // screen-sized height, cards beyond it would not be bound and findViewById would return
        // null for them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        View view = find(id);
        // A card that is absent yields null text instead of a cast failure.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private RecyclerView grid(int id) {
        return (RecyclerView) find(id);
    }

    private View tile(int gridId, int position) {
        // Uses the child index, which matches the adapter position only while every tile of the
        // grid is laid out, as find's tall layout makes sure.
        return grid(gridId).getChildAt(position);
    }

    private View bannerPage(int position) {
        // The banner widget's first child is taken to be its ViewPager, and pages are read by
        // child index.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) ((ViewGroup) find(R.id.banner_view)).getChildAt(0);
        return pager.getChildAt(position);
    }
}
