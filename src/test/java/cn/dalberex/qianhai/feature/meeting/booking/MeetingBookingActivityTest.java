/*
 * Tests the room booking screen with a logged-in stub-server session, both for a new booking (room
 * and date given) and for editing an existing one (booking id only). The slot helper reads the
 * time-picker adapter's beans, so the selection and booked state can be checked directly. A
 * booking is checked through the stub server's stored booking, found by id. The confirm dialog
 * that follows a save decides whether attendees are invited. The server numbers its bookings from
 * 10002, so the ids the tests expect depend on how many bookings each test made before.
 */
package cn.dalberex.qianhai.feature.meeting.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.api.ApiClient;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.meeting.bean.TimeSelectBean;
import cn.dalberex.qianhai.feature.meeting.mine.MyMeetingActivity;
import cn.dalberex.qianhai.feature.member.MemberBean;
import cn.dalberex.qianhai.feature.member.MemberSelectActivity;
import cn.dalberex.qianhai.model.req.BookMeetingReq;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import stubserver.MeetingRoutes;
import stubserver.StubServer;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class MeetingBookingActivityTest {

    private StubServer server;
    /**
     * Tomorrow's date in the app's date format, used both to book and to open the screen.
     */
    private String tomorrow;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow = DateUtils.format(day.getTime(), DateUtils.FORMAT_DATE);
    }

    /**
     * A null bookId opens a new booking for roomId on date. A non-null bookId opens that booking
     * for editing, with room and date left null. The screen counts as loaded once the room name
     * has been filled in.
     */
    private MeetingBookingActivity open(String bookId, String roomId, String date) {
        // as MeetingBookingActivity.start builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingBookingActivity.class)
                .putExtra("meeting_id", bookId).putExtra("meeting_room_id", roomId).putExtra("meeting_start_time", date);
        MeetingBookingActivity activity = Robolectric.buildActivity(MeetingBookingActivity.class, intent).setup().get();
        TestEnv.await(() -> ((TextView) activity.findViewById(R.id.tv_meeting_name)).getText().length() > 0);
        return activity;
    }

    private static TimeSelectBean slot(Activity activity, String time) {
        // The slot recycler sits inside the picker view, and its adapter is a BaseQuickAdapter
        // whose data items are TimeSelectBean.
        RecyclerView rv = activity.findViewById(R.id.mts_meeting).findViewById(R.id.recycler_view);
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            TimeSelectBean bean = (TimeSelectBean) o;
            // Matches slots by their time of day in the app's time format, such as "14:30". An
            // unknown time fails the test instead of returning null.
            if (time.equals(DateUtils.format(bean.getCalendar().getTime(), DateUtils.FORMAT_TIME))) {
                return bean;
            }
        }
        throw new AssertionError("no slot " + time);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DasConfirmDialog awaitConfirmDialog() {
        TestEnv.await(() -> ShadowDialog.getLatestDialog() instanceof DasConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        return (DasConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void booksARangeWithSubjectAndAttendeesThenInvitesThem() {
        MeetingBookingActivity activity = open(null, "mr-1201", tomorrow);
        assertEquals("面积：45㎡", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        // A seeded booking covers 14:30, so seeing it marked booked shows that the day's booked
        // spans have loaded before any slot is tapped.
        TestEnv.await(() -> slot(activity, "14:30").isBooked());

        // A start tap and an end tap select the whole range, so the 10:30 slot in between is
        // checked as well.
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "10:00");
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "11:00");
        assertTrue(slot(activity, "10:30").isCheck());
        ((EditText) activity.findViewById(R.id.et_subject)).setText("项目启动会");
        ((EditText) activity.findViewById(R.id.et_subject)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(activity, R.id.iv_member_select);
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberSelectActivity.class.getName(), select.getComponent().getClassName());
        // The member picker's result is delivered by hand, as a list of one member under the
        // "member_select" extra.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("member_select",
                new ArrayList<>(Arrays.asList(new MemberBean("u1005", "李强", "13600136002")))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_select_member).getVisibility());

        click(activity, R.id.iv_meeting_booking);
        DasConfirmDialog dialog = awaitConfirmDialog();
        // The first booking saved in this test is stored under id 10002.
        JsonObject booking = MeetingRoutes.findBooking(server, "10002");
        assertEquals(tomorrow, booking.get("recordTime").getAsString());
        assertEquals("10:00", booking.get("startTime").getAsString());
        assertEquals("11:00", booking.get("endTime").getAsString());
        assertEquals("项目启动会", booking.get("subject").getAsString());
        assertEquals("u1005", booking.getAsJsonArray("userIds").get(0).getAsString());

        // Confirming sends the invitation, which the server records as one invite. The screen then
        // opens the user's meetings and finishes.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        TestEnv.await(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, booking.get("inviteCount").getAsInt());
        assertEquals(MyMeetingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the new booking is a booked span of that day
        MeetingBookingActivity again = open(null, "mr-1201", tomorrow);
        TestEnv.await(() -> slot(again, "10:30").isBooked());
    }

    @Test
    public void aRangeOverABookedSpanAndABookingWithoutRangeOrSubjectAreRefused() {
        // A quarter-hour booking from 16:00 to 16:15, which becomes booking 10002 in the next two
        // tests.
        TestEnv.bookMeeting("mr-1201", tomorrow, "16:00", "16:15", "碰头会");
        MeetingBookingActivity activity = open(null, "mr-1201", tomorrow);
        TestEnv.await(() -> slot(activity, "14:30").isBooked());

        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "13:00");
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "16:00");
        // A range from 13:00 to 16:00 would cover booked spans, so the end tap is refused and
        // 16:00 is not checked.
        assertEquals("存在已被预约时段", ShadowToast.getTextOfLatestToast());
        assertTrue(!slot(activity, "16:00").isCheck());
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "14:30");
        // Tapping a booked slot on its own is refused with a different toast.
        assertEquals("该时段已被预约", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_subject)).setText("周会");
        click(activity, R.id.iv_meeting_booking);
        // With no completed range, saving fails on the time check even though a subject is set.
        assertEquals("请选择预定时间", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_subject)).setText("");
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "14:00");
        // With 13:30 checked, tapping 14:00 completes a range that begins earlier.
        assertTrue(slot(activity, "13:30").isCheck());
        click(activity, R.id.iv_meeting_booking);
        TestEnv.await(() -> "请输入会议主题".equals(ShadowToast.getTextOfLatestToast()));
        // Without a subject nothing is saved, so no booking follows 10002.
        assertNull(MeetingRoutes.findBooking(server, "10003"));

        // the range ends on the end slot of the quarter-hour booking at 16:00
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "15:30");
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "16:15");
        assertEquals("存在已被预约时段", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRangeOverALaterBookingGoesThroughThePreemptDialog() {
        // Here the range covers exactly the booked 16:00 to 16:15 span, and saving leads to the
        // preempt dialog instead of a refusal.
        TestEnv.bookMeeting("mr-1201", tomorrow, "16:00", "16:15", "碰头会");
        MeetingBookingActivity activity = open(null, "mr-1201", tomorrow);
        TestEnv.await(() -> slot(activity, "16:00").isBooked());
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "16:00");
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "16:15");
        ((EditText) activity.findViewById(R.id.et_subject)).setText("周会");
        click(activity, R.id.iv_meeting_booking);
        DasConfirmDialog dialog = awaitConfirmDialog();
        // The dialog names the current holder of the span, and the holder must agree before the
        // room is taken.
        assertEquals("如需抢占会议室，请先和会议室预约人张伟进行沟通确认，对方同意后再进行抢占",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // In this dialog, clicking tv_dialog_cancel carries out the preemption: the old booking is
        // cancelled and a new one is made at 16:00.
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        TestEnv.await(() -> MeetingRoutes.findBooking(server, "10003") != null);
        assertEquals("cancelled", MeetingRoutes.findBooking(server, "10002").get("status").getAsString());
        assertEquals("16:00", MeetingRoutes.findBooking(server, "10003").get("startTime").getAsString());
    }

    @Test
    public void picksARangeInARoomWhoseReplyHasNoBookedList() {
        String path = "/MeetingroomPreBookNewController/getDatasByRecordTimeAndMeetingroomId";
        // Keeps the stub's own handler so that the replacement can call it and then drop packVO
        // from its reply.
        StubServer.Handler status = server.handler(path);
        server.on(path, true, r -> {
            JsonObject res = (JsonObject) status.handle(r);
            res.remove("packVO");
            return res;
        });
        MeetingBookingActivity activity = open(null, "mr-1202", tomorrow);
        // Even with no booked list in the reply, a range can still be picked, and its middle slot
        // is checked.
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "10:00");
        TestEnv.tapSlot(activity.findViewById(R.id.mts_meeting), "11:00");
        assertTrue(slot(activity, "10:30").isCheck());
    }

    @Test
    public void editsTheSubjectAndAttendeesOfABookingThenInvitesThem() {
        // An existing booking with attendee u1005, opened below by its id alone.
        String bookId = TestEnv.bookMeeting("mr-1202", tomorrow, "10:00", "11:00", "周例会", "u1005");
        MeetingBookingActivity activity = open(bookId, null, null);
        assertEquals("听涛阁", ((TextView) activity.findViewById(R.id.tv_meeting_name)).getText().toString());
        assertEquals(tomorrow + " 10:00-11:00", ((TextView) activity.findViewById(R.id.tv_meeting_time)).getText().toString());
        // In edit mode the time shows as text and the slot picker is hidden, so only the subject
        // and attendees can change.
        assertEquals(View.GONE, activity.findViewById(R.id.mts_meeting).getVisibility());
        assertEquals("周例会", ((EditText) activity.findViewById(R.id.et_subject)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_member)).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.et_subject)).setText("周例会（改期讨论）");
        click(activity, R.id.tv_member_select);
        // The returned list replaces the attendees with two members, and the saved booking then
        // holds two user ids.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("member_select", new ArrayList<>(Arrays.asList(
                        new MemberBean("u1005", "李强", "13600136002"), new MemberBean("u1006", "王磊", "13600136003")))));
        click(activity, R.id.iv_meeting_booking);
        DasConfirmDialog dialog = awaitConfirmDialog();
        // An edit gets a different confirm message from a new booking, though the confirm button
        // still sends the invitation.
        assertEquals("会议修改成功！是否需要通知参会人员？", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        JsonObject booking = MeetingRoutes.findBooking(server, bookId);
        assertEquals("周例会（改期讨论）", booking.get("subject").getAsString());
        assertEquals(2, booking.getAsJsonArray("userIds").size());

        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        TestEnv.await(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, booking.get("inviteCount").getAsInt());
    }
}
