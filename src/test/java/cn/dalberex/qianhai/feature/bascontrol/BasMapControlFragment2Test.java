/*
 * Tests the building-control tab host against the stub server, whose seeded devices, logs and
 * users the helpers read and edit directly. One test covers the status shown to logged-out users,
 * users without an enterprise and users without a region. Others cover the device pages per type,
 * the all on, all off and all pause commands with their confirm dialogs, choosing a region as a
 * bound and as an unbound user, and applying a mode. Each test builds a fresh ControlTabHost and
 * awaits toasts or list sizes, because replies come back through the main looper. setUp resets the
 * server's seed data between tests.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.bascontrol.fragment.AirFragment;
import cn.dalberex.qianhai.feature.bascontrol.fragment.DoorFragment;
import cn.dalberex.qianhai.feature.bascontrol.fragment.LampFragment;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.view.SwitchButton;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BasMapControlFragment2Test {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
    }

    @Test
    public void showsTheStatusOfLoggedOutNoEnterpriseAndNoRegionUsers() {
        // Removes any user kept from earlier work so the logged-out status shows.
        UserSession.getInstance().clearUser();
        ControlTabHost host = open();
        assertEquals("您还未登录，点击登录", statusText(host));
        // The retry view of the logged-out status opens LoginActivity.
        TestEnv.click(host.findViewById(R.id.error_refresh_retry));
        assertEquals(LoginActivity.class.getName(), TestEnv.nextStarted(host).getComponent().getClassName());

        // An account whose status, asserted next, is the no-enterprise one.
        TestEnv.login("13900139000", "yunfan2024");
        host = open();
        assertEquals("抱歉，未能关联到您所在企业，\n 请移步“我的”，或联系管理员进行企业认证", statusText(host));

        // Blanking regionId in the server's user record before logging in gives a session user
        // without a region.
        server.findUser("13800138000").addProperty("regionId", "");
        TestEnv.login("13800138000", "123456");
        ControlTabHost noRegion = open();
        // The no-region status view appears only after loading, so it is awaited.
        TestEnv.await(() -> noRegion.findViewById(R.id.error_user_retry) != null);
        assertEquals("暂未绑定区域，点击选择区域", statusText(noRegion));
        // Without a region the title bar with the area picker stays invisible.
        assertEquals(View.INVISIBLE, noRegion.findViewById(R.id.fl_title).getVisibility());
    }

    @Test
    public void showsTheRegionsDevicesByTypeAndSwitchesAllOfTheShownTypeOnPausedOrOff() {
        TestEnv.login("13800138000", "123456");
        ControlTabHost host = open();
        assertEquals("A座12层东区", ((TextView) host.findViewById(R.id.tv_select_area)).getText().toString());
        // The tab strip's first child holds one view per tab, each with its title in tv_tab_title.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.tab_layout)).getChildAt(0);
        for (int i = 0; i < 4; i++) {
            assertEquals(new String[]{"空调", "门禁", "窗帘", "灯光"}[i],
                    ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab_title)).getText().toString());
        }
        RecyclerView airs = host.page(AirFragment.class).getView().findViewById(R.id.mRvList);
        // The air page has loaded once its list shows the region's four units.
        TestEnv.await(() -> airs.getAdapter().getItemCount() == 4);
        // the air page is shown first, with its all on / off
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_control).getVisibility());
        // All pause is hidden on the air page and shown on the curtain page below.
        assertEquals(View.GONE, host.findViewById(R.id.tvAllPause).getVisibility());

        TestEnv.click(host.findViewById(R.id.tvAllOn));
        assertEquals("是否对空调进行全开操作？", dialogText(R.id.tv_dialog_content));
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only ea-air-2 is expected switched on; ea-air-3 and we-air-1 keep C at 0.
        assertEquals("1", attribute("ea-air-2", "C"));
        assertEquals("0", attribute("ea-air-3", "C"));
        assertEquals("0", attribute("we-air-1", "C"));

        // Tab index 2 is the curtain page, which adds all pause to the controls.
        TestEnv.click(tabs.getChildAt(2));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tvAllPause).getVisibility());
        TestEnv.click(host.findViewById(R.id.tvAllOff));
        assertEquals("是否对窗帘进行全关操作？", dialogText(R.id.tv_dialog_content));
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        // All off for curtains is seen as the device's position reaching 0 in the server data.
        TestEnv.await(() -> device("ea-curtain-2").get("position").getAsInt() == 0);
        // Clears the earlier toast so the await below needs the pause command's own success toast.
        ShadowToast.reset();
        TestEnv.click(host.findViewById(R.id.tvAllPause));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pause leaves curtain attribute C at 255 in the server data.
        assertEquals("255", attribute("ea-curtain-1", "C"));

        TestEnv.click(tabs.getChildAt(1));
        // The door page hides the whole all on / all off bar.
        assertEquals(View.GONE, host.findViewById(R.id.ll_control).getVisibility());
    }

    @Test
    public void allOnAndAllOffPassOverAUnitThatReportsNoAttributes() {
        // Removes the attribute list from one air unit and one lamp and marks both offline, so the
        // all commands meet units that report nothing.
        for (String id : new String[]{"ea-air-3", "ea-lamp-2"}) {
            device(id).remove("attributeList");
            device(id).addProperty("online", false);
        }
        TestEnv.login("13800138000", "123456");
        ControlTabHost host = open();
        RecyclerView airs = host.page(AirFragment.class).getView().findViewById(R.id.mRvList);
        TestEnv.await(() -> airs.getAdapter().getItemCount() == 4);
        TestEnv.click(host.findViewById(R.id.tvAllOn));
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second air row still shows its switch on after the command.
        assertTrue(((SwitchButton) TestEnv.row(airs, 1).findViewById(R.id.switch_button)).isChecked());

        // Tab index 3 opens the lamp page.
        TestEnv.click(((ViewGroup) ((ViewGroup) host.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(3));
        RecyclerView lamps = host.page(LampFragment.class).getView().findViewById(R.id.mRvWind);
        TestEnv.await(() -> lamps.getAdapter().getItemCount() == 4);
        // Reset so the await matches the all off toast, not the earlier all on one.
        ShadowToast.reset();
        TestEnv.click(host.findViewById(R.id.tvAllOff));
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first lamp row shows off, and ea-lamp-1's OC attribute is 0 in the server data.
        assertFalse(((SwitchButton) TestEnv.row(lamps, 0).findViewById(R.id.mSbToggle)).isChecked());
        assertEquals("0", attribute("ea-lamp-1", "OC"));
    }

    @Test
    public void aChosenRegionReloadsEveryTabAndFromNoRegionIsSavedToTheProfile() {
        TestEnv.login("13800138000", "123456");
        ControlTabHost host = open();
        RecyclerView airs = host.page(AirFragment.class).getView().findViewById(R.id.mRvList);
        TestEnv.await(() -> airs.getAdapter().getItemCount() == 4);
        TestEnv.click(host.findViewById(R.id.tv_select_area));
        // Picks the second area row, which must read 西区; the dialog must close on the tap.
        chooseArea(1, "西区");
        assertEquals("A座12层西区", ((TextView) host.findViewById(R.id.tv_select_area)).getText().toString());
        // The air list reloads for the new area with its two units, and the door page reloads too.
        TestEnv.await(() -> airs.getAdapter().getItemCount() == 2);
        assertEquals("西区空调1", text(TestEnv.row(airs, 0), R.id.txtName));
        RecyclerView doors = host.page(DoorFragment.class).getView().findViewById(R.id.mRvList);
        TestEnv.await(() -> doors.getAdapter().getItemCount() == 2);
        assertEquals("西区大门", text(TestEnv.row(doors, 0), R.id.tv_door_name));
        // Switching area from the title bar leaves the user's saved regionId on the server
        // unchanged.
        assertEquals("a-12f-east", server.findUser("13800138000").get("regionId").getAsString());

        // Unbinding the server-side user and logging in again gives a session with no region.
        server.findUser("13800138000").addProperty("regionId", "");
        TestEnv.login("13800138000", "123456");
        ControlTabHost noRegion = open();
        TestEnv.await(() -> noRegion.findViewById(R.id.error_user_retry) != null);
        // From the no-region status, the retry view opens the same area dialog.
        TestEnv.click(noRegion.findViewById(R.id.error_user_retry));
        chooseArea(1, "西区");
        // Choosing from no region binds it: the success toast shows and both the server record and
        // the session user get the new regionId.
        TestEnv.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a-12f-west", server.findUser("13800138000").get("regionId").getAsString());
        assertEquals("a-12f-west", UserSession.getInstance().getUserInfo().getRegionId());
        // The title bar returns once a region is bound, showing the chosen area.
        TestEnv.await(() -> noRegion.findViewById(R.id.fl_title).getVisibility() == View.VISIBLE);
        assertEquals("A座12层西区", ((TextView) noRegion.findViewById(R.id.tv_select_area)).getText().toString());
    }

    @Test
    public void appliesAModeOfTheRegionAfterConfirmingAndOpensMyModes() {
        TestEnv.login("13800138000", "123456");
        ControlTabHost host = open();
        // The second mode tab shows the mode list and its edit button.
        ViewGroup modeTabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.table_mode)).getChildAt(0);
        TestEnv.click(modeTabs.getChildAt(1));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_mode_contain).getVisibility());
        RecyclerView modes = host.findViewById(R.id.rv_mode);
        // the modes may come before the floors: until then the tab shows its loading view over the list
        TestEnv.await(() -> modes.isShown() && modes.getAdapter().getItemCount() == 2);
        assertEquals("会议模式", text(TestEnv.row(modes, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_edit).getVisibility());

        // Tapping a mode first asks to apply it to the current area; nothing is sent before
        // confirming.
        TestEnv.click(TestEnv.row(modes, 0));
        assertEquals("是否将东区设置为会议模式?", dialogText(R.id.tv_dialog_content));
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        TestEnv.await(() -> "命令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Applying the first mode turns air on at 22, moves the curtain to position 0 and sets
        // lamp S to 40.
        assertEquals("1", attribute("ea-air-2", "C"));
        assertEquals("22", attribute("ea-air-2", "SET"));
        assertEquals(0, device("ea-curtain-2").get("position").getAsInt());
        assertEquals("40", attribute("ea-lamp-1", "S"));
        // The log entry is awaited on its own because it may be written after the toast.
        TestEnv.await(() -> server.seed().getAsJsonObject("bas").getAsJsonArray("logs").size() > 0);
        JsonObject log = server.seed().getAsJsonObject("bas").getAsJsonArray("logs").get(0).getAsJsonObject();
        assertEquals("mode", log.get("type").getAsString());
        assertEquals("会议模式", log.get("name").getAsString());

        // The edit button opens ModeEditListActivity.
        TestEnv.click(host.findViewById(R.id.iv_edit));
        assertEquals(ModeEditListActivity.class.getName(), TestEnv.nextStarted(host).getComponent().getClassName());
    }

    /**
     * Checks the floor name of the row at this position in the open area dialog, taps it and
     * requires the dialog to close.
     */
    private void chooseArea(int position, String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView areas = dialog.findViewById(R.id.rv_area);
        View row = TestEnv.row(areas, position);
        assertEquals(name, text(row, R.id.tv_floor_name));
        TestEnv.click(row);
        assertFalse(dialog.isShowing());
    }

    /**
     * A fresh host each time, so it loads for whichever user UserSession holds at that moment.
     */
    private static ControlTabHost open() {
        return Robolectric.buildActivity(ControlTabHost.class).setup().get();
    }

    /**
     * Reads the hint of the last view added to mv_load: that view itself if it is a TextView, else
     * its first child.
     */
    private static String statusText(ControlTabHost host) {
        ViewGroup status = host.findViewById(R.id.mv_load);
        View view = status.getChildAt(status.getChildCount() - 1);
        TextView hint = view instanceof TextView ? (TextView) view : (TextView) ((ViewGroup) view).getChildAt(0);
        return hint.getText().toString();
    }

    /**
     * Fails unless the latest dialog is still showing, then returns that view's text.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Looks up a device by systemId in the server's seed data, which the commands update, so edits
     * to it change what the server serves; an unknown id fails.
     */
    private JsonObject device(String systemId) {
        for (JsonElement e : server.seed().getAsJsonObject("bas").getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("systemId").getAsString().equals(systemId)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(systemId);
    }

    /**
     * Returns an attribute value of a device as a string; a missing key fails the test.
     */
    private String attribute(String systemId, String key) {
        for (JsonElement e : device(systemId).getAsJsonArray("attributeList")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        throw new AssertionError(key);
    }
}
