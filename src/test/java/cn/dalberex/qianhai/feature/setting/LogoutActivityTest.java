/*
 * Checks that LogoutActivity deletes the logged-in account. The screen shows the masked phone
 * number, sends an SMS code and accepts the code read back from the server. After confirmation in
 * a dialog, it returns to SettingActivity with both the server account and the local session gone.
 */
package cn.dalberex.qianhai.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    @Test
    public void deletesTheAccountWithAnSmsCode() {
        StubServer server = TestEnv.server();
        TestEnv.login("13900139000", "yunfan2024");
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // The phone number is shown with its middle four digits masked.
        assertEquals("139****9000", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        // The send-code request is asynchronous, so the test waits for the success toast before it
        // reads the code.
        click(activity, R.id.tv_verify);
        TestEnv.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_verify)).setText(server.lastCode("13900139000"));
        click(activity, R.id.btn_submit);
        // Submitting only opens a confirm dialog. Deletion happens after its confirm button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_confirm).performClick();
        TestEnv.started(activity, SettingActivity.class);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The server no longer holds the user, and the local session is cleared as well.
        assertNull(server.findUser("13900139000"));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    /**
     * Idles the main looper after the click so posted UI work runs before the next step.
     */
    private static void click(LogoutActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
