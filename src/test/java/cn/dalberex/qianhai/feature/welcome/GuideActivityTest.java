/*
 * Checks GuideActivity's four-page pager. Until the last page, the start button is hidden and the
 * indicator is shown; on the last page they swap. Tapping start opens WelcomeActivity and finishes
 * the guide.
 */
package cn.dalberex.qianhai.feature.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Reads a page fragment's two text lines from the adapter and joins them with a space. The
     * fragment's view must already have been created, or getView() returns null.
     */
    private static String pageText(ViewPager pager, int position) {
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        return ((TextView) page.findViewById(R.id.tv_guide1)).getText() + " " + ((TextView) page.findViewById(R.id.tv_guide2)).getText();
    }

    @Test
    public void theFourGuidePagesEndWithAStartButtonThatOpensTheSplashScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        View start = guide.findViewById(R.id.tv_start);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("界面 风格 全新设计", pageText(pager, 0));
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_indicator).getVisibility());

        // Jumps to the last page without animation, then idles the looper so the page-change
        // handling updates the button and the indicator.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消息 推送 随时即时", pageText(pager, 3));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.guide_indicator).getVisibility());

        start.performClick();
        // The next started intent targets WelcomeActivity, and the guide finishes itself.
        assertEquals(WelcomeActivity.class.getName(), TestEnv.nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
