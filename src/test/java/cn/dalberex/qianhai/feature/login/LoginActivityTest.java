/*
 * Robolectric tests for the password login screen against the stub server. type sets the EditTexts
 * directly, and click taps a button and then drains the main looper, so results that need no
 * server reply, such as empty-field toasts, show at once. A good login is expected to finish the
 * screen, store the user in UserSession and post three bus events in a fixed order. Failed
 * attempts keep the screen open and the session empty.
 */
package cn.dalberex.qianhai.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import bus.EventBus;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.event.MineRefreshEvent;
import cn.dalberex.qianhai.event.OnLoginSuccessEvent;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        TestEnv.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInWithThePasswordSavesTheSessionAndPostsTheEvents() {
        List<Object> events = new ArrayList<>();
        // Subscribing to Object.class catches every bus event. The subscription is disposed at the
        // end so it does not keep collecting after this test.
        Disposable d = EventBus.getDefault().toObservable(Object.class).subscribe(events::add);
        type(R.id.et_account, "13800138000");
        type(R.id.et_pwd, "123456");
        click(R.id.btn_login);
        TestEnv.await(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("小张", UserSession.getInstance().getUserInfo().getNickName());
        // The events must arrive in this order: login success, then the message count refresh,
        // then the mine refresh.
        assertTrue(events.get(0) instanceof OnLoginSuccessEvent);
        assertTrue(events.get(1) instanceof RefreshMsgNumEvent);
        assertTrue(events.get(2) instanceof MineRefreshEvent);
        d.dispose();
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsItsMessage() {
        // The empty-account check comes before the password check. Each is answered without a
        // server reply.
        click(R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_account, "13800138000");
        click(R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pwd, "654321");
        click(R.id.btn_login);
        // A wrong password needs the server's reply, so this toast is awaited rather than read at
        // once.
        TestEnv.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so click handlers and toasts posted to it have run before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
