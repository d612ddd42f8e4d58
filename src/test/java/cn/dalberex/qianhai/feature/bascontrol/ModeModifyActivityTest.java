/*
 * Robolectric tests of ModeModifyActivity, which adds or edits a mode made of air, curtain and
 * lamp slots, each slot holding a nested device list. The tests log in and open the screen by
 * mode_id. They change device states through the rows, the air dialog and a seek bar, then check
 * the seed of the StubServer after a save or delete, along with toasts and confirm dialogs.
 * Screens started for result are built from the recorded intent, and their results are passed back
 * with receiveResult. The first test also hosts the control tab in ControlTabHost, to check that
 * its mode list follows the save and the delete.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.SwitchButton;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ModeModifyActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
    }

    @Test
    public void editsAModesDeviceStatesAndSavesItThenTheControlTabShowsIt() {
        ControlTabHost tab = Robolectric.buildActivity(ControlTabHost.class).setup().get();
        // Taps the second child of table_mode's first child; after that, the tab's rv_mode lists
        // the two seeded modes.
        TestEnv.click(((ViewGroup) ((ViewGroup) tab.findViewById(R.id.table_mode)).getChildAt(0)).getChildAt(1));
        RecyclerView tabModes = tab.findViewById(R.id.rv_mode);
        TestEnv.await(() -> tabModes.getAdapter().getItemCount() == 2);

        ModeModifyActivity modify = edit("mode-1001-1");
        assertEquals("模式编辑", ((CustomToolbar) modify.findViewById(R.id.toolbar)).getTvTitle().getText().toString());
        EditText name = modify.findViewById(R.id.et_name);
        // The mode loads asynchronously, so the name is awaited before any rows are read.
        TestEnv.await(() -> "会议模式".equals(name.getText().toString()));
        RecyclerView slots = modify.findViewById(R.id.rv_mode);
        assertEquals("空调", text(TestEnv.row(slots, 0), R.id.txtTitle));
        assertEquals("编辑", text(TestEnv.row(slots, 0), R.id.txtHandle));
        View air = device(slots, 0);
        assertEquals("A座12层东区空调2", text(air, R.id.txtName));
        assertEquals("22度", text(air, R.id.txtValue));
        assertEquals("高风", text(air, R.id.txtStatus));

        // power off and on again, then temperature, mode and fan through the dialog
        TestEnv.click(air.findViewById(R.id.layout_click));
        assertFalse(((SwitchButton) device(slots, 0).findViewById(R.id.switch_button)).isChecked());
        TestEnv.click(device(slots, 0).findViewById(R.id.layout_click));
        // On an air row, iv_del opens the settings dialog that getLatestDialog returns.
        TestEnv.click(device(slots, 0).findViewById(R.id.iv_del));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("22℃", ((TextView) dialog.findViewById(R.id.tv_temp)).getText().toString());
        // One step down takes the 22℃ shown in the dialog to 21.
        TestEnv.click(dialog.findViewById(R.id.tv_temp_down));
        TestEnv.click(dialog.findViewById(R.id.rb_mode_heat));
        TestEnv.click(dialog.findViewById(R.id.rb_fan_low));
        TestEnv.click(dialog.findViewById(R.id.tv_dialog_confirm));
        assertEquals("21度", text(device(slots, 0), R.id.txtValue));
        assertEquals("制热", text(device(slots, 0), R.id.txtMode));
        assertEquals("低风", text(device(slots, 0), R.id.txtStatus));

        // A tap turns the curtain on, so it is saved as C=1.
        TestEnv.click(device(slots, 1).findViewById(R.id.layout_click));
        assertTrue(((SwitchButton) device(slots, 1).findViewById(R.id.switch_button)).isChecked());
        SeekBar brightness = device(slots, 2).findViewById(R.id.seek_bar);
        brightness.setProgress(70);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand
        // to make the screen take the value 70.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);

        name.setText("会议模式2");
        TestEnv.click(modify.findViewById(R.id.btn_save));
        TestEnv.await(modify::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = mode("mode-1001-1");
        assertEquals("会议模式2", saved.get("modeName").getAsString());
        // values keeps the order of the saved attributeList. SET=21 is 22 lowered once, and C=1
        // comes from power toggled off and on.
        assertEquals("{C=1, SET=21, MS=3, FS=1}", values(saved, "airList", 0));
        assertEquals("{C=1}", values(saved, "curtainList", 0));
        assertEquals("{OC=1, S=70}", values(saved, "lampList", 0));
        // The control tab's first row picks up the new name without being reopened.
        TestEnv.await(() -> "会议模式2".equals(text(TestEnv.row(tabModes, 0), R.id.tv_content)));

        ModeModifyActivity remover = edit("mode-1001-2");
        TestEnv.await(() -> "离开模式".equals(((EditText) remover.findViewById(R.id.et_name)).getText().toString()));
        // On an existing mode, the toolbar's right text deletes the mode after a confirm dialog.
        TestEnv.click(((CustomToolbar) remover.findViewById(R.id.toolbar)).getTvRight1());
        assertEquals("是否删除？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        TestEnv.await(remover::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only one of the two seeded modes is left, and the tab list shrinks to match.
        assertEquals(1, server.seed().getAsJsonObject("bas").getAsJsonArray("modes").size());
        TestEnv.await(() -> tabModes.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aModeWithoutANameIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModeModifyActivity.class)
                .putExtra("mode_id", "").putExtra("mode_type", "");
        ModeModifyActivity add = Robolectric.buildActivity(ModeModifyActivity.class, intent).setup().get();
        assertEquals("模式添加", ((CustomToolbar) add.findViewById(R.id.toolbar)).getTvTitle().getText().toString());
        // An empty name stops the save with a toast; the screen stays open and the seed keeps its
        // two modes.
        TestEnv.click(add.findViewById(R.id.btn_save));
        assertEquals("请输入模式名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(2, server.seed().getAsJsonObject("bas").getAsJsonArray("modes").size());

        // Back asks for confirmation first, and the screen finishes only after the confirm button.
        add.onBackPressed();
        assertEquals("返回后，信息不会保存，是否返回？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        assertFalse(add.isFinishing());
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertTrue(add.isFinishing());
    }

    @Test
    public void anAirUnitThatReportsAnEmptyModeIsShownWithDashesForIt() {
        // Blanks the third attribute of ea-air-1 in the seed before any screen reads it; the test
        // expects it to show up as the mode field.
        for (JsonElement e : server.seed().getAsJsonObject("bas").getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("systemId").getAsString().equals("ea-air-1")) {
                e.getAsJsonObject().getAsJsonArray("attributeList").get(2).getAsJsonObject().addProperty("value", "");
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModeModifyActivity.class)
                .putExtra("mode_id", "").putExtra("mode_type", "");
        ModeModifyActivity modify = Robolectric.buildActivity(ModeModifyActivity.class, intent).setup().get();
        RecyclerView slots = modify.findViewById(R.id.rv_mode);
        TestEnv.click(TestEnv.row(slots, 0).findViewById(R.id.txtHandle));
        ShadowActivity.IntentForResult request = shadowOf(modify).getNextStartedActivityForResult();
        ModeDeviceAddActivity add = Robolectric.buildActivity(ModeDeviceAddActivity.class, request.intent).setup().get();
        RecyclerView devices = add.findViewById(R.id.rv);
        TestEnv.await(() -> devices.getAdapter().getItemCount() == 3);
        TestEnv.click(TestEnv.row(devices, 0));
        TestEnv.click(((CustomToolbar) add.findViewById(R.id.toolbar)).getTvRight1());
        shadowOf(modify).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // The result is applied asynchronously, so the test waits for the air slot's first row.
        TestEnv.await(() -> device(slots, 0) != null);
        assertEquals("24度", text(device(slots, 0), R.id.txtValue));
        assertEquals("— —", text(device(slots, 0), R.id.txtMode));
        assertEquals("低风", text(device(slots, 0), R.id.txtStatus));
    }

    @Test
    public void aDeviceRemovedFromASlotStaysRemovedAfterSave() {
        ModeModifyActivity modify = edit("mode-1001-2");
        TestEnv.await(() -> "离开模式".equals(((EditText) modify.findViewById(R.id.et_name)).getText().toString()));
        RecyclerView slots = modify.findViewById(R.id.rv_mode);
        assertEquals(2, lamps(slots).getAdapter().getItemCount());
        // A slot that already has devices opens ModeDeviceEditActivity rather than the add screen.
        TestEnv.click(TestEnv.row(slots, 2).findViewById(R.id.txtHandle));
        ShadowActivity.IntentForResult request = shadowOf(modify).getNextStartedActivityForResult();
        assertEquals(ModeDeviceEditActivity.class.getName(), request.intent.getComponent().getClassName());

        ModeDeviceEditActivity edit = Robolectric.buildActivity(ModeDeviceEditActivity.class, request.intent).setup().get();
        RecyclerView devices = edit.findViewById(R.id.rv);
        assertEquals("A座12层东区灯带", text(TestEnv.row(devices, 1), R.id.txtName));
        // tv_del drops the row from the edit list at once, leaving only the first lamp.
        TestEnv.click(TestEnv.row(devices, 1).findViewById(R.id.tv_del));
        assertEquals(1, devices.getAdapter().getItemCount());
        TestEnv.click(edit.findViewById(R.id.btn_save));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Passes the edit screen's result back, and the slot's nested list shrinks to one lamp.
        shadowOf(modify).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        TestEnv.await(() -> lamps(slots).getAdapter().getItemCount() == 1);

        TestEnv.click(modify.findViewById(R.id.btn_save));
        TestEnv.await(modify::isFinishing);
        JsonArray saved = mode("mode-1001-2").getAsJsonArray("lampList");
        assertEquals(1, saved.size());
        assertEquals("ea-lamp-1", saved.get(0).getAsJsonObject().get("systemId").getAsString());
        // Reopening the mode proves that the removal was saved to the server and not just kept on
        // screen.
        ModeModifyActivity again = edit("mode-1001-2");
        RecyclerView reloaded = again.findViewById(R.id.rv_mode);
        TestEnv.await(() -> lamps(reloaded) != null && lamps(reloaded).getAdapter().getItemCount() == 1);
        assertEquals("A座12层东区筒灯", text(device(reloaded, 2), R.id.txtName));
    }

    /**
     * Opens an existing mode for editing; mode_type "1" is the value the list screen passes for
     * these modes.
     */
    private static ModeModifyActivity edit(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModeModifyActivity.class)
                .putExtra("mode_id", id).putExtra("mode_type", "1");
        return Robolectric.buildActivity(ModeModifyActivity.class, intent).setup().get();
    }

    /** The first device row of a slot (0 air, 1 curtain, 2 lamp). */
    private static View device(RecyclerView slots, int slot) {
        return TestEnv.row((RecyclerView) TestEnv.row(slots, slot).findViewById(R.id.rv_recyclerView), 0);
    }

    /**
     * Returns null until the lamp slot row is laid out, so the waits in the tests can poll it
     * safely.
     */
    private static RecyclerView lamps(RecyclerView slots) {
        View row = TestEnv.row(slots, 2);
        return row == null ? null : row.findViewById(R.id.rv_recyclerView);
    }

    /**
     * Searches the live seed by id, and fails with the id when no mode matches.
     */
    private JsonObject mode(String id) {
        for (JsonElement e : server.seed().getAsJsonObject("bas").getAsJsonArray("modes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** The attribute values of a device of a saved mode, as {key=value, ...}. */
    private static String values(JsonObject mode, String slot, int index) {
        java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
        for (JsonElement e : mode.getAsJsonArray(slot).get(index).getAsJsonObject().getAsJsonArray("attributeList")) {
            values.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("value").getAsString());
        }
        return values.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
