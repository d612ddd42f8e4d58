/*
 * Finds the toolbar in the activity's view and assigns it to mToolbar, throwing if the layout
 * lacks it; unbind has nothing to release because no listener is set.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

/**
 * Binds the toolbar field by view id.
 */
public class ElevatorActivity_ViewBinding implements Unbinder {

    public ElevatorActivity_ViewBinding(ElevatorActivity target, View source) {

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    }

    @Override
    public void unbind() {
    }
}
