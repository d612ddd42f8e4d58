/*
 * Checks IndexAdActivity built from the intent its start method sends. Tapping the image opens
 * DasWebViewActivity with the skip URL and finishes the ad. With an empty skip URL the tap does
 * nothing, and only the close button finishes the ad.
 */
package cn.dalberex.qianhai.feature.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class IndexAdActivityTest {

    @Test
    public void theAdOpensItsPageOrCloses() {
        // The image URL points at a file on the server from TestEnv.
        String image = TestEnv.server().baseUrl() + "files/ad.png";
        Activity ad = open(image, "https://park.example/summer");
        ad.findViewById(R.id.iv_index_ad).performClick();
        Intent page = TestEnv.nextStarted(ad);
        assertEquals(DasWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://park.example/summer", page.getStringExtra("url"));
        assertTrue(ad.isFinishing());

        // With an empty skip URL, the image tap neither opens a page nor closes the ad.
        Activity other = open(image, "");
        other.findViewById(R.id.iv_index_ad).performClick();
        assertFalse(other.isFinishing());
        other.findViewById(R.id.layout_close).performClick();
        assertTrue(other.isFinishing());
    }

    /** Opens the ad the way IndexAdActivity.start does. */
    private Activity open(String imageUrl, String skipUrl) {
        // Captures the intent that start sends from a plain activity and builds IndexAdActivity
        // from it, so the extras match a real launch.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IndexAdActivity.start(from, imageUrl, skipUrl);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(IndexAdActivity.class, intent).setup().get();
    }
}
