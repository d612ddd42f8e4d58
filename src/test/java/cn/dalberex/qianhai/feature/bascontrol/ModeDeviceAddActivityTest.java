/*
 * One end-to-end Robolectric test follows the air slot of a new mode from ModeModifyActivity into
 * ModeDeviceAddActivity and back, then through ModeDeviceEditActivity into a second add screen,
 * and finally saves the mode. Robolectric does not launch the activities that are started for
 * result. So each next screen is built from the intent the previous one recorded, and its result
 * is handed back with receiveResult. The map page's JsBridge, taken from the WebView under
 * X5WebView, is called directly in place of taps in the page. Its reported selection is checked
 * against the list's checkboxes, and the saved mode is then read from the StubServer seed.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.webview.utils.X5WebView;
import cn.dalberex.qianhai.model.BasModeInfoBean;
import cn.dalberex.qianhai.view.CustomToolbar;
import stubserver.StubServer;
import web.JsBridge;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ModeDeviceAddActivityTest {

    @Test
    public void choosesAModesDevicesFromTheListAndTheMapAndTheyReturnToTheMode() throws Exception {
        StubServer server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        // Empty mode_id and mode_type open the screen for a new mode, so every slot starts empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModeModifyActivity.class)
                .putExtra("mode_id", "").putExtra("mode_type", "");
        ModeModifyActivity modify = Robolectric.buildActivity(ModeModifyActivity.class, intent).setup().get();
        RecyclerView slots = modify.findViewById(R.id.rv_mode);
        // An empty slot's handle reads 添加, and tapping it goes to the add screen.
        assertEquals("添加", text(TestEnv.row(slots, 0), R.id.txtHandle));
        TestEnv.click(TestEnv.row(slots, 0).findViewById(R.id.txtHandle));
        ShadowActivity.IntentForResult request = shadowOf(modify).getNextStartedActivityForResult();
        assertEquals(ModeDeviceAddActivity.class.getName(), request.intent.getComponent().getClassName());

        ModeDeviceAddActivity add = Robolectric.buildActivity(ModeDeviceAddActivity.class, request.intent).setup().get();
        assertEquals("A座12层东区", ((TextView) add.findViewById(R.id.tv_select_area)).getText().toString());
        RecyclerView devices = add.findViewById(R.id.rv);
        // The device list loads asynchronously, so the test waits for all three rows.
        TestEnv.await(() -> devices.getAdapter().getItemCount() == 3);
        assertEquals("东区空调3", text(TestEnv.row(devices, 2), R.id.txtName));

        // the map page, served by the stand-in, talks to the screen through DasBasMapJsInterface
        WebView page = (WebView) ((X5WebView) add.findViewById(R.id.webView)).getView();
        String mapUrl = server.baseUrl() + "h5/basmap.html";
        // Waits until the page has been loaded from the server's URL.
        TestEnv.await(() -> mapUrl.equals(shadowOf(page).getLastLoadedUrl()));
        try (InputStream in = new URL(mapUrl).openStream()) {
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Fetches the same page over HTTP to check that it wires up the bridge name and calls
            // app.getDeviceInfo, which the test later calls itself.
            assertTrue(html.contains("window.DasBasMapJsInterface") && html.contains("app.getDeviceInfo("));
        }
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("DasBasMapJsInterface");
        assertEquals("1", bridge.getBasMapType());
        assertEquals(UserSession.getInstance().getToken(), bridge.getUserToken());
        JsonObject area = JsonParser.parseString(bridge.getCurrentBasModeArea()).getAsJsonObject();
        assertEquals("a-12f-east", area.get("areaSystemId").getAsString());
        assertEquals("A座12层", area.get("floorName").getAsString());
        // The bound area and the current mode area are the same JSON object here.
        assertEquals(area, JsonParser.parseString(bridge.getBindAreaInfo()));
        // Nothing is ticked yet, so the checked list is an empty JSON array.
        assertEquals("[]", bridge.getCheckedImg());

        TestEnv.click(TestEnv.row(devices, 0));
        assertTrue(((CheckBox) TestEnv.row(devices, 0).findViewById(R.id.cb_select)).isChecked());
        assertEquals("1", ((TextView) add.findViewById(R.id.tv_select_num)).getText().toString());
        // Ticking a row pushes the whole checked list to the page as a checkedImg call with a JSON
        // array of systemIds.
        assertEquals("javascript:checkedImg('[\"ea-air-1\"]')", shadowOf(page).getLastEvaluatedJavascript());
        // a device tapped on the map
        bridge.getDeviceInfo("{\"systemId\":\"ea-air-2\",\"deviceKey\":\"AIR-EA-02\",\"name\":\"东区空调2\",\"deviceType\":\"air\"}");
        TestEnv.await(() -> "2".equals(((TextView) add.findViewById(R.id.tv_select_num)).getText().toString()));
        assertTrue(((CheckBox) TestEnv.row(devices, 1).findViewById(R.id.cb_select)).isChecked());
        assertEquals("[\"ea-air-1\",\"ea-air-2\"]", bridge.getCheckedImg());

        // The toolbar's right text confirms the choice, finishes the screen and sets its result
        // intent.
        TestEnv.click(((CustomToolbar) add.findViewById(R.id.toolbar)).getTvRight1());
        assertTrue(add.isFinishing());
        Intent result = shadowOf(add).getResultIntent();
        BasModeInfoBean chosen = (BasModeInfoBean) result.getSerializableExtra("select_data");
        // Device type 0 is the air slot, the one the add screen was opened from.
        assertEquals(0, chosen.getDeviceType());
        assertEquals("A座12层东区空调1", chosen.getDataList().get(0).getName());
        // Hands the result back the way the framework would for the request made above.
        shadowOf(modify).receiveResult(request.intent, Activity.RESULT_OK, result);
        RecyclerView airs = TestEnv.row(slots, 0).findViewById(R.id.rv_recyclerView);
        TestEnv.await(() -> airs.getAdapter().getItemCount() == 2);
        assertEquals("编辑", text(TestEnv.row(slots, 0), R.id.txtHandle));

        // the edit screen adds more through the add screen, where the chosen ones are ticked
        TestEnv.click(TestEnv.row(slots, 0).findViewById(R.id.txtHandle));
        // With devices in the slot, the handle reads 编辑 and now starts the edit screen instead.
        Intent editIntent = shadowOf(modify).getNextStartedActivityForResult().intent;
        ModeDeviceEditActivity edit = Robolectric.buildActivity(ModeDeviceEditActivity.class, editIntent).setup().get();
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.rv)).getAdapter().getItemCount());
        TestEnv.click(edit.findViewById(R.id.iv_add));
        Intent more = shadowOf(edit).getNextStartedActivityForResult().intent;
        ModeDeviceAddActivity addMore = Robolectric.buildActivity(ModeDeviceAddActivity.class, more).setup().get();
        RecyclerView moreDevices = addMore.findViewById(R.id.rv);
        TestEnv.await(() -> moreDevices.getAdapter().getItemCount() == 3);
        // The second add screen opens with the two chosen devices already counted and ticked, and
        // the third left unticked.
        assertEquals("2", ((TextView) addMore.findViewById(R.id.tv_select_num)).getText().toString());
        assertTrue(((CheckBox) TestEnv.row(moreDevices, 1).findViewById(R.id.cb_select)).isChecked());
        assertFalse(((CheckBox) TestEnv.row(moreDevices, 2).findViewById(R.id.cb_select)).isChecked());

        ((EditText) modify.findViewById(R.id.et_name)).setText("下班模式");
        TestEnv.click(modify.findViewById(R.id.btn_save));
        TestEnv.await(modify::isFinishing);
        // The seed starts with two modes, so the new mode is appended at index 2.
        JsonObject saved = server.seed().getAsJsonObject("bas").getAsJsonArray("modes").get(2).getAsJsonObject();
        assertEquals("下班模式", saved.get("modeName").getAsString());
        assertEquals("a-12f-east", saved.get("areaId").getAsString());
        JsonArray savedAirs = saved.getAsJsonArray("airList");
        assertEquals("ea-air-2", savedAirs.get(1).getAsJsonObject().get("systemId").getAsString());
        // Each saved device carries a floorType, here "1" for the device chosen on the map.
        assertEquals("1", savedAirs.get(1).getAsJsonObject().get("floorType").getAsString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
