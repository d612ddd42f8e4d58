/*
 * ButterKnife-style view binding for FloorFragment. The constructor looks up each bound view in
 * source by id, stores it in the fragment's field, and wires five click targets to onViewClick
 * through debouncing listeners. The click targets are kept so unbind can remove their listeners.
 * findRequiredView and castView report the quoted field or method description when a view is
 * missing or has the wrong type, so every listed id must exist in the layout.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FloorFragment_ViewBinding implements Unbinder {

    /**
     * The click targets are kept as fields so unbind can clear their listeners.
     */
    private View startFloorView;
    private View endFloorView;
    private View editFloorView;
    private View swapFloorView;
    private View submitView;

    /**
     * source is the inflated layout root the fragment's views are searched in; the order of
     * lookups has no effect on the result.
     */
    public FloorFragment_ViewBinding(final FloorFragment target, View source) {
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh,"field 'mRefresh'", SmartRefreshLayout.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mTabArea = Utils.findRequiredViewAsType(source, R.id.tab_area, "field 'mTabArea'", SegmentTabLayout.class);

        // The start floor view is both a bound field and a click target, so it is found once and
        // then cast to TextView.
        View tvStartFoorView = Utils.findRequiredView(source, R.id.tv_start_floor, "field 'mTvStartFloor' and method 'onViewClick'");
        target.mTvStartFloor = Utils.castView(tvStartFoorView, R.id.tv_start_floor, "field 'mTvStartFloor'", TextView.class);
        startFloorView = tvStartFoorView;
        // DebouncingOnClickListener ignores clicks that follow too closely on a handled one, so
        // rapid repeated taps are not all delivered to onViewClick.
        startFloorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // The end floor view is handled the same way as the start floor view.
        View tvEndFloorView = Utils.findRequiredView(source, R.id.tv_end_floor, "field 'mTvEndFloor' and method 'onViewClick'");
        target.mTvEndFloor = Utils.castView(tvEndFloorView, R.id.tv_end_floor, "field 'mTvEndFloor'", TextView.class);
        endFloorView = tvEndFloorView;
        endFloorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // The two lists are bound as fields only, with no click handling.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRvLiftInfo = Utils.findRequiredViewAsType(source, R.id.rv_lift_info, "field 'mRvLiftInfo'", RecyclerView.class);

        // The edit, swap and submit views are click targets only; the fragment keeps no field for
        // them.
        View editFloorV = Utils.findRequiredView(source, R.id.tv_edit_floor, "method 'onViewClick'");
        editFloorView = editFloorV;
        editFloorV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View swapFloorV = Utils.findRequiredView(source, R.id.bt_swap_floor, "method 'onViewClick'");
        swapFloorView = swapFloorV;
        swapFloorV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View submitV = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClick'");
        submitView = submitV;
        submitV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Removing the listeners stops these views from calling into the fragment; the fragment's
        // own view fields are left as they are.
        startFloorView.setOnClickListener(null);
        startFloorView = null;
        endFloorView.setOnClickListener(null);
        endFloorView = null;
        editFloorView.setOnClickListener(null);
        editFloorView = null;
        swapFloorView.setOnClickListener(null);
        swapFloorView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
