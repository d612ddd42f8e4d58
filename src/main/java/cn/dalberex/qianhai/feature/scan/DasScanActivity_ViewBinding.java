package cn.dalberex.qianhai.feature.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.luck.picture.lib.R;

import binding.ViewClickListener;
import binding.ViewFinder;

public class DasScanActivity_ViewBinding implements Unbinder {
    /**
     * Kept so the click listener's view stays referenced alongside the binding.
     */
    private View flashLightView;
    
    /**
     * Binds toolbar, scanner view and flash label, and routes clicks on the flash label to
     * onViewClick.
     */
    public DasScanActivity_ViewBinding(final DasScanActivity target, View source) {
        target.mToolbar = ViewFinder.findViewAsType(source,
                R.id.toolbar, 
                "field 'mToolbar'",
                CustomToolbar.class);
        target.mZXIngView = ViewFinder.findViewAsType(source,
                2131297378, 
                "field 'mZXIngView'",
                ZXingView.class);
        // Required view 'mTvFlashLight' and method 'onViewClick'
        flashLightView = ViewFinder.findView(source,
                2131297169, 
                "field 'mTvFlashLight' and method 'onViewClick'");
        target.mTvFlashLight = ViewFinder.castView(flashLightView,
                2131297169, 
                "field 'mTvFlashLight'",
                TextView.class);
        flashLightView.setOnClickListener(new ViewClickListener() {
              
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
              });
    }
}
