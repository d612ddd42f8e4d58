/*
 * Looks up the toolbar and pager in the given root view and assigns them to the activity's
 * package-private fields, failing with the quoted field name if a view is missing or of the wrong
 * type; unbind has nothing to release because no listeners are set.
 */
package cn.dalberex.qianhai.feature.photo;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.luck.picture.lib.widget.PreviewViewPager;

import butterknife.internal.Utils;

public class PhotoViewPageActivity_ViewBinding implements Unbinder {
    public PhotoViewPageActivity_ViewBinding(PhotoViewPageActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, 
                "field 'mToolbar'",
                CustomToolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.view_pager, 
                "field 'viewPager'",
                PreviewViewPager.class);
      }

    @Override
    public void unbind() {
    }
}
