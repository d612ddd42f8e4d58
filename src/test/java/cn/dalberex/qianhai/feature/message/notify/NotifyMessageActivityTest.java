/*
 * Opens the notice list through NotifyMessageActivity.launch from a blank activity and builds the
 * intent that launch started, so the test uses the same extras. Two notices are listed, the first
 * labelled 未读 in its iv_dot TextView. Clicking it opens its web address and marks it read, which
 * the stub server's seed records as a readBy entry for u1001 while the label turns to 已读.
 */
package cn.dalberex.qianhai.feature.message.notify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotifyMessageActivityTest {

    @Test
    public void listsTheNoticesAndOpensOne() {
        StubServer server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        // A plain activity serves only as the context that launch starts from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NotifyMessageActivity.launch(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        NotifyMessageActivity activity = Robolectric.buildActivity(NotifyMessageActivity.class, intent).setup().get();
        TestEnv.await(() -> rows(activity).getChildCount() == 2);
        View first = rows(activity).getChildAt(0);
        assertEquals("端午节放假通知", ((TextView) first.findViewById(R.id.mTv_title)).getText().toString());
        assertEquals("未读", ((TextView) first.findViewById(R.id.iv_dot)).getText().toString());

        first.performClick();
        assertEquals("https://park.example/notice/4", TestEnv.nextStarted(activity).getStringExtra("url"));
        // The stored messages are checked as JSON text; the match includes the closing brace, so
        // readBy must be the last field of the read message.
        TestEnv.await(() -> server.seed().getAsJsonArray("messages").toString().contains("\"readBy\":[\"u1001\"]}")
                && "已读".equals(((TextView) rows(activity).getChildAt(0).findViewById(R.id.iv_dot)).getText().toString()));
    }

    private RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.mRv);
        // Measured and laid out on every call so getChildAt reflects rows bound since the last
        // call.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }
}
