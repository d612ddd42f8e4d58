/*
 * Exercises SMS registration from the login screen against the stub server, using a phone the
 * server does not yet know. setUp sends the code each time, so every test starts with a code the
 * server has issued. The happy path registers, confirms that the new account has no password, then
 * logs in by SMS code on the login screen. The refusal tests check that no user record was
 * created.
 */
package cn.dalberex.qianhai.feature.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * The refusal tests expect no server user for this phone, so it must not be one the stub
     * server seeds.
     */
    private static final String PHONE = "13600136000";

    private StubServer server;
    private LoginActivity login;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // The register screen is opened from the login screen's link. The same login instance is
        // reused later for the code login.
        activity = TestEnv.started(login, RegisterActivity.class);
        type(activity, R.id.et_account, PHONE);
        click(activity, R.id.tv_verify);
        TestEnv.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registersWithAnSmsCodeAndTheNewAccountLogsInWithOne() {
        // On this screen the SMS code goes into the field with id et_pwd.
        type(activity, R.id.et_pwd, server.lastCode(PHONE));
        // Clicking the row ticks the agreement, and registration requires it.
        click(activity, R.id.ll_agree);
        click(activity, R.id.btn_submit);
        TestEnv.await(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registering by code creates the account without a password, marked by hasPassword 0.
        assertEquals(0, server.findUser(PHONE).get("hasPassword").getAsInt());

        // the login screen's 验证码登录 tab
        ((ViewGroup) ((CommonTabLayout) login.findViewById(R.id.tab_login)).getChildAt(0)).getChildAt(1).performClick();
        type(login, R.id.et_account, PHONE);
        click(login, R.id.tv_verify);
        TestEnv.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_pwd, server.lastCode(PHONE));
        click(login, R.id.btn_login);
        TestEnv.await(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(PHONE, UserSession.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void aWrongCodeIsRefused() {
        // Picks a code that cannot match the one issued: if the server sent 000000, 111111 is used
        // instead.
        String wrong = server.lastCode(PHONE).equals("000000") ? "111111" : "000000";
        type(activity, R.id.et_pwd, wrong);
        click(activity, R.id.ll_agree);
        click(activity, R.id.btn_submit);
        TestEnv.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(server.findUser(PHONE));
    }

    @Test
    public void registeringWithoutTheAgreementIsRefused() {
        type(activity, R.id.et_pwd, server.lastCode(PHONE));
        click(activity, R.id.btn_submit);
        // The agreement is checked locally before any request, so the toast is there without
        // waiting.
        assertEquals("请先勾选注册协议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(server.findUser(PHONE));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
