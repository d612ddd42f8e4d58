/*
 * Robolectric tests that drive the meeting-room list against the StubServer from TestEnv, with a
 * fresh server and login before each test. Each test opens the activity from an intent built as
 * the activity's own start method builds it, then waits with TestEnv.await until the
 * asynchronously loaded room list matches. Filters are set by clicking an icon, which shows a
 * popup, and then clicking the popup row whose condition text matches. click() idles the main
 * looper after each click so posted work has run before the next check. laidOut() gives a
 * RecyclerView a fixed size so its view holders exist.
 */
package cn.dalberex.qianhai.feature.meeting.meetinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.meeting.booking.MeetingBookingActivity;
import cn.dalberex.qianhai.feature.window.MeetingGuidanceActivity;
import cn.dalberex.qianhai.model.req.MeetingBookingListReq;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;
import stubserver.StubServer;
import util.AppPrefs;
import util.DateUtils;
import util.DensityUtils;

@RunWith(RobolectricTestRunner.class)
public class MeetingBookingListActivityTest {

    /**
     * Kept so a test can replace a route's handler before the activity sends its first request.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
    }

    /** As MeetingBookingListActivity.start(context, false, null) builds it. */
    private static MeetingBookingListActivity openManual() {
        // The cast selects the Serializable overload of putExtra, since a bare null matches
        // several overloads and would not compile; booking_tag false with no request is the manual
        // mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingBookingListActivity.class)
                .putExtra("booking_tag", false).putExtra("booking_req", (java.io.Serializable) null);
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first requests have been sent.
        return Robolectric.buildActivity(MeetingBookingListActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click handler posted to the main thread, such as showing a popup or
        // dialog, before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Without a measure and layout pass a RecyclerView has no children here, and
        // findViewHolderForAdapterPosition returns null; 4000px tall leaves room for every row of
        // these short lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** Clicks the condition with this text in a list of the filter popup. */
    private static void choose(int list, String condition) {
        // Only valid right after the click that opens the popup, because it reads the most
        // recently shown popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        RecyclerView rv = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list));
        // Each position must have a view holder, so every option has to fit in the laid-out
        // height; the first row with equal text is clicked and the method returns.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            if (condition.equals(((TextView) item.findViewById(R.id.tv_condition)).getText().toString())) {
                click(item);
                return;
            }
        }
        throw new AssertionError("no condition " + condition);
    }

    private static List<String> rooms(MeetingBookingListActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = activity.findViewById(R.id.rv_meeting);
        // Reads the adapter's data rather than its views, so no layout is needed and the wait can
        // poll it freely.
        for (Object room : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(((MeetingBookingListRes.ResultListBean) room).getMeetingroomName());
        }
        return names;
    }

    @Test
    public void filtersRoomsByFloorDateAndSizeShowsTheirBookedSpansAndBooksOne() {
        // Moves at least one day ahead and stops at the first day of month 1 to 9, so its label is
        // "0" plus one digit; from the 28th of a 31-day month it steps 29, 30, 31 and stops on the
        // 1st.
        Calendar target = Calendar.getInstance();
        do {
            target.add(Calendar.DAY_OF_YEAR, 1);
        } while (target.get(Calendar.DAY_OF_MONTH) > 9);
        String date = DateUtils.format(target.getTime(), DateUtils.FORMAT_DATE);
        // Gives mr-1201 one booked hour on the target day, which the time dialog shows later.
        TestEnv.bookMeeting("mr-1201", date, "09:00", "10:00", "晨会");

        MeetingBookingListActivity activity = openManual();
        // Unfiltered, the list holds four rooms; each floor choice then narrows it, to one room on
        // 10楼 and two on 12楼.
        TestEnv.await(() -> rooms(activity).size() == 4);
        click(activity.findViewById(R.id.iv_floor));
        choose(R.id.rv_floor, "10楼");
        TestEnv.await(() -> rooms(activity).equals(Arrays.asList("远航厅")));
        click(activity.findViewById(R.id.iv_floor));
        choose(R.id.rv_floor, "12楼");
        TestEnv.await(() -> rooms(activity).equals(Arrays.asList("听涛阁", "荟萃厅")));

        click(activity.findViewById(R.id.iv_date));
        // Year options appear only when the target falls in the next year, as when the test runs
        // in the last days of a year; the year must be chosen before month and day.
        if (target.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            choose(R.id.rv_floor, target.get(Calendar.YEAR) + "年");
        }
        // Month labels are unpadded numbers, while day labels are two digits.
        choose(R.id.rv_month, (target.get(Calendar.MONTH) + 1) + "月");
        choose(R.id.rv_day, "0" + target.get(Calendar.DAY_OF_MONTH) + "日");
        // The date label is rebuilt from characters 5 to 6 and 8 onward of the formatted date,
        // giving the month and day.
        assertEquals(date.substring(5, 7) + "月" + date.substring(8) + "日", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());

        click(activity.findViewById(R.id.iv_member));
        // The size options are shown in a list that reuses the rv_floor id.
        choose(R.id.rv_floor, "7-12人");
        // Floor 12楼 and size 7-12人 together leave one room, so filters combine rather than replace
        // each other.
        TestEnv.await(() -> rooms(activity).equals(Arrays.asList("荟萃厅")));
        assertEquals("7-12人", ((TextView) activity.findViewById(R.id.tv_member)).getText().toString());

        // The list is laid out again because the filtered data was bound after the earlier layout.
        View room = laidOut(activity.findViewById(R.id.rv_meeting)).findViewHolderForAdapterPosition(0).itemView;
        click(room.findViewById(R.id.tv_time));
        Dialog slots = ShadowDialog.getLatestDialog();
        // The first slot row shows the booked span, four spaces, then the booker's name.
        assertEquals("09:00-10:00    张伟", ((TextView) ((android.view.ViewGroup) slots.findViewById(R.id.ll_slots)).getChildAt(0)).getText().toString());
        slots.dismiss();

        click(room.findViewById(R.id.tv_book));
        Intent book = shadowOf(activity).getNextStartedActivity();
        // Other started intents, such as the guide opened on the first list, are skipped until the
        // booking screen's intent turns up; if none does, book ends as null and the next assertion
        // throws.
        while (book != null && !MeetingBookingActivity.class.getName().equals(book.getComponent().getClassName())) {
            book = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("mr-1201", book.getStringExtra("meeting_room_id"));
        // The start-time extra carries just the chosen date string.
        assertEquals(date, book.getStringExtra("meeting_start_time"));
    }

    @Test
    public void startsTheDateFilterFromTheDeviceClockWhenTheServerTimeFails() {
        // Every call to the server-time route now fails with an error code, so the date filter
        // cannot start from server time.
        server.on("/MeetingroomPreBookNewController/getMeetingTime", true, r -> {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "服务器繁忙");
        });
        // opening hours kept from an earlier visit
        AppPrefs.setStartTime("08:00");
        AppPrefs.setEndTime("22:00");
        MeetingBookingListActivity activity = openManual();
        TestEnv.await(() -> rooms(activity).size() == 4);
        // The date label falls back to today on the device clock, formatted as MM月dd日.
        assertEquals(DateUtils.format(new Date(), "MM月dd日"), ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void listsTheSmartPicksWhenARoomComesWithoutBookedSpans() {
        String path = "/MeetingroomPreBookNewController/getmeetingroomList";
        // The stock handler is kept so the replacement can build the normal response and only
        // change it.
        StubServer.Handler list = server.handler(path);
        server.on(path, true, r -> {
            JsonObject res = (JsonObject) list.handle(r);
            // Only the first room of the response loses its booked spans; the other rooms keep
            // theirs.
            res.getAsJsonArray("data").get(0).getAsJsonObject().remove("packVO");
            return res;
        });
        Calendar day = Calendar.getInstance();
        // Tomorrow from 10:00 to 11:00 is the request the smart pick is made for, passed with
        // booking_tag true.
        day.add(Calendar.DAY_OF_YEAR, 1);
        MeetingBookingListReq req = new MeetingBookingListReq();
        req.setRecordDate(DateUtils.format(day.getTime(), DateUtils.FORMAT_DATE));
        req.setStartTime("10:00");
        req.setEndTime("11:00");
        // as MeetingBookingListActivity.start(context, true, req) builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingBookingListActivity.class)
                .putExtra("booking_tag", true).putExtra("booking_req", req);
        MeetingBookingListActivity activity = Robolectric.buildActivity(MeetingBookingListActivity.class, intent).setup().get();
        TestEnv.await(() -> rooms(activity).size() == 4);
        // the room sent without booked spans shows the requested span on its time line
        RecyclerView rv = activity.findViewById(R.id.rv_meeting);
        MeetingBookingListRes.ResultListBean room = (MeetingBookingListRes.ResultListBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        // With no booked spans sent, the room's first span entry is the requested one and is
        // marked selected.
        assertTrue(room.getPackVO().get(0).isSelect());
    }

    @Test
    public void showsTheGuideOnceOverTheFirstRoomList() {
        MeetingBookingListActivity activity = openManual();
        // The first opening starts the guide screen and records in AppPrefs that it was shown.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingGuidanceActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(AppPrefs.isGuideShown());
        // A second opening starts nothing, since the flag is already set.
        assertNull(shadowOf(openManual()).getNextStartedActivity());

        MeetingGuidanceActivity shown = Robolectric.buildActivity(MeetingGuidanceActivity.class, guide).setup().get();
        View content = shown.findViewById(R.id.layout_content);
        // The status bar height counts only when hasStatusBar reports false.
        int statusBar = DensityUtils.hasStatusBar(shown) ? 0 : DensityUtils.getStatusBarHeight(shown);
        // Expected top padding is 79dp plus that status bar term plus 45dp, each converted with
        // dp2px.
        assertEquals(DensityUtils.dp2px(shown, 79) + statusBar + DensityUtils.dp2px(shown, 45), content.getPaddingTop());
        // A tap anywhere on the content finishes the guide.
        content.performClick();
        assertTrue(shown.isFinishing());
    }
}
