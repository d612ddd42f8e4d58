/*
 * Tests the meeting hub screen against a logged-in stub-server session: the card for the current
 * meeting, with its call, door and end or cancel actions, and the search for a free room over a
 * time span. Bookings are made on the server first through TestEnv, then open() builds the hub and
 * waits for its first loads. The search helpers work the slot picker, the two picker dialogs and
 * the submit button, and awaitStarted catches the screens the hub launches. Outcomes are checked
 * through the stub server's stored bookings and seed data.
 */
package cn.dalberex.qianhai.feature.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.meeting.booking.MeetingBookingActivity;
import cn.dalberex.qianhai.feature.meeting.meetinglist.MeetingBookingListActivity;
import cn.dalberex.qianhai.model.req.MeetingBookingListReq;
import stubserver.MeetingRoutes;
import stubserver.StubServer;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class MeetingActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
    }

    /**
     * Formats today plus offset days as a date, so day(1) is tomorrow. Calendar.add carries the
     * change across month and year ends.
     */
    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, offset);
        return DateUtils.format(day.getTime(), DateUtils.FORMAT_DATE);
    }

    /** As MeetingActivity.start builds it, once the first loads are in. */
    private static MeetingActivity open() {
        // Built with the same plain intent that MeetingActivity.start uses, with no extras.
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingActivity.class)).setup().get();
        // Loading is done once either the empty view or the current-meeting card shows. Which one
        // appears depends on whether a booking is current.
        TestEnv.await(() -> activity.findViewById(R.id.llEmptyView).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.cardCurrentMeeting).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(MeetingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, checking a view before its
     * children. When text is given it is compared after casting to TextView, so the type passed
     * must then be a TextView kind.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the option at this index in the picker dialog that is showing. */
    private static void pick(int index) {
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is expected to hold a NumberPicker and a "确定" button. If either is missing,
        // find returns null and this line throws.
        find(root, NumberPicker.class, null).setValue(index);
        click(find(root, TextView.class, "确定"));
    }

    private static Dialog awaitDialog(String content) {
        // Waits until the latest dialog is showing and its content view holds exactly the given
        // text. This also skips any earlier dialog that is still the latest one.
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null
                && content.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    private static Intent awaitStarted(android.app.Activity activity) {
        // A one-element array lets the lambda keep the intent between polls. The short-circuit
        // stops it from taking a second started intent once it has one.
        Intent[] started = new Intent[1];
        TestEnv.await(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void search(MeetingActivity activity, String start, String end) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestEnv.tapSlot(activity.findViewById(R.id.meetTimeSelectView), start);
        TestEnv.tapSlot(activity.findViewById(R.id.meetTimeSelectView), end);
        click(activity.findViewById(R.id.tvMeetingMembers));
        // Picker index 1 gives "7-12人" and index 2 gives "12楼", as the asserts below check.
        pick(1);
        click(activity.findViewById(R.id.tvFloor));
        pick(2);
        assertEquals("7-12人", text(activity, R.id.tvMeetingMembers));
        assertEquals("12楼", text(activity, R.id.tvFloor));
        click(activity.findViewById(R.id.btnSubmit));
    }

    @Test
    public void showsTheStartedMeetingOpensItsDoorAndEndsIt() {
        Calendar now = Calendar.getInstance();
        // Rounds the current minute down to the quarter hour, so 14:37 gives "14:30". The booking
        // has then already started and runs until 23:59, which makes it the current meeting.
        String start = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE) / 15 * 15);
        String bookId = TestEnv.bookMeeting("mr-1202", day(0), start, "23:59", "项目例会");
        MeetingActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardCurrentMeeting).getVisibility());
        assertEquals("听涛阁", text(activity, R.id.tvMeetingInfo));
        assertEquals("项目例会", text(activity, R.id.tvMeetingHost));
        assertEquals("进行中", text(activity, R.id.tvState));
        assertEquals("张伟 13800138000", text(activity, R.id.tvMeetingHostInfo));

        click(activity.findViewById(R.id.ivPhoneCall));
        // The call button starts an intent whose data is a tel: URI holding the host's phone.
        assertEquals("tel:13800138000", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity.findViewById(R.id.tvOpenDoor));
        TestEnv.await(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        // The door action shows as a counter of one on the second seeded meeting room.
        assertEquals(1, server.seed().getAsJsonObject("meeting").getAsJsonArray("rooms").get(1).getAsJsonObject().get("doorOpenCount").getAsInt());

        assertEquals("结束会议", text(activity, R.id.tvEndMeeting));
        click(activity.findViewById(R.id.tvEndMeeting));
        // In this dialog, clicking tv_dialog_cancel carries out the end. Once it has, the hub
        // falls back to its empty view.
        awaitDialog("是否结束会议室？").findViewById(R.id.tv_dialog_cancel).performClick();
        TestEnv.await(() -> activity.findViewById(R.id.llEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ended", MeetingRoutes.findBooking(server, bookId).get("status").getAsString());
    }

    @Test
    public void cancelsAMeetingThatHasNotStarted() {
        String bookId = TestEnv.bookMeeting("mr-1202", day(1), "10:00", "11:00", "周例会");
        MeetingActivity activity = open();
        assertEquals("未开始", text(activity, R.id.tvState));
        // Before the meeting starts, the door button is disabled and the end button offers
        // cancelling instead.
        assertFalse(activity.findViewById(R.id.tvOpenDoor).isEnabled());
        assertEquals("取消会议", text(activity, R.id.tvEndMeeting));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEndMeeting).getVisibility());

        click(activity.findViewById(R.id.tvEndMeeting));
        awaitDialog("是否取消会议室？").findViewById(R.id.tv_dialog_cancel).performClick();
        TestEnv.await(() -> activity.findViewById(R.id.llEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("cancelled", MeetingRoutes.findBooking(server, bookId).get("status").getAsString());
    }

    @Test
    public void findsAFreeRoomForTheSpanAndBooksItWithOneTap() {
        MeetingActivity activity = open();
        search(activity, "10:00", "11:00");
        Intent list = awaitStarted(activity);
        assertEquals(MeetingBookingListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(true, list.getBooleanExtra("booking_tag", false));
        MeetingBookingListReq req = (MeetingBookingListReq) list.getSerializableExtra("booking_req");
        // The request packs tomorrow's date, the picked span, type 2 for the "7-12人" option and
        // floor 12 into one line for a single compare.
        assertEquals(day(1) + " 10:00-11:00 2 12", req.getRecordDate() + " " + req.getStartTime() + "-" + req.getEndTime() + " " + req.getType() + " " + req.getFloor());

        // The list screen is built from the very intent the hub started, so it gets the same
        // extras.
        MeetingBookingListActivity rooms = Robolectric.buildActivity(MeetingBookingListActivity.class, list).setup().get();
        RecyclerView rv = rooms.findViewById(R.id.rv_meeting);
        // Two rooms come back for 10:00-11:00, and the second one is booked below.
        TestEnv.await(() -> rv.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand so that view holders exist, and
        // findViewHolderForAdapterPosition can then return one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        View room = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("荟萃厅", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        click(room.findViewById(R.id.tv_book));
        awaitDialog("您的会议室已经预定成功！是否需要补充会议信息？").findViewById(R.id.tv_dialog_confirm).performClick();
        // The new booking is stored under id 10002, the same id the booking-screen tests expect
        // for the first booking.
        assertEquals("10:00", MeetingRoutes.findBooking(server, "10002").get("startTime").getAsString());
        Intent edit = awaitStarted(rooms);
        // The list screen may start other activities first, so started intents are skipped until
        // the booking edit screen appears.
        while (!MeetingBookingActivity.class.getName().equals(edit.getComponent().getClassName())) {
            edit = awaitStarted(rooms);
        }
        assertEquals(MeetingBookingActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("10002", edit.getStringExtra("meeting_id"));
        // the hub cleared its choices on the booking event
        assertEquals("请选择", text(activity, R.id.tvMeetingMembers));
    }

    @Test
    public void offersTheManualListWhenNoRoomIsFreeForTheSpan() {
        MeetingActivity activity = open();
        search(activity, "14:00", "15:00");
        // When no room is free for 14:00-15:00, confirming this dialog opens the room list in
        // manual mode, with booking_tag set to false.
        awaitDialog("暂无符合您需求的空闲会议室推荐，请调整开会时间，或切换自主选择会议室")
                .findViewById(R.id.tv_dialog_confirm).performClick();
        Intent list = awaitStarted(activity);
        assertEquals(MeetingBookingListActivity.class.getName(), list.getComponent().getClassName());
        assertFalse(list.getBooleanExtra("booking_tag", true));
    }
}
