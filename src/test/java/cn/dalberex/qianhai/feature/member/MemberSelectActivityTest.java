/*
 * Tests the attendee picker and the editor for chosen attendees. The picker loads an eight-person
 * directory from the stub server, jumps with a side index bar, filters with a search box and keeps
 * choices made while filtered, then returns them under member_select. The editor receives two
 * members, deletes one and returns the rest under select_members. clickRow() lays out a list
 * before clicking a child view of one row, because unlaid rows have no view holders.
 */
package cn.dalberex.qianhai.feature.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class MemberSelectActivityTest {

    @Before
    public void setUp() {
        // Called for the stub server setup; the returned server is not needed in these tests.
        TestEnv.server();
        TestEnv.login("13800138000", "123456");
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Reads names from the adapter's data, which follows the search filter.
        for (Object member : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(((MemberBean) member).getTrueName());
        }
        return names;
    }

    /** Clicks a child view of the row at this position. */
    private static void clickRow(RecyclerView rv, int position, int id) {
        // 8000px tall so any row of these lists has a view holder; the click's posted work is
        // idled before returning.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksAttendeesFromTheIndexedDirectoryWithSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberSelectActivity.class)
                .putExtra("member_select", new ArrayList<MemberBean>());
        MemberSelectActivity activity = Robolectric.buildActivity(MemberSelectActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        TestEnv.await(() -> rv.getAdapter().getItemCount() == 8);
        assertEquals(Arrays.asList("Alice", "安然", "陈晨", "陈静", "李强", "王磊", "张伟", "赵敏"), names(rv));
        // the index bar holds the letters A C L W Z; touching the fourth shows it
        View indexBar = activity.findViewById(R.id.index_bar);
        // The bar gets a 500px height so touches can be mapped: y 350 lies in the fourth fifth of
        // it, matching the fourth of five letters.
        indexBar.layout(0, 0, 24, 500);
        indexBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 350, 0));
        assertEquals("W", ((TextView) activity.findViewById(R.id.tv_sidebar)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText("陈");
        assertEquals(Arrays.asList("陈晨", "陈静"), names(rv));
        // Position 1 of the filtered list is 陈静, chosen by its checkbox.
        clickRow(rv, 1, R.id.cb);
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        // With the search cleared, position 4 of the full list is 李强, chosen by clicking the row
        // itself; the earlier choice survives the filter change.
        clickRow(rv, 4, R.id.ll_content);
        assertEquals("已选择：2人", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());

        activity.findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<MemberBean> selected = (List<MemberBean>) result.getSerializableExtra("member_select");
        // The result holds the two chosen members in directory order.
        assertEquals(Arrays.asList("陈静", "李强"), Arrays.asList(selected.get(0).getTrueName(), selected.get(1).getTrueName()));
    }

    @Test
    public void reviewsAndRemovesTheChosenAttendees() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberEditActivity.class)
                .putExtra("select_members", new ArrayList<>(Arrays.asList(
                        new MemberBean("u1004", "陈静", "13600136001"), new MemberBean("u1005", "李强", "13600136002"))));
        MemberEditActivity activity = Robolectric.buildActivity(MemberEditActivity.class, intent).setup().get();
        assertEquals("已选择：2人", ((TextView) activity.findViewById(R.id.selected_num)).getText().toString());

        // Deleting position 0 removes 陈静 and the count drops from 2 to 1.
        clickRow(activity.findViewById(R.id.rv), 0, R.id.ib_delete);
        assertEquals("已选择：1人", ((TextView) activity.findViewById(R.id.selected_num)).getText().toString());
        activity.findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<MemberBean> left = (List<MemberBean>) shadowOf(activity).getResultIntent().getSerializableExtra("select_members");
        assertEquals(1, left.size());
        assertEquals("李强", left.get(0).getTrueName());
    }
}
