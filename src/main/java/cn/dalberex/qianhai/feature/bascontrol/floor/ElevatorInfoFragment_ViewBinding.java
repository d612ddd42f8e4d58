/*
 * Binds ElevatorInfoFragment's views to its fields and routes six clickable views to its
 * onViewClick through debouncing click listeners, then undoes all of it in unbind. The constructor
 * looks up each required view in the given root and casts it to the field's type, keeping the
 * clickable views in its own fields only so unbind can detach their listeners. unbind works once;
 * a second call throws because the target has already been cleared.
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

public class ElevatorInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as released.
     */
    private ElevatorInfoFragment target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners.
     */
    private View viewStartFloor;

    private View viewEndFloor;

    private View viewBuildNo;

    private View viewEditFloor;

    private View viewSwapFloor;

    private View viewCallLift;

    public ElevatorInfoFragment_ViewBinding(final ElevatorInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field or method name in its message when the layout
        // lacks the id, so layout ids and fragment fields must stay in step.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mTabArea = Utils.findRequiredViewAsType(source, R.id.tab_area, "field 'mTabArea'", SegmentTabLayout.class);
        // This view is both a bound field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_start_floor, "field 'mTvStartFloor' and method 'onViewClick'");
        target.mTvStartFloor = Utils.castView(view, R.id.tv_start_floor, "field 'mTvStartFloor'", TextView.class);
        viewStartFloor = view;
        // Debouncing drops rapid repeat taps; every listener forwards to the same onViewClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_floor, "field 'mTvEndFloor' and method 'onViewClick'");
        target.mTvEndFloor = Utils.castView(view, R.id.tv_end_floor, "field 'mTvEndFloor'", TextView.class);
        viewEndFloor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Build_no, "field 'mTvBuildNo' and method 'onViewClick'");
        target.mTvBuildNo = Utils.castView(view, R.id.tv_Build_no, "field 'mTvBuildNo'", TextView.class);
        viewBuildNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        target.mTvSingleArea = Utils.findRequiredViewAsType(source, R.id.tv_single_area, "field 'mTvSingleArea'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        // The edit, swap and call views get no fragment field, only a click listener.
        view = Utils.findRequiredView(source, R.id.tv_edit_floor, "method 'onViewClick'");
        viewEditFloor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_swap_floor, "method 'onViewClick'");
        viewSwapFloor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call_lift, "method 'onViewClick'");
        viewCallLift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        ElevatorInfoFragment target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are nulled so the fragment no longer holds the views after unbinding.
        target.mRefresh = null;
        target.mMvLoad = null;
        target.mTabArea = null;
        target.mTvStartFloor = null;
        target.mTvEndFloor = null;
        target.mTvBuildNo = null;
        target.mTvSingleArea = null;
        target.mRv = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        viewStartFloor.setOnClickListener(null);
        viewStartFloor = null;
        viewEndFloor.setOnClickListener(null);
        viewEndFloor = null;
        viewBuildNo.setOnClickListener(null);
        viewBuildNo = null;
        viewEditFloor.setOnClickListener(null);
        viewEditFloor = null;
        viewSwapFloor.setOnClickListener(null);
        viewSwapFloor = null;
        viewCallLift.setOnClickListener(null);
        viewCallLift = null;
    }
}
