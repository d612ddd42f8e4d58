/*
 * Robolectric tests of the enterprise certification status screen and the form that submits a
 * certification, run against the stub server's certificate records (MineRoutes.certificates). The
 * first test rewrites the logged-in user's record status and forces a reload by pausing and
 * resuming the activity. It checks the label, tips and buttons for each state, including
 * cancelling a review through the confirm dialog. The second test submits from an account with no
 * record, covering the validation toasts and the name suggestion popup. It then checks the stored
 * record and the status screen once that screen resumes.
 */
package cn.dalberex.qianhai.feature.mine.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import stubserver.MineRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseActivityTest {

    /**
     * A new stub server for each test, set in setUp.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
    }

    /**
     * Returns the label text only while the label is visible, so a hidden label reads as ""
     * instead of its stale text.
     */
    private static String state(EnterpriseActivity a) {
        return a.mTvState.getVisibility() == View.VISIBLE ? a.mTvState.getText().toString() : "";
    }

    @Test
    public void eachCertificationStatusIsShownAndAReviewCanBeCancelled() {
        TestEnv.login("13900139000", "yunfan2024");
        // The live server record for u1002; changing it alters what the screen loads on its next
        // refresh.
        JsonObject cert = MineRoutes.certificates(server).getAsJsonObject("u1002");
        ActivityController<EnterpriseActivity> controller = Robolectric.buildActivity(EnterpriseActivity.class).setup();
        EnterpriseActivity a = controller.get();
        TestEnv.await(() -> "审核失败".equals(state(a)));
        assertEquals("深圳云帆信息技术有限公司", a.mTvEnterpriseName.getText().toString());
        assertEquals("失败原因：真实姓名与企业登记不符", a.mTvTips.getText().toString());
        assertEquals("重新认证", a.mBtnApply.getText().toString());
        assertEquals(View.GONE, a.mBtnCancel.getVisibility());

        // Status 2 is shown as under review (审核中), as the await below checks.
        cert.addProperty("status", 2);
        // Pausing then resuming makes the screen load the record again, picking up the new status.
        controller.pause().resume();
        TestEnv.await(() -> "审核中".equals(state(a)));
        assertEquals("您的认证申请已提交，请耐心等候", a.mTvTips.getText().toString());
        assertEquals(View.GONE, a.mBtnApply.getVisibility());
        a.mBtnCancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DasConfirmDialog && dialog.isShowing());
        assertEquals("确定要取消审核吗？", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Confirming makes the server set the record's status to 6. The screen returns to the
        // not-certified view with no state label and the apply button reading 去认证.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        TestEnv.await(() -> "您还未进行企业认证".equals(a.mTvEnterpriseName.getText().toString()));
        assertEquals(6, cert.get("status").getAsInt());
        assertEquals("", state(a));
        assertEquals("去认证", a.mBtnApply.getText().toString());
        assertEquals(View.GONE, a.mBtnCancel.getVisibility());

        // Status 5 shows as certified, with the apply button and tips both hidden.
        cert.addProperty("status", 5);
        controller.pause().resume();
        TestEnv.await(() -> "已认证".equals(state(a)));
        assertEquals(View.GONE, a.mBtnApply.getVisibility());
        assertEquals(View.GONE, a.mTvTips.getVisibility());

        // performClick fires the listener even on a view that is GONE; the button opens the
        // certification form.
        a.mBtnApply.performClick();
        assertEquals(EnterpriseCertActivity.class.getName(), TestEnv.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void aCertificationWithASuggestedNameIsSubmittedAndThenUnderReviewButNotWithoutANameOrRealName() {
        TestEnv.login("13700137000", "888888");
        ActivityController<EnterpriseActivity> controller = Robolectric.buildActivity(EnterpriseActivity.class).setup();
        EnterpriseActivity status = controller.get();
        TestEnv.await(() -> "您还未进行企业认证".equals(status.mTvEnterpriseName.getText().toString()));
        status.mBtnApply.performClick();
        // Pausing the status screen here lets the resume at the end trigger its reload.
        controller.pause();
        EnterpriseCertActivity cert = TestEnv.started(status, EnterpriseCertActivity.class);

        // An empty enterprise name is refused with a toast.
        cert.mBtnSubmit.performClick();
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());

        cert.mEtEnterpriseName.setText("前海");
        // Typing shows the suggestion popup asynchronously; the application shadow keeps the
        // latest PopupWindow.
        TestEnv.await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv_enterprise_name);
        // Laying out the suggestion list creates its holders; exactly one suggestion matches what
        // was typed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 800);
        assertEquals(1, rv.getAdapter().getItemCount());
        // the suggestion is picked while the search for the next keystroke is still on its way
        AtomicBoolean answered = new AtomicBoolean();
        // Replaces the search route with a wrapper that calls the original handler and records
        // that a reply was sent.
        StubServer.Handler search = server.handler("/certificate/certificateExpend/getEnterprise");
        server.on("/certificate/certificateExpend/getEnterprise", true, r -> {
            Object res = search.handle(r);
            answered.set(true);
            return res;
        });
        // One more character starts a new search, and the existing suggestion is picked before
        // that search replies.
        cert.mEtEnterpriseName.append("数");
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the late reply, then 500 ms more so its effects can run. Only then is it
        // checked that the picked name was kept and the popup stayed closed.
        TestEnv.await(answered::get);
        long settled = System.currentTimeMillis() + 500;
        TestEnv.await(() -> System.currentTimeMillis() > settled);
        assertEquals("深圳前海数智科技有限公司", cert.mEtEnterpriseName.getText().toString());
        assertFalse(popup.isShowing());

        cert.mEtExtraInfo.setText("A座15层");
        // The counter shows the length out of 100: "A座15层" has 5 characters.
        assertEquals("5/100字", cert.mTvExtraTxtNum.getText().toString());
        cert.mBtnSubmit.performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        // Draining the looper after the refused submit shows that no record was created for u1003.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MineRoutes.certificates(server).get("u1003"));

        cert.mEtUserName.setText("李娜");
        cert.mBtnSubmit.performClick();
        TestEnv.await(cert::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = MineRoutes.certificates(server).getAsJsonObject("u1003");
        assertEquals("深圳前海数智科技有限公司", saved.get("enterpriseName").getAsString());
        assertEquals("李娜", saved.get("userName").getAsString());
        assertEquals("A座15层", saved.get("remarks").getAsString());

        // Resuming the paused status screen reloads it, and it now shows the submitted name as
        // under review.
        controller.resume();
        TestEnv.await(() -> "审核中".equals(state(status)));
        assertEquals("深圳前海数智科技有限公司", status.mTvEnterpriseName.getText().toString());
    }
}
