/*
 * Robolectric tests for the screen where a logged-in user edits the home functions. It has a small
 * grid of saved choices, an editable grid shown in edit mode, and a catalogue of groups whose
 * cells add functions. The grid helper measures and lays out a RecyclerView before each read so
 * its children exist. The drag helper plays a long-press drag through the grid's ItemTouchHelper
 * with synthetic touch events. The tests check the four-to-eight limits, the order saved to the
 * stub server's myFunctions for u1001, and the IndexRefreshEvent posted on save.
 */
package cn.dalberex.qianhai.feature.index.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bus.EventBus;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreFunctionActivityTest {

    private StubServer server;
    private MoreFunctionActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        activity = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        // Setup is complete once the catalogue shows its two groups.
        TestEnv.await(() -> grid(R.id.rv_all_function).getChildCount() == 2);
    }

    @Test
    public void editsReordersAndSavesMyFunctions() {
        List<Object> events = new ArrayList<>();
        // Collects every IndexRefreshEvent posted on the bus during this test.
        EventBus.getDefault().toObservable(IndexRefreshEvent.class).subscribe(events::add);
        assertEquals(5, grid(R.id.rv_my_function_small).getChildCount());

        activity.findViewById(R.id.tv_edit).performClick();
        // In edit mode, tapping a saved cell opens the full editable grid.
        grid(R.id.rv_my_function_small).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_my_function).getVisibility());
        // remove 访客预约, add 食堂菜单 and 停车缴费
        grid(R.id.rv_my_function).getChildAt(3).performClick();
        catalogue(1, 0).performClick();
        catalogue(1, 1).performClick();
        // Five saved, minus one removed, plus two added leaves six cells, with the last added at
        // index 5.
        assertEquals("停车缴费", name(grid(R.id.rv_my_function).getChildAt(5)));
        // drag 一卡通 (third) onto 报事报修 (fourth)
        drag(grid(R.id.rv_my_function), 2, 3);
        // After the drag, the card function sits where the repair function was.
        assertEquals("一卡通", name(grid(R.id.rv_my_function).getChildAt(3)));

        activity.findViewById(R.id.tv_finish).performClick();
        TestEnv.await(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray chosen = server.seed().getAsJsonObject("home").getAsJsonObject("myFunctions").getAsJsonArray("u1001");
        // The saved ids must follow the edited grid's order exactly.
        assertEquals("[\"m-meeting\",\"m-toilet\",\"m-repair\",\"m-card\",\"m-canteen\",\"m-parking\"]", chosen.toString());
        // Saving posts exactly one refresh event for the home screen.
        assertEquals(1, events.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_my_function).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_my_function_small).getVisibility());
    }

    @Test
    public void keepsFourToEightFunctions() {
        activity.findViewById(R.id.tv_edit).performClick();
        // Starting from five, one removal gives four. The next removal is refused with a toast and
        // the count stays at four.
        grid(R.id.rv_my_function_small).getChildAt(0).performClick();
        grid(R.id.rv_my_function).getChildAt(4).performClick();
        grid(R.id.rv_my_function).getChildAt(0).performClick();
        assertEquals("最少设置四个常用应用", ShadowToast.getTextOfLatestToast());
        assertEquals(4, grid(R.id.rv_my_function).getChildCount());

        // Adding five cells to four fills the grid to eight. The fifth add is refused with a
        // toast.
        for (int i = 0; i < 5; i++) {
            catalogue(1, i).performClick();
        }
        assertEquals("最多设置八个服务", ShadowToast.getTextOfLatestToast());
        assertEquals(8, grid(R.id.rv_my_function).getChildCount());

        // nothing was saved; cancel folds the grid and reloads the saved five
        assertEquals(5, server.seed().getAsJsonObject("home").getAsJsonObject("myFunctions").getAsJsonArray("u1001").size());
        activity.findViewById(R.id.tv_toolbar_left).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rv_my_function).getVisibility());
        TestEnv.await(() -> grid(R.id.rv_my_function_small).getChildCount() == 5);
    }

    private RecyclerView grid(int id) {
        RecyclerView rv = activity.findViewById(id);
        // AT_MOST lets the grid take its content height up to 4000 pixels, and layout uses that
        // measured size. Every cell is then laid out, so getChildAt finds it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv;
    }

    /** A function cell of the catalogue group at this position. */
    private View catalogue(int group, int position) {
        // Each catalogue group row holds its own inner grid of cells. The inner grid is read after
        // its parent grid has been laid out.
        RecyclerView cells = grid(R.id.rv_all_function).getChildAt(group).findViewById(R.id.rv_labelList);
        return cells.getChildAt(position);
    }

    private String name(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Holds a cell, then moves it onto another cell and lets go. */
    private void drag(RecyclerView rv, int from, int to) {
        View source = rv.getChildAt(from);
        View target = rv.getChildAt(to);
        // The press starts at the source cell's centre.
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // Every event shares one down time. Later events use the current uptime, as a real gesture
        // would.
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // the long press, as the gesture detector reports it
        ((ItemTouchHelper) rv.getItemDecorationAt(0)).startDrag(rv.getChildViewHolder(source));
        // a little past the target's centre, as a finger does
        float tx = target.getLeft() + target.getWidth() * 0.8f;
        float ty = target.getTop() + target.getHeight() / 2f;
        // Ten equal steps toward the target: from x=100 to tx=300 the moves go 120, 140, up to
        // 300. After each move the looper runs 20 ms and the grid is laid out again, so
        // ItemTouchHelper sees current cell positions and can swap.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            grid(rv.getId());
        }
        // The release is followed by 500 ms of looper time for the settle animation, then a fresh
        // layout, so the children are read in their new order.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        grid(rv.getId());
    }
}
