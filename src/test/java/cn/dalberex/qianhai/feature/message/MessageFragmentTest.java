/*
 * Tests the message fragment, hosted in an activity by TestEnv.host. setUp starts the stub server
 * and clears the user session, so a test is a guest unless it calls open(), which logs in first
 * and waits until rows and the unread count have loaded. The tests cover the guest prompt, paging
 * with load-more, the unread count and dots as reminders are read, and marking everything read.
 * Helpers look up views in the fragment's root, and rows() lays out the list on every call so
 * getChildAt sees the current rows.
 */
package cn.dalberex.qianhai.feature.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.meeting.mine.MyMeetingActivity;
import cn.dalberex.qianhai.feature.message.search.SearchMessageActivity;
import cn.dalberex.qianhai.feature.mine.enterprise.EnterpriseActivity;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private StubServer server;
    private MessageFragment fragment;

    @Before
    public void setUp() {
        server = TestEnv.server();
        // Without this a session left by an earlier login would make the guest test see a
        // logged-in user.
        UserSession.getInstance().clearUser();
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        fragment = TestEnv.host(MessageFragment.newInstance());
        // Marking all read is hidden from guests.
        assertEquals(View.GONE, find(R.id.mTv_all_read).getVisibility());
        find(R.id.error_user_retry).performClick();
        TestEnv.started(activity(), LoginActivity.class);
    }

    @Test
    public void showsWorkRemindersPageByPageWithTheUnreadCount() {
        open();
        assertEquals("工作提醒", ((CommonTabLayout) find(R.id.tab_layout)).getTitleView(0).getText().toString());
        // The unread badge starts at 2, matching the two rows that show a dot.
        assertEquals("2", text(R.id.mTv_msgNum));
        // The first page holds 10 reminders.
        assertEquals(10, rows().getChildCount());
        assertEquals("会议提醒：季度经营分析会", rowTitle(0));
        assertEquals(View.VISIBLE, rows().getChildAt(0).findViewById(R.id.iv_dot).getVisibility());
        assertEquals(View.GONE, rows().getChildAt(2).findViewById(R.id.iv_dot).getVisibility());

        ((SmartRefreshLayout) find(R.id.sl_refresh)).autoLoadMore();
        TestEnv.await(() -> rows().getChildCount() == 12);
        assertEquals("消防演练提醒", rowTitle(11));

        find(R.id.iv_search).performClick();
        Intent search = TestEnv.nextStarted(activity());
        assertEquals(SearchMessageActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is opened for message type 2.
        assertEquals(2, search.getIntExtra("message_type", 0));
    }

    @Test
    public void readingARemindersOpensItsTargetAndLowersTheCount() {
        open();
        // Reading row 1 opens its target and lowers the badge from 2 to 1.
        rows().getChildAt(1).performClick();
        TestEnv.started(activity(), EnterpriseActivity.class);
        TestEnv.await(() -> "1".equals(text(R.id.mTv_msgNum)));
        assertEquals(View.GONE, rows().getChildAt(1).findViewById(R.id.iv_dot).getVisibility());

        // Reading row 0, the last unread one, opens the meeting list and hides the badge.
        rows().getChildAt(0).performClick();
        TestEnv.started(activity(), MyMeetingActivity.class);
        TestEnv.await(() -> find(R.id.mTv_msgNum).getVisibility() == View.GONE);

        // Row 2 was already read; it opens a web page whose address comes from the reminder.
        rows().getChildAt(2).performClick();
        Intent page = TestEnv.nextStarted(activity());
        assertEquals(DasWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://park.example/visitor/3", page.getStringExtra("url"));
    }

    @Test
    public void marksAllRead() {
        open();
        // After the toast both the badge and the dots are cleared, including row 1's.
        find(R.id.mTv_all_read).performClick();
        TestEnv.await(() -> "标记成功".equals(ShadowToast.getTextOfLatestToast()));
        TestEnv.await(() -> find(R.id.mTv_msgNum).getVisibility() == View.GONE
                && rows().getChildAt(0).findViewById(R.id.iv_dot).getVisibility() == View.GONE);
        assertEquals(View.GONE, rows().getChildAt(1).findViewById(R.id.iv_dot).getVisibility());
    }

    private void open() {
        TestEnv.login("13800138000", "123456");
        fragment = TestEnv.host(MessageFragment.newInstance());
        // Each part guards the next: the list view may not exist yet, and the badge text arrives
        // with its own response.
        TestEnv.await(() -> rows() != null && rows().getChildCount() > 0 && text(R.id.mTv_msgNum).length() > 0);
    }

    private Activity activity() {
        return fragment.getActivity();
    }

    private View find(int id) {
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The reminder list, laid out tall enough for every row. */
    private RecyclerView rows() {
        RecyclerView rv = (RecyclerView) find(R.id.rv);
        // Null before the fragment's list exists, which lets open() poll before loading finishes.
        if (rv != null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 8000);
        }
        return rv;
    }

    private String rowTitle(int position) {
        return ((TextView) rows().getChildAt(position).findViewById(R.id.mTv_title)).getText().toString();
    }
}
