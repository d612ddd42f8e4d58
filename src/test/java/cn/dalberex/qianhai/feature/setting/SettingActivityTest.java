/*
 * Exercises SettingActivity's settings list and logout button against the server from
 * TestEnv.server(). Rows are read directly from the RecyclerView's laid-out children, so the
 * positions in row() and titles() follow screen order. The tests check three things. The rows and
 * the logout button depend on the login state. Each row either opens its page or clears the cache.
 * Logout posts three bus events in a fixed order and also ends the session on the server.
 */
package cn.dalberex.qianhai.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.api.ApiConstants;
import app.api.UserSession;
import bus.EventBus;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import cn.dalberex.qianhai.event.OnLoginOutEvent;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import io.reactivex.disposables.Disposable;
import util.CacheDirUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // Starts the server before every test. The returned instance is not kept because no test
        // here edits its data.
        TestEnv.server();
    }

    @Test
    public void theListFollowsTheLoginState() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("[服务条款及隐私协议, 清除缓存, 关于我们]", titles(activity).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login_out).getVisibility());

        // The activity reads the login state when it is built, so a new one is built after logging
        // in. That adds an extra first row and shows the logout button.
        TestEnv.login("13800138000", "123456");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("[修改密码, 服务条款及隐私协议, 清除缓存, 关于我们]", titles(activity).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login_out).getVisibility());
    }

    @Test
    public void opensTheTermsClearsTheCacheAndOpensAbout() throws IOException {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(activity, 0).performClick();
        Intent terms = TestEnv.nextStarted(activity);
        assertEquals(DasWebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms row opens the web page activity with the privacy URL passed as the url extra.
        assertEquals(ApiConstants.PRIVACY_URL, terms.getStringExtra("url"));

        // A 64 KiB file in the cache dir gives the size label a value: 65536 / 1048576 = 0.0625
        // MB, shown as 0.06M.
        File cached = new File(CacheDirUtils.getCacheDir(activity), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[64 * 1024]);
        }
        // The cache size is read when the activity is created, so it is rebuilt after the file is
        // written.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("0.06M", ((TextView) row(activity, 1).findViewById(R.id.tv_sub)).getText().toString());
        row(activity, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // After clearing, the size label is hidden rather than showing zero.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tv_sub).getVisibility());

        row(activity, 2).performClick();
        TestEnv.started(activity, AboutActivity.class);
    }

    @Test
    public void logsOutThroughTheExitDialog() {
        UserInfo user = TestEnv.login("13800138000", "123456");
        List<Object> events = new ArrayList<>();
        // Subscribes to every bus event before logout so the order of posts can be checked. The
        // subscription is disposed once the events are checked.
        Disposable d = EventBus.getDefault().toObservable(Object.class).subscribe(events::add);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_confirm).performClick();
        // Logout finishes the activity asynchronously, so the test polls isFinishing.
        TestEnv.await(activity::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(events.get(0) instanceof OnLoginOutEvent);
        assertTrue(events.get(1) instanceof IndexRefreshEvent);
        assertTrue(events.get(2) instanceof RefreshMsgNumEvent);
        d.dispose();
        // the server ended the session: the old token is no longer known
        UserSession.getInstance().saveUserInfo(user);
        // Code 601 is what the server answers for that token once the logout has reached it.
        assertEquals("601", ApiClient.getInstance().getApi().getUserByToken().blockingFirst().getCode());
    }

    /**
     * Only laid-out children can be reached, so position counts the visible rows from the top.
     */
    private static View row(SettingActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.rv_setting)).getChildAt(position);
    }

    /**
     * Collects row titles in screen order so the whole list can be compared as one string.
     */
    private static List<String> titles(SettingActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }
}
