/*
 * Covers both ways into the password-change screen, through the settings list and through the
 * old-password check screen, with users logged in against the stub server. The settings entry and
 * the toolbar title depend on whether the logged-in user already has a password, so
 * openFromSettings checks that title before returning the screen. Results are confirmed on both
 * sides: by logging in with the new password, or by reading the stub server's user record and the
 * session's user info.
 */
package cn.dalberex.qianhai.feature.login.pwd.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.login.pwd.check.CheckPwdActivity;
import cn.dalberex.qianhai.feature.setting.SettingActivity;
import cn.dalberex.qianhai.view.CustomToolbar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
    }

    @Test
    public void changesThePasswordFromTheSettings() {
        // Logging in first fills the session that the settings screen and the change request rely
        // on.
        TestEnv.login("13800138000", "123456");
        ModifyPwdActivity activity = openFromSettings("修改密码");
        type(activity, R.id.et_old_pwd, "123456");
        type(activity, R.id.et_pwd_one, "654321");
        type(activity, R.id.et_pwd_two, "654321");
        click(activity, R.id.btn_submit);
        TestEnv.await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", TestEnv.login("13800138000", "654321").getPhone());
    }

    @Test
    public void setsAPasswordWhenTheUserHasNone() {
        // The flag is cleared on the server before login so that the session's user info says the
        // user has no password. That turns the settings entry into "设置密码" and hides the
        // old-password field.
        server.findUser("13700137000").addProperty("hasPassword", 0);
        TestEnv.login("13700137000", "888888");
        ModifyPwdActivity activity = openFromSettings("设置密码");
        assertEquals(View.GONE, activity.findViewById(R.id.et_old_pwd).getVisibility());
        type(activity, R.id.et_pwd_one, "li12345");
        type(activity, R.id.et_pwd_two, "li12345");
        click(activity, R.id.btn_submit);
        TestEnv.await(activity::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // After a first password is set, the session's user info must report one, so a later visit
        // offers a change instead.
        assertEquals(1, UserSession.getInstance().getUserInfo().getHasPassword());
        assertEquals("li12345", server.findUser("13700137000").get("password").getAsString());
    }

    @Test
    public void checkPwdVerifiesTheOldPasswordBeforeOpeningTheChange() {
        TestEnv.login("13800138000", "123456");
        // Built directly, not through settings, since this test covers only the check step.
        CheckPwdActivity check = Robolectric.buildActivity(CheckPwdActivity.class).setup().get();
        type(check, R.id.et_account, "000000");
        click(check, R.id.btn_submit);
        // The wrong old password is refused through the server, so the test waits for the toast,
        // and the check screen must stay open.
        TestEnv.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
        type(check, R.id.et_account, "123456");
        click(check, R.id.btn_submit);
        // Only the correct old password starts the change screen, and the check screen then
        // finishes so that Back does not return to it.
        TestEnv.started(check, ModifyPwdActivity.class);
        assertEquals(true, check.isFinishing());
    }

    /**
     * Opens the change screen from the first settings row and checks that both the row title and
     * the new screen's toolbar show the expected entry, for example "修改密码" for a user who has a
     * password.
     */
    private static ModifyPwdActivity openFromSettings(String entry) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = setting.findViewById(R.id.rv_setting);
        // getChildAt(0) only finds the row because setup() has already laid out the list's first
        // item.
        View row = list.getChildAt(0);
        assertEquals(entry, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        ModifyPwdActivity activity = TestEnv.started(setting, ModifyPwdActivity.class);
        assertEquals(entry, ((CustomToolbar) activity.findViewById(R.id.toolbar)).getTvTitle().getText().toString());
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so that work posted by the click has run before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
