/*
 * Robolectric test of the photo viewer opened from the web page screen. It opens the web screen
 * from a host activity and starts the viewer from it with two photos tagged through their extras.
 * It checks the "current/total" title as the page changes, then deletes the shown photo. Deleting
 * closes the viewer and sends the page a removeFile message through native2Web JavaScript,
 * carrying that photo's extras as triggerParam.
 */
package cn.dalberex.qianhai.feature.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiConstants;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.model.MediaPreviewBean;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewPageActivityTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    /**
     * extras is the tag that comes back as triggerParam when the photo is removed.
     */
    private static MediaPreviewBean photo(String path, String extras) {
        MediaPreviewBean bean = new MediaPreviewBean();
        bean.setFilePath(path);
        bean.setExtras(extras);
        return bean;
    }

    @Test
    public void swipesThroughThePhotosAndDeletingOneTellsThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DasWebViewActivity.start(host, ApiConstants.PRIVACY_URL, "报修");
        DasWebViewActivity web = TestEnv.started(host, DasWebViewActivity.class);
        // Takes the underlying android WebView so its shadow can report the last evaluated script.
        WebView page = (WebView) web.getWebView().getView();

        List<MediaPreviewBean> photos = new ArrayList<>();
        photos.add(photo(TestEnv.server().baseUrl() + "files/repair-1.png", "photo-1"));
        photos.add(photo(TestEnv.server().baseUrl() + "files/repair-2.png", "photo-2"));
        // With the last argument true, the toolbar's right icon is visible, as asserted below.
        PhotoViewPageActivity.start(web, null, photos, true);
        PhotoViewPageActivity viewer = TestEnv.started(web, PhotoViewPageActivity.class);
        assertEquals("1/2", viewer.mToolbar.getTvTitle().getText().toString());
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        // Moving to the second page changes the title to 2/2, so the delete that follows removes
        // photo-2.
        viewer.viewPager.setCurrentItem(1);
        assertEquals("2/2", viewer.mToolbar.getTvTitle().getText().toString());

        assertEquals(View.VISIBLE, viewer.mToolbar.getIvRight().getVisibility());
        viewer.mToolbar.getIvRight().performClick();
        assertTrue(viewer.isFinishing());
        // The script reaches the page asynchronously, so the test waits until one has been
        // evaluated.
        TestEnv.await(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertEquals("javascript:native2Web('{\"type\":\"removeFile\",\"value\":{\"triggerParam\":\"photo-2\"}}')",
                shadowOf(page).getLastEvaluatedJavascript());
    }
}
