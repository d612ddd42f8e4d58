/*
 * Connects AddFloorActivity's annotated fields to views found in source and routes clicks on the
 * start floor, end floor, confirm and swap views to onViewClick. Each clickable view is kept in a
 * field so unbind can remove its listener and drop the reference.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.flyco.tablayout.SegmentTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 添加常用呼梯页用View Binding
 */
public class AddFloorActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can detach the listeners set in the constructor.
     */
    private View startFloorView;
    private View endFloorView;
    private View sureView;
    private View swapView;

    public AddFloorActivity_ViewBinding(final AddFloorActivity target, View source) {

        // The description strings name the field or method in the error raised when a required
        // view is missing or has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mTabArea = Utils.findRequiredViewAsType(source, R.id.tabArea, "field 'mTabArea'", SegmentTabLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tvStartFloor, "field 'mTvStartFloor' and method 'onViewClick'");
        target.mTvStartFloor = Utils.castView(view, R.id.tvStartFloor, "field 'mTvStartFloor'", TextView.class);
        startFloorView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, which helps
        // keep a fast double tap from reaching onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvEndFloor, "field 'mTvEndFloor' and method 'onViewClick'");
        target.mTvEndFloor = Utils.castView(view, R.id.tvEndFloor, "field 'mTvEndFloor'", TextView.class);
        endFloorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onViewClick'");
        target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // The swap icon has no field on the activity, so it is looked up only to attach its
        // listener.
        view = Utils.findRequiredView(source, R.id.ivSwap, "method 'onViewClick'");
        swapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listeners releases the anonymous listeners' references to the activity.
        startFloorView.setOnClickListener(null);
        startFloorView = null;
        endFloorView.setOnClickListener(null);
        endFloorView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        swapView.setOnClickListener(null);
        swapView = null;
    }
}
