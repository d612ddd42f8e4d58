/*
 * Finds the toolbar, the scanner and the flash label in the root view, assigns them to the
 * activity's fields, and routes clicks on the flash label to onViewClick. The flash label's view
 * is kept in a field so unbind can detach its listener; a missing or mistyped view fails with the
 * named field in the message.
 */
package cn.dalberex.qianhai.feature.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DasScanActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the view whose click listener this binding set.
     */
    private View flashLightView;
    
    public DasScanActivity_ViewBinding(final DasScanActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, 
                "field 'mToolbar'",
                CustomToolbar.class);
        target.mZXIngView = Utils.findRequiredViewAsType(source,
                R.id.zxingview, 
                "field 'mZXIngView'",
                ZXingView.class);
        // Required view 'mTvFlashLight' and method 'onViewClick'
        flashLightView = Utils.findRequiredView(source,
                R.id.tv_flash_light, 
                "field 'mTvFlashLight' and method 'onViewClick'");
        target.mTvFlashLight = Utils.castView(flashLightView,
                R.id.tv_flash_light, 
                "field 'mTvFlashLight'",
                TextView.class);
        // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so
        // a quick double tap does not toggle the flash twice.
        flashLightView.setOnClickListener(new DebouncingOnClickListener() {
              
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
              });
    }

    @Override
    public void unbind() {
        // Clearing the listener drops the anonymous listener's reference to the target activity.
        flashLightView.setOnClickListener(null);
        flashLightView = null;
    }
}
