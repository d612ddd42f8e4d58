/*
 * Runs MainActivity against the stub server, starting it from a plain host activity so its intent
 * can be captured and built. One test reads the four tab titles, switches tabs by clicking views
 * above the titles, checks the selected and unselected text colours, then waits for the profile
 * tab's logged-out prompt. The other expects an IndexAdActivity intent with the seeded popup image
 * and link. It then empties the seeded image and checks that no activity follows once the popup
 * request has been answered.
 */
package cn.dalberex.qianhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.dalberex.qianhai.feature.window.IndexAdActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theMainScreenHasTheFourTabsAndSwitchesBetweenThem() {
        TestEnv.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(host);
        MainActivity main = TestEnv.started(host, MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTitleView(i).getText()).append(' ');
        }
        assertEquals("首页 楼控 消息 我的 ", titles.toString());
        assertEquals(0, tabs.getCurrentTab());

        ((View) tabs.getTitleView(2).getParent().getParent()).performClick();
        // Clicking the title's grandparent selects tab 2, shown in 0xFF2F7BEF while the other
        // titles turn 0xFF999999.
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(0xFF2F7BEF, tabs.getTitleView(2).getCurrentTextColor());
        assertEquals(0xFF999999, tabs.getTitleView(0).getCurrentTextColor());

        ((View) tabs.getTitleView(3).getParent().getParent()).performClick();
        // The profile tab's name view exists only after that tab loads, so both the lookup and the
        // logged-out text are awaited.
        TestEnv.await(() -> main.findViewById(R.id.tv_name) != null
                && "请点击头像进行登录".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void theMainScreenShowsTheHomeAdOnlyWhenTheServerHasOne() {
        StubServer server = TestEnv.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(host);
        Intent ad = TestEnv.nextStarted(TestEnv.started(host, MainActivity.class));
        assertEquals(IndexAdActivity.class.getName(), ad.getComponent().getClassName());
        // Expected as the server's base URL followed directly by the seeded file path.
        assertEquals(server.baseUrl() + "files/popup.png", ad.getStringExtra("image_url"));
        assertEquals("https://park.example/summer", ad.getStringExtra("skip_url"));

        // With an empty seeded image the popup reply carries no ad.
        server.seed().getAsJsonObject("popUpPage").addProperty("imgUrl", "");
        AtomicBoolean answered = new AtomicBoolean();
        StubServer.Handler popUp = server.handler("/mobile/getPopUpPage");
        // Wraps the existing handler, so the reply is unchanged but the test learns when it was
        // sent.
        server.on("/mobile/getPopUpPage", false, r -> {
            Object page = popUp.handle(r);
            answered.set(true);
            return page;
        });
        MainActivity.start(host);
        MainActivity main = TestEnv.started(host, MainActivity.class);
        TestEnv.await(answered::get);
        // After the answer, 500 ms more of idling gives a late ad start time to appear before
        // asserting that none came.
        long settled = System.currentTimeMillis() + 500;
        TestEnv.await(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
