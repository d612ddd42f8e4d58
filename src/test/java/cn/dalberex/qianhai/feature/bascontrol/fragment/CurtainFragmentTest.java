/*
 * Robolectric test for the curtain page of ControlTabHost. It opens the third tab, waits for three
 * curtains, and presses the open, pause and close buttons on rows. After each command's success
 * toast it checks the curtain device in the StubServer seed, found by system id through curtain(),
 * for its position and for the first attribute's value read by state().
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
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
public class CurtainFragmentTest {

    @Test
    public void opensPausesAndClosesACurtain() {
        StubServer server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        ControlTabHost host = Robolectric.buildActivity(ControlTabHost.class).setup().get();
        // The tab strip is the first child of the tab layout, and its child at index 2 is the
        // curtain tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.tab_layout)).getChildAt(0);
        TestEnv.click(tabs.getChildAt(2));
        RecyclerView curtains = host.page(CurtainFragment.class).getView().findViewById(R.id.mRvList);
        TestEnv.await(() -> curtains.getAdapter().getItemCount() == 3);
        View first = TestEnv.row(curtains, 0);
        assertEquals("东区窗帘1", ((TextView) first.findViewById(R.id.tv_curtain_name)).getText().toString());

        TestEnv.click(first.findViewById(R.id.rb_open));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Opening moves the seeded position to 100 and sets the first attribute to "1".
        assertEquals(100, curtain(server, "ea-curtain-1").get("position").getAsInt());
        assertEquals("1", state(server, "ea-curtain-1"));

        // The toast is reset first so the await catches the pause's own reply and not the open's.
        ShadowToast.reset();
        TestEnv.click(TestEnv.row(curtains, 0).findViewById(R.id.rb_pause));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pause stores "255" and leaves the position where open left it, at 100.
        assertEquals("255", state(server, "ea-curtain-1"));
        assertEquals(100, curtain(server, "ea-curtain-1").get("position").getAsInt());

        ShadowToast.reset();
        // Close is sent to the second curtain and moves its position to 0 with the state "0".
        TestEnv.click(TestEnv.row(curtains, 1).findViewById(R.id.rb_close));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", state(server, "ea-curtain-2"));
        assertEquals(0, curtain(server, "ea-curtain-2").get("position").getAsInt());
    }

    private static JsonObject curtain(StubServer server, String systemId) {
        for (JsonElement e : server.seed().getAsJsonObject("bas").getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("systemId").getAsString().equals(systemId)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(systemId);
    }

    private static String state(StubServer server, String systemId) {
        // Reads the first entry of attributeList by position, not by key, so the state has to stay
        // first in the seed.
        return curtain(server, systemId).getAsJsonArray("attributeList").get(0).getAsJsonObject().get("value").getAsString();
    }
}
