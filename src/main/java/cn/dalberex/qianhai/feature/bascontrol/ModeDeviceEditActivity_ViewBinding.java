/*
 * Binds the toolbar and list by id and routes clicks on the add icon and the save button to the
 * activity's onViewClicks through debouncing listeners. Neither button has a field on the
 * activity, so the description strings name only the method. Both views are kept in fields so that
 * unbind can clear their listeners, and unbind expects to run once after construction.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

public class ModeDeviceEditActivity_ViewBinding implements Unbinder {

    public ModeDeviceEditActivity_ViewBinding(final ModeDeviceEditActivity target, View source) {

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        View view;
        // Looked up only to attach the listener; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicks'");
        this.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicks'");
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
    }

    /**
     * Held only so unbind can detach the listeners; both fields are null after unbind.
     */
    private View addView;

    private View saveView;

    @Override
    public void unbind() {
        addView.setOnClickListener(null);
        addView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
