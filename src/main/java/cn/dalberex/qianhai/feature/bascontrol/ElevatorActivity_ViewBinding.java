package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;

import binding.ViewFinder;

import butterknife.Unbinder;

import cn.dalberex.qianhai.view.CustomToolbar;

import com.luck.picture.lib.R;

/**
 * Takes the id from the picture library's R, not the app's, so both must resolve toolbar to the
 * same id.
 */
public class ElevatorActivity_ViewBinding implements Unbinder {

    public ElevatorActivity_ViewBinding(ElevatorActivity target, View source) {

        target.mToolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    }
}
