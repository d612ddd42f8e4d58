/*
 * Fills ToiletActivity's three view fields by looking up their ids in the source view and checking
 * each against its expected type. unbind does nothing, so the fields keep their views.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.flyco.tablayout.SlidingTabLayout;

import butterknife.internal.Utils;

public class ToiletActivity_ViewBinding implements Unbinder {
    public ToiletActivity_ViewBinding(ToiletActivity target, View source) {
        // findRequiredViewAsType throws if the id is absent or the view has another type, and its
        // message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
