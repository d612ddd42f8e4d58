/*
 * Robolectric tests of ModeEditListActivity, which lists the logged-in user's modes along with a
 * count and a limit of four. setUp fetches the StubServer and logs in the account that owns two
 * seeded modes. The tests then read the list rows and count labels, the intents the screen starts,
 * and the toast shown at the limit.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.model.req.ModeSaveReq;
import cn.dalberex.qianhai.view.CustomToolbar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ModeEditListActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
    }

    @Test
    public void listsMyModesAgainstTheLimitAndOpensAddAndEdit() {
        ModeEditListActivity list = Robolectric.buildActivity(ModeEditListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_mode);
        // The modes load asynchronously; this account has two.
        TestEnv.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("会议模式", text(TestEnv.row(rv, 0), R.id.tv_name));
        assertEquals("离开模式", text(TestEnv.row(rv, 1), R.id.tv_name));
        assertEquals("2", text(list.findViewById(R.id.tv_apply_num)));
        assertEquals("4", text(list.findViewById(R.id.tv_limit_num)));

        TestEnv.click(((CustomToolbar) list.findViewById(R.id.toolbar)).getTvRight1());
        // Adding a mode starts ModeModifyActivity with an empty mode_id, which means a new mode.
        Intent add = TestEnv.nextStarted(list);
        assertEquals(ModeModifyActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("", add.getStringExtra("mode_id"));

        // Row 1's modify button passes that mode's id, along with mode_type "1".
        TestEnv.click(TestEnv.row(rv, 1).findViewById(R.id.tv_modify));
        Intent edit = TestEnv.nextStarted(list);
        assertEquals("mode-1001-2", edit.getStringExtra("mode_id"));
        assertEquals("1", edit.getStringExtra("mode_type"));
    }

    @Test
    public void noModeIsAddedPastTheLimit() {
        // Two modes are saved straight through the API before the screen opens, which brings the
        // count up to the limit of four; each save answers code "200".
        for (String name : new String[]{"午休模式", "加班模式"}) {
            assertEquals("200", ApiClient.getInstance().getApi().saveMode(lampMode(name)).blockingFirst().getCode());
        }
        ModeEditListActivity list = Robolectric.buildActivity(ModeEditListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_mode);
        TestEnv.await(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("4", text(list.findViewById(R.id.tv_apply_num)));

        // At the limit, the add button shows a toast and starts no activity.
        TestEnv.click(((CustomToolbar) list.findViewById(R.id.toolbar)).getTvRight1());
        assertEquals("最多添加4个常用模式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // the stand-in refuses a fifth one too
        assertEquals("最多添加4个常用模式", ApiClient.getInstance().getApi().saveMode(lampMode("周末模式")).blockingFirst().getMsg());
        assertEquals(4, server.seed().getAsJsonObject("bas").getAsJsonArray("modes").size());
    }

    /**
     * Builds the smallest save request these tests need: a name and a single lamp.
     */
    private static ModeSaveReq lampMode(String name) {
        ModeSaveReq req = new ModeSaveReq();
        req.setModeName(name);
        ModeSaveReq.LampListBean lamp = new ModeSaveReq.LampListBean();
        lamp.setSystemId("ea-lamp-2");
        lamp.setName("A座12层东区灯带");
        req.setLampList(java.util.Collections.singletonList(lamp));
        return req;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }
}
