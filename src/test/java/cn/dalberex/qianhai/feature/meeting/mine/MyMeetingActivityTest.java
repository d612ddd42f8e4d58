/*
 * Tests of the user's own meetings, split over tabs of a ViewPager. setUp books mr-1202 for
 * tomorrow from 10:00 to 11:00 and keeps the returned id, then opens the screen, so every test
 * starts with that booking listed. list() finds a tab's fragment by the tag FragmentPagerAdapter
 * gives it and lays out its RecyclerView so row() can reach the first row's views. Server-side
 * effects are checked on the stored booking that MeetingRoutes.findBooking returns.
 */
package cn.dalberex.qianhai.feature.meeting.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import stubserver.MeetingRoutes;
import stubserver.StubServer;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class MyMeetingActivityTest {

    private StubServer server;
    /**
     * Id returned by TestEnv.bookMeeting; it finds the stored booking and is matched against the
     * edit screen's extra.
     */
    private String bookId;
    private MyMeetingActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        // Booked for tomorrow so the meeting has not started yet and shows as 未开始.
        bookId = TestEnv.bookMeeting("mr-1202", DateUtils.format(day.getTime(), DateUtils.FORMAT_DATE), "10:00", "11:00", "周例会", "u1005");
        // as MyMeetingActivity.start builds it
        activity = Robolectric.buildActivity(MyMeetingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMeetingActivity.class)).setup().get();
    }

    /** The list of the tab at this position, laid out. */
    private RecyclerView list(int position) {
        // The tag is the pager id and the page position; a page whose fragment has not been
        // created is not found and getView() fails.
        View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
        RecyclerView rv = page.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private View row(int tab, int id) {
        // Each tab here holds at most the one booking, so only position 0 is read.
        return list(tab).findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsMyMeetingWithCallRemindAndEdit() {
        TestEnv.await(() -> list(0).getAdapter().getItemCount() == 1);
        assertEquals("周例会", ((TextView) row(0, R.id.tv_subject)).getText().toString());
        assertEquals("未开始", ((TextView) row(0, R.id.tv_book_status)).getText().toString());
        assertEquals("预定人：张伟", ((TextView) row(0, R.id.tv_master)).getText().toString());

        // Dialling uses the booking's phone number, here the number of the logged-in account.
        click(row(0, R.id.tv_call));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());

        // On this tab tv_cancel sends a reminder rather than cancelling; the server counts it in
        // inviteCount.
        click(row(0, R.id.tv_cancel));
        TestEnv.await(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MeetingRoutes.findBooking(server, bookId).get("inviteCount").getAsInt());

        // The edit screen receives the booking id as meeting_id.
        click(row(0, R.id.tv_again));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(bookId, edit.getStringExtra("meeting_id"));
    }

    @Test
    public void cancellingMovesTheMeetingFromNotStartedToEnded() {
        TabLayout tab = activity.findViewById(R.id.tab);
        // Selecting tab 1 makes its page load its own list.
        tab.getTabAt(1).select();
        TestEnv.await(() -> list(1).getAdapter().getItemCount() == 1);
        assertEquals("取消会议", ((TextView) row(1, R.id.tv_status)).getText().toString());
        // Tab 3 is checked empty first, so the row it shows later can only come from the
        // cancellation.
        TestEnv.await(() -> list(3).getAdapter().getItemCount() == 0);

        click(row(1, R.id.tv_status));
        DasConfirmDialog dialog = (DasConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否取消会议室？", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The confirm click is not followed by an idle; the toast wait lets the request and list
        // update finish.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        TestEnv.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(1).getAdapter().getItemCount());
        // Cancelling adds a status field to the stored booking.
        assertTrue(MeetingRoutes.findBooking(server, bookId).has("status"));

        tab.getTabAt(3).select();
        TestEnv.await(() -> list(3).getAdapter().getItemCount() == 1);
        assertEquals("已取消", ((TextView) row(3, R.id.tv_book_status)).getText().toString());
        // A cancelled meeting shows 已取消 and no longer offers the status action.
        assertEquals(View.GONE, row(3, R.id.tv_status).getVisibility());
    }
}
