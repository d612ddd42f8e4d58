/*
 * Robolectric test for the door page of ControlTabHost. It selects the second tab, waits for the
 * region's three doors, and taps the first row to open that door. The StubServer seed then records
 * one opening and the logged-in user's id on that door.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.bascontrol.ControlTabHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DoorFragmentTest {

    @Test
    public void listsTheRegionsDoorsAndATapOpensOne() {
        StubServer server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        ControlTabHost host = Robolectric.buildActivity(ControlTabHost.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.tab_layout)).getChildAt(0);
        // Index 1 of the tab strip is the door tab.
        TestEnv.click(tabs.getChildAt(1));
        RecyclerView doors = host.page(DoorFragment.class).getView().findViewById(R.id.mRvList);
        TestEnv.await(() -> doors.getAdapter().getItemCount() == 3);
        assertEquals("东区侧门", ((TextView) TestEnv.row(doors, 1).findViewById(R.id.tv_door_name)).getText().toString());

        // A tap on the whole row sends the open command, with no separate button.
        TestEnv.click(TestEnv.row(doors, 0));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject door = server.seed().getAsJsonObject("bas").getAsJsonArray("doors").get(0).getAsJsonObject();
        assertEquals(1, door.get("openCount").getAsInt());
        assertEquals("u1001", door.get("openedBy").getAsString());
    }
}
