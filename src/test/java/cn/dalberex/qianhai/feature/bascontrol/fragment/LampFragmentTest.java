/*
 * Robolectric test for the lamp page of ControlTabHost and the group screen it opens. It switches
 * a dimmable lamp and a plain lamp, and sets brightness through the seek bar. It then opens a lamp
 * group in BasGroupDetailActivity, switches a member on, and rebuilds that screen from its Intent.
 * Each step is checked against the devices in the StubServer seed through device() and
 * attribute(), and each command waits for its own success toast.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.bascontrol.BasGroupDetailActivity;
import cn.dalberex.qianhai.feature.bascontrol.ControlTabHost;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.SwitchButton;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LampFragmentTest {

    @Test
    public void switchesAndDimsLampsAndAGroupRowOpensItsLamps() {
        StubServer server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        ControlTabHost host = Robolectric.buildActivity(ControlTabHost.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.tab_layout)).getChildAt(0);
        // Index 3 of the tab strip is the lamp tab.
        TestEnv.click(tabs.getChildAt(3));
        RecyclerView lamps = host.page(LampFragment.class).getView().findViewById(R.id.mRvWind);
        TestEnv.await(() -> lamps.getAdapter().getItemCount() == 4);
        View downlight = TestEnv.row(lamps, 0);
        assertEquals("东区筒灯", text(downlight, R.id.txtName));
        // The dimmable downlight shows its seeded brightness of 80, while the second lamp has no
        // visible seek bar.
        assertEquals(80, ((SeekBar) downlight.findViewById(R.id.seek_bar)).getProgress());
        assertEquals(View.GONE, TestEnv.row(lamps, 1).findViewById(R.id.seek_bar).getVisibility());

        // the dimmable lamp goes off through its brightness, the other through on/off
        TestEnv.click(downlight.findViewById(R.id.mLlControl));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Turning the downlight off writes both S = "0" and OC = "0".
        assertEquals("0", attribute(server, "ea-lamp-1", "S"));
        assertEquals("0", attribute(server, "ea-lamp-1", "OC"));
        // Lets one second of main-looper time pass before the next command, as is done again
        // before the group member's tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        TestEnv.click(TestEnv.row(lamps, 1).findViewById(R.id.mLlControl));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", attribute(server, "ea-lamp-2", "OC"));
        // The plain lamp goes on through OC = "1", and its switch shows as checked.
        assertEquals(true, ((SwitchButton) TestEnv.row(lamps, 1).findViewById(R.id.mSbToggle)).isChecked());

        ShadowToast.reset();
        SeekBar seekBar = TestEnv.row(lamps, 0).findViewById(R.id.seek_bar);
        seekBar.setProgress(60);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand, as on
        // releasing the thumb.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Dimming to 60 also switches the lamp back on, giving S = "60" and OC = "1".
        assertEquals("60", attribute(server, "ea-lamp-1", "S"));
        assertEquals("1", attribute(server, "ea-lamp-1", "OC"));

        View group = TestEnv.row(lamps, 2);
        assertEquals("会议区灯组", text(group, R.id.txtName));
        TestEnv.click(group);
        // TestEnv.started builds the activity that the host started, so the group detail screen
        // can be read.
        BasGroupDetailActivity detail = TestEnv.started(host, BasGroupDetailActivity.class);
        assertEquals("会议区灯组", ((CustomToolbar) detail.findViewById(R.id.toolbar)).getTvTitle().getText().toString());
        RecyclerView members = detail.findViewById(R.id.mRvWind);
        TestEnv.await(() -> members.getAdapter().getItemCount() == 3);
        assertEquals("会议区灯2", text(TestEnv.row(members, 1), R.id.txtName));
        assertFalse(((SwitchButton) TestEnv.row(members, 0).findViewById(R.id.mSbToggle)).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        TestEnv.click(TestEnv.row(members, 0).findViewById(R.id.mLlControl));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // The tapped member is the first entry of the group's members array. Its attributes are
        // read by position: index 1 becomes "100" and index 0 becomes "1".
        JsonObject first = device(server, "ea-lamp-group").getAsJsonArray("members").get(0).getAsJsonObject();
        assertEquals("100", first.getAsJsonArray("attributeList").get(1).getAsJsonObject().get("value").getAsString());
        assertEquals("1", first.getAsJsonArray("attributeList").get(0).getAsJsonObject().get("value").getAsString());

        // re-created by the system, as after a configuration change, it shows the same group
        BasGroupDetailActivity restored = Robolectric.buildActivity(BasGroupDetailActivity.class, detail.getIntent())
                .setup().recreate().get();
        // Polls through the restored instance, not detail, because recreate replaces the activity
        // object.
        TestEnv.await(() -> restored.<RecyclerView>findViewById(R.id.mRvWind).getAdapter().getItemCount() == 3);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Finds a device in the seed by system id, and throws AssertionError naming the id when none
     * matches.
     */
    private static JsonObject device(StubServer server, String systemId) {
        for (JsonElement e : server.seed().getAsJsonObject("bas").getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("systemId").getAsString().equals(systemId)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(systemId);
    }

    /**
     * Looks up an attribute's value by key, not by position, and fails with the key when it is
     * absent.
     */
    private static String attribute(StubServer server, String systemId, String key) {
        for (JsonElement e : device(server, systemId).getAsJsonArray("attributeList")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        throw new AssertionError(key);
    }
}
