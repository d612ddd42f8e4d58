/*
 * Tests message search opened through SearchMessageActivity.start with type 2, whose started
 * intent setUp builds into the activity after a stub server and login. Typing into the search box
 * starts a search, and the results arrive asynchronously, hence the waits. One test checks that
 * the keyword is highlighted in the first result; the other checks the no-match hint, then a
 * failing search and its retry after the server is restored.
 */
package cn.dalberex.qianhai.feature.message.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchMessageActivityTest {

    private StubServer server;
    private SearchMessageActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.server();
        TestEnv.login("13800138000", "123456");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchMessageActivity.start(from, 2);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        activity = Robolectric.buildActivity(SearchMessageActivity.class, intent).setup().get();
    }

    @Test
    public void findsMessagesWithTheKeywordHighlighted() {
        // Five messages contain 提醒 in the seeded data.
        type("提醒");
        TestEnv.await(() -> rows().getChildCount() == 5);
        TextView title = rows().getChildAt(0).findViewById(R.id.mTv_title);
        assertEquals("会议提醒：季度经营分析会", title.getText().toString());
        // Exactly one colour span is expected in the title.
        ForegroundColorSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // In 会议提醒：…, the keyword starts at index 2 and the span ends at 4, just past its second
        // character.
        assertEquals(2, ((Spanned) title.getText()).getSpanStart(spans[0]));
        assertEquals(4, ((Spanned) title.getText()).getSpanEnd(spans[0]));
    }

    @Test
    public void saysWhenNothingMatchesOrTheSearchFails() {
        type("停电");
        // The hint quotes the typed keyword; tv_hint may not exist until the empty view is shown,
        // hence the null check.
        TestEnv.await(() -> hint() != null && "找不到匹配“停电”的结果".equals(hint().getText().toString()));

        // Adding a bare string where message objects are expected makes the next search fail and
        // show the error view.
        server.seed().add("messages", new JsonPrimitive("broken"));
        type("提醒");
        TestEnv.await(() -> activity.findViewById(R.id.error_refresh_retry) != null);
        // reset restores the seed without the broken entry, and the login follows it before the
        // retry.
        server.reset();
        TestEnv.login("13800138000", "123456");
        activity.findViewById(R.id.error_refresh_retry).performClick();
        // The retry repeats the last keyword and finds the same five matches.
        TestEnv.await(() -> rows().getChildCount() == 5);
    }

    /**
     * Only sets the text; the search itself runs from the change to the box.
     */
    private void type(String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
    }

    private TextView hint() {
        return activity.findViewById(R.id.tv_hint);
    }

    private RecyclerView rows() {
        // Laid out on every call so the row count seen by the waits is current.
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }
}
