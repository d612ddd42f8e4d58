package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.dalberex.qianhai.view.CustomToolbar;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.R;

import butterknife.internal.Utils;

public class ToiletActivity_ViewBinding implements Unbinder {
    /**
     * Looks up each view by id in the inflated layout and casts it; the text names the field in
     * the lookup's error message.
     */
    public ToiletActivity_ViewBinding(ToiletActivity target, View source) {
        // The toolbar id comes from the library's R class while the others use the app's own R.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, cn.dalberex.qianhai.R.id.tl_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, cn.dalberex.qianhai.R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
