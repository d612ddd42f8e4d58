/*
 * Shows a full-screen guidance overlay that loads the next image on each tap and closes after the
 * last. The "isHasMap" extra decides whether a third image is included.
 */
package cn.dalberex.qianhai.feature.window;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.dalberex.qianhai.R;

import util.AppUtils;
import util.DensityUtils;
import util.ImageLoader;

public class BasGuidanceActivity extends Activity implements View.OnClickListener {

    /**
     * Taps so far; with hasMap false taps 1 and 2 load the first two images and tap 3 finishes,
     * while with hasMap true tap 3 loads the third image and tap 4 finishes.
     */
    private int clickCount;
    private boolean hasMap;
    private ImageView guideImage;

    private void initViews() {
        guideImage = findViewById(R.id.iv_guide);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideImage.getLayoutParams();
        // Without a notch the image is pushed down 28 dp; with one it sits at the top.
        if (AppUtils.hasNotch(this)) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, DensityUtils.dp2px(28), 0, 0);
        }
        guideImage.setLayoutParams(params);
        // The image and the root share this listener, so a tap anywhere advances the same count.
        guideImage.setOnClickListener(this);
        findViewById(R.id.layout_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (++clickCount == 1) {
            ImageLoader.load(guideImage, R.mipmap.room_guidance_0);
        } else if (clickCount == 2) {
            ImageLoader.load(guideImage, R.mipmap.room_guidance_1);
        } else if (clickCount == 3 && hasMap) {
            ImageLoader.load(guideImage, R.mipmap.room_guidance_2);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bas_guidance);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        hasMap = getIntent().getBooleanExtra("isHasMap", false);
        initViews();
    }
}
