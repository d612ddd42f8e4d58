/*
 * Checks that BasGuidanceActivity steps through its guide images on taps and finishes after the
 * last image. The number of steps depends on the isHasMap extra.
 */
package cn.dalberex.qianhai.feature.window;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class BasGuidanceActivityTest {

    @Test
    public void eachTapShowsTheNextGuideImageAndTheLastOneCloses() {
        // With isHasMap true, three taps on the root each show a new drawable, and a tap on the
        // image after that finishes the activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasGuidanceActivity.class).putExtra("isHasMap", true);
        BasGuidanceActivity guide = Robolectric.buildActivity(BasGuidanceActivity.class, intent).setup().get();
        ImageView image = guide.findViewById(R.id.iv_guide);
        for (int step = 0; step < 3; step++) {
            Drawable shown = image.getDrawable();
            TestEnv.click(guide.findViewById(R.id.layout_root));
            // Image loading is asynchronous, so the test waits for a non-null drawable that
            // differs from the one shown before the tap.
            TestEnv.await(() -> image.getDrawable() != null && image.getDrawable() != shown);
            assertFalse(guide.isFinishing());
        }
        TestEnv.click(image);
        assertTrue(guide.isFinishing());

        // Without the extra, the first two taps on the root keep the activity open and the third
        // finishes it.
        BasGuidanceActivity noMap = Robolectric.buildActivity(BasGuidanceActivity.class).setup().get();
        TestEnv.click(noMap.findViewById(R.id.layout_root));
        TestEnv.click(noMap.findViewById(R.id.layout_root));
        assertFalse(noMap.isFinishing());
        TestEnv.click(noMap.findViewById(R.id.layout_root));
        assertTrue(noMap.isFinishing());
    }
}
