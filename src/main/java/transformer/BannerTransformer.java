package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pages beside the current one are drawn smaller, by the given percent.
 */
public class BannerTransformer implements ViewPager.PageTransformer {

    private final float mMinScale;

    public BannerTransformer(int percent) {
        mMinScale = 1 - percent / 100f;
    }

    @Override
    public void transformPage(View page, float position) {
        // Scale falls linearly with distance and stops one page away. With percent 20, position
        // 0.5 gives 0.9, and ±1 or beyond gives 0.8.
        float scale = 1 - Math.min(1, Math.abs(position)) * (1 - mMinScale);
        page.setScaleY(scale);
    }
}
