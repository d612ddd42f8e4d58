/*
 * Robolectric test of binding a new phone number while logged in. It types the number, asks for a
 * code and reads the code the stub server recorded for that number. It then submits and checks the
 * success toast, the phone in the saved session and the server's user record.
 */
package cn.dalberex.qianhai.feature.mine.bindphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void bindsANewPhoneAndTheSavedSessionShowsIt() {
        StubServer server = TestEnv.server();
        TestEnv.login("13700137000", "888888");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("13500135000");
        // click drains the looper, but the code-sent toast can arrive later, hence the await.
        click(activity, R.id.tv_verify);
        TestEnv.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(server.lastCode("13500135000"));
        click(activity, R.id.btn_submit);
        TestEnv.await(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13500135000", UserSession.getInstance().getUserInfo().getPhone());
        // Finding the user by the new number gives the same id the login belongs to, so the number
        // moved onto the existing account.
        assertEquals("u1003", server.findUser("13500135000").get("id").getAsString());
    }

    /**
     * Clicks a view by id, then idles the main looper so work posted by the click runs.
     */
    private static void click(BindPhoneActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
