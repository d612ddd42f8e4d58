/*
 * Robolectric tests for the air-conditioner page of ControlTabHost. setUp logs in, builds the tab
 * host and waits until the AirFragment list holds four units, and the tall screen qualifier gives
 * the list room for every row. The tests click rows and the control dialog, then compare what the
 * screen shows with the device attributes in the StubServer seed, found through attr().
 * setAttribute writes a value into the seed directly to model a change made at the unit itself.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.bascontrol.ControlTabHost;
import cn.dalberex.qianhai.view.SwitchButton;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AirFragmentTest {

    private StubServer server;
    private RecyclerView airs;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        // Sets this region's loadingTime to 3, the 3 s the command runs in the first test. It is
        // written before the host is built so the page's first load already sees it.
        server.seed().getAsJsonObject("bas").getAsJsonObject("regions").getAsJsonObject("a-12f-east").addProperty("loadingTime", 3);
        ControlTabHost host = Robolectric.buildActivity(ControlTabHost.class).setup().get();
        airs = host.page(AirFragment.class).getView().findViewById(R.id.mRvList);
        // Polls until the adapter reports four units before any test touches a row.
        TestEnv.await(() -> airs.getAdapter().getItemCount() == 4);
    }

    @Test
    public void switchesAUnitOnThenSetsItAndReReadsItsStatusAfterTheCommand() {
        View row = TestEnv.row(airs, 1);
        assertEquals("东区空调2", text(row, R.id.txtName));
        // Before it is switched on, the second unit shows a pair of dashes in place of a
        // temperature.
        assertEquals("— —", text(row, R.id.txtValue));
        TestEnv.click(row.findViewById(R.id.layout_click));
        // The switch and the value 26 show at once, before the server answers, while the toast
        // below waits for the command's reply.
        assertTrue(((SwitchButton) TestEnv.row(airs, 1).findViewById(R.id.switch_button)).isChecked());
        assertEquals("26度", text(TestEnv.row(airs, 1), R.id.txtValue));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the switch-on as C = "1" for this unit.
        assertEquals("1", attribute("ea-air-2", "C"));
        // set at the unit itself while the command runs (3 s here): the app shows it once it reads
        // the unit's status again
        setAttribute("ea-air-2", "SET", "27");
        // The screen shows 27 only after the app reads the unit again, so this polls instead of
        // asserting at once.
        TestEnv.await(() -> "27度".equals(text(TestEnv.row(airs, 1), R.id.txtValue)));

        // Tapping the row itself, not its switch area, opens the settings dialog, which starts
        // from the current 27℃.
        TestEnv.click(TestEnv.row(airs, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("东区空调2", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("27℃", ((TextView) dialog.findViewById(R.id.tv_temp)).getText().toString());
        TestEnv.click(dialog.findViewById(R.id.tv_temp_up));
        TestEnv.click(dialog.findViewById(R.id.tv_temp_up));
        // Two taps on the up button take the shown value from 27℃ to 28℃.
        assertEquals("28℃", ((TextView) dialog.findViewById(R.id.tv_temp)).getText().toString());
        TestEnv.click(dialog.findViewById(R.id.rb_mode_heat));
        TestEnv.click(dialog.findViewById(R.id.rb_fan_high));
        // Clearing the earlier success toast makes the await below wait for this command's own
        // reply.
        ShadowToast.reset();
        TestEnv.click(dialog.findViewById(R.id.tv_dialog_confirm));
        // The dialog closes on confirm, before the command's reply arrives.
        assertFalse(dialog.isShowing());
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Heat mode and high fan are stored as MS = "3" and FS = "3", next to SET = "28".
        assertEquals("28", attribute("ea-air-2", "SET"));
        assertEquals("3", attribute("ea-air-2", "MS"));
        assertEquals("3", attribute("ea-air-2", "FS"));
        // The mode and fan labels come from the re-read status, so the mode label is polled for.
        TestEnv.await(() -> "制热".equals(text(TestEnv.row(airs, 1), R.id.txtMode)));
        assertEquals("高风", text(TestEnv.row(airs, 1), R.id.txtStatus));
    }

    @Test
    public void aCommandTheStandInRefusesShowsItsMessage() {
        // The server refuses commands to the third unit. The toast shows its message naming the
        // unit as offline, and C stays "0".
        View row = TestEnv.row(airs, 2);
        assertEquals("东区空调3", text(row, R.id.txtName));
        TestEnv.click(row.findViewById(R.id.layout_click));
        TestEnv.await(() -> "东区空调3已离线，操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", attribute("ea-air-3", "C"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Finds one attribute object of a device in the seed by system id and key. The object returned
     * is the seed's own, so setAttribute writes through it. It throws AssertionError with both
     * names when there is no match.
     */
    private com.google.gson.JsonObject attr(String systemId, String key) {
        for (JsonElement d : server.seed().getAsJsonObject("bas").getAsJsonArray("devices")) {
            if (d.getAsJsonObject().get("systemId").getAsString().equals(systemId)) {
                for (JsonElement e : d.getAsJsonObject().getAsJsonArray("attributeList")) {
                    if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        throw new AssertionError(systemId + " " + key);
    }

    private String attribute(String systemId, String key) {
        return attr(systemId, key).get("value").getAsString();
    }

    private void setAttribute(String systemId, String key, String value) {
        attr(systemId, key).addProperty("value", value);
    }
}
