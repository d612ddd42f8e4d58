/*
 * Robolectric tests for the common-route list in EditFloorActivity and its add and edit screen in
 * AddFloorActivity, checked against the routes the StubServer seed holds for the logged-in user.
 * Robolectric does not launch started activities, so each child screen is built by hand from the
 * Intent the list started. routes() then reads the seed to confirm what the server stored. The
 * first test also counts IndexRefreshEvent posts on the EventBus to see how often the index page
 * is asked to reload, and it disposes that subscription at the end.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import bus.EventBus;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import cn.dalberex.qianhai.model.req.FloorAddEditReq;
import cn.dalberex.qianhai.view.CustomToolbar;
import io.reactivex.disposables.Disposable;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditFloorActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
    }

    @Test
    public void addsEditsAndDeletesCommonRoutes() {
        // The subscription is made before any screen exists, so every IndexRefreshEvent posted
        // during the test is collected.
        List<Object> refreshes = new ArrayList<>();
        Disposable d = EventBus.getDefault().toObservable(IndexRefreshEvent.class).subscribe(refreshes::add);
        ActivityController<EditFloorActivity> list = Robolectric.buildActivity(EditFloorActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.mRv);
        TestEnv.await(() -> rv.getChildCount() == 2);
        // With two seeded routes the header shows 2 used, next to a limit of 4.
        assertEquals("2", text(list.get().findViewById(R.id.mTvApplyNum)));
        assertEquals("4", text(list.get().findViewById(R.id.mTvLimitNum)));

        // add: 1F-12F by default, start picked as 3F, then swapped
        click(((CustomToolbar) list.get().findViewById(R.id.toolbar)).getTvRight1());
        // getNextStartedActivity returns the Intent that the toolbar button started and consumes
        // it, so a later call returns the next one.
        AddFloorActivity add = Robolectric.buildActivity(AddFloorActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        TestEnv.await(() -> "12F".equals(text(add.findViewById(R.id.tvEndFloor))));
        click(add.findViewById(R.id.tvStartFloor));
        // Picks option index 2 for the start floor, which reads as 3F. The default 1F-12F becomes
        // 3F-12F, and the swap turns it into 12F-3F.
        TestEnv.pickOption(2);
        click(add.findViewById(R.id.ivSwap));
        click(add.findViewById(R.id.btnSure));
        TestEnv.await(add::isFinishing);
        // The new route comes after the two seeded ones, at index 2, and is stored with the codes
        // 112 and 103.
        JsonObject added = routes().get(2);
        assertEquals("112", added.get("fromFloor").getAsString());
        assertEquals("103", added.get("toFloor").getAsString());
        assertEquals("一栋 12F-3F", added.get("titleName").getAsString());
        assertEquals(1, refreshes.size());

        // Pausing and resuming the list makes it fetch again, which brings in the third row.
        list.pause().resume();
        TestEnv.await(() -> rv.getChildCount() == 3);
        assertEquals("一栋 12F-3F", text(rv.getChildAt(2).findViewById(R.id.txtTitle)));

        // edit the first route: swap and save
        click(rv.getChildAt(0).findViewById(R.id.tvEdit));
        // The Intent is kept so the same route can be opened again for the delete step.
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        AddFloorActivity editor = Robolectric.buildActivity(AddFloorActivity.class, edit).setup().get();
        assertEquals("编辑常用呼梯", ((CustomToolbar) editor.findViewById(R.id.toolbar)).getTvTitle().getText().toString());
        click(editor.findViewById(R.id.ivSwap));
        click(editor.findViewById(R.id.btnSure));
        TestEnv.await(editor::isFinishing);
        // After the swap the first route runs from 112 to 101, so it was stored from 101 to 112
        // before.
        assertEquals("112", routes().get(0).get("fromFloor").getAsString());
        assertEquals("101", routes().get(0).get("toFloor").getAsString());

        // delete it through the confirm dialog
        AddFloorActivity remover = Robolectric.buildActivity(AddFloorActivity.class, edit).setup().get();
        // A fresh AddFloorActivity built from the same edit Intent offers delete in the toolbar's
        // right slot. Confirming the dialog removes the route and finishes the screen.
        click(((CustomToolbar) remover.findViewById(R.id.toolbar)).getTvRight1());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        TestEnv.await(remover::isFinishing);
        // The count is back to two, and the second seeded route now comes first.
        assertEquals(2, routes().size());
        assertEquals("二栋 1F-8F", routes().get(0).get("titleName").getAsString());
        // add, edit and delete each ask the index page to reload
        assertEquals(3, refreshes.size());
        // Disposing keeps this list from collecting events posted by later tests.
        d.dispose();
    }

    @Test
    public void addingStopsAtTheRouteLimit() {
        // Saves two more routes straight through the API so the user is at the limit of 4 before
        // the list opens. The end name is built from the code, so "103".substring(2) gives "3" and
        // the name "3F".
        for (String to : new String[]{"103", "104"}) {
            FloorAddEditReq req = new FloorAddEditReq();
            req.setArea("1");
            req.setStart_floor("101");
            req.setEnd_floor(to);
            req.setStart_name("1F");
            req.setEnd_name(to.substring(2) + "F");
            // blockingFirst waits for each save, so both routes exist on the server before the
            // activity loads.
            ApiClient.getInstance().getApi().saveCommonLift(req).blockingFirst();
        }
        ActivityController<EditFloorActivity> list = Robolectric.buildActivity(EditFloorActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.mRv);
        TestEnv.await(() -> rv.getChildCount() == 4);

        click(((CustomToolbar) list.get().findViewById(R.id.toolbar)).getTvRight1());
        // At the limit the add button only shows a toast and starts nothing, and the server still
        // holds 4 routes.
        assertEquals("最多添加4个常用呼梯", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        assertEquals(4, routes().size());
    }

    private List<JsonObject> routes() {
        List<JsonObject> routes = new ArrayList<>();
        // Keeps only the logged-in user's routes from the seed, in seed order, which is the order
        // the tests index into.
        for (JsonElement e : server.seed().getAsJsonObject("lift").getAsJsonArray("commonLifts")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals("u1001")) {
                routes.add(e.getAsJsonObject());
            }
        }
        return routes;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the main looper's queued tasks so the work posted by the click finishes before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
