/*
 * Drives the forgot-password screen end to end against the stub server, opening it from the login
 * screen's link as a user would. verifyPhone covers the first step, where the SMS code is
 * requested and then read back from the server, and each test runs it before filling the
 * new-password panel. The server's stored password shows whether a reset took effect, and a real
 * login with the new password proves it.
 */
package cn.dalberex.qianhai.feature.login.pwd.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    /**
     * Must be a user the stub server already holds, because the mismatch test reads that user's
     * stored password and expects the seeded value.
     */
    private static final String PHONE = "13900139000";

    private StubServer server;
    private ForgetPwdActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.server();
        // The activity is reached through the login screen's link rather than built directly, so
        // it starts with the same intent the app gives it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        activity = TestEnv.started(login, ForgetPwdActivity.class);
    }

    /** Step 1: the phone and its SMS code. */
    private void verifyPhone() {
        type(R.id.et_account, PHONE);
        click(R.id.tv_verify);
        // The send is asynchronous, so the code can only be read from the server once the success
        // toast has appeared.
        TestEnv.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.et_verify, server.lastCode(PHONE));
        click(R.id.btn_submit);
        // Step two counts as reached only when the password panel is shown and the phone panel is
        // hidden.
        TestEnv.await(() -> activity.findViewById(R.id.ll_two).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.cl_one).getVisibility());
    }

    @Test
    public void showsTheServiceMailThenSetsANewPasswordThatLogsIn() {
        // the tip shows the mail once the login settings have loaded
        TestEnv.await(() -> {
            // The tip's text depends on settings that load asynchronously, so each poll opens the
            // dialog, reads it and dismisses it, and the next poll sees a fresh dialog.
            click(R.id.tv_tips);
            TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
            ShadowDialog.getLatestDialog().dismiss();
            return "客服邮箱：service@qhpark.cn，请发送注册手机号及姓名申请找回".equals(content.getText().toString());
        });

        verifyPhone();
        type(R.id.et_pwd_one, "qianhai8");
        type(R.id.et_pwd_two, "qianhai8");
        click(R.id.btn_submit);
        // Submitting goes to the server, so the test waits for the activity to finish before
        // checking the toast.
        TestEnv.await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, TestEnv.login(PHONE, "qianhai8").getPhone());
    }

    @Test
    public void differingNewPasswordsAreRefused() {
        verifyPhone();
        type(R.id.et_pwd_one, "qianhai8");
        type(R.id.et_pwd_two, "qianhai9");
        click(R.id.btn_submit);
        // No wait is needed because the mismatch is caught locally, and the toast is already
        // posted once click has idled the looper.
        assertEquals("密码输入不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("yunfan2024", server.findUser(PHONE).get("password").getAsString());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs everything the click posted to the main looper, so that synchronous toasts and view
        // changes are visible at once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
