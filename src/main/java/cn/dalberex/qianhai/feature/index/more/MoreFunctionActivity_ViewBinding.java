/*
 * Binds the activity's annotated view fields by id and wires three views to its onViewClick
 * handler, then undoes all of it in unbind. The constructor looks up each required view and fails
 * with the quoted field or method description if one is missing or of the wrong type. The three
 * click views are kept in fields so unbind can clear their listeners after the target's fields are
 * nulled.
 */
package cn.dalberex.qianhai.feature.index.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreFunctionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private MoreFunctionActivity target;
    private View editView;
    private View finishView;
    private View clickView;

    public MoreFunctionActivity_ViewBinding(final MoreFunctionActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRvMyFunctionSmall = Utils.findRequiredViewAsType(source, R.id.rv_my_function_small, "field 'mRvMyFunctionSmall'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClick'");
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        editView = view;
        // DebouncingOnClickListener passes the tapped view through, so onViewClick can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClick'");
        target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mRvMyFunction = Utils.findRequiredViewAsType(source, R.id.rv_my_function, "field 'mRvMyFunction'", RecyclerView.class);
        target.mRvAllFunction = Utils.findRequiredViewAsType(source, R.id.rv_all_function, "field 'mRvAllFunction'", RecyclerView.class);
        // view_click has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.view_click, "method 'onViewClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreFunctionActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mMvLoad = null;
        target.mRefresh = null;
        target.mRvMyFunctionSmall = null;
        target.mTvEdit = null;
        target.mTvFinish = null;
        target.mRvMyFunction = null;
        target.mRvAllFunction = null;

        // Listeners are removed so the views no longer reference the activity through these
        // handlers.
        editView.setOnClickListener(null);
        editView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
