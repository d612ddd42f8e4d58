/*
 * Binds the device-add screen's toolbar, loading view, count label, list, web view and progress
 * bar by id. It sends clicks on the area label to the activity's onViewClicks through a debouncing
 * listener that drops a second click arriving before the first is handled. Every id must be
 * present in the layout or findRequiredView throws. Only the area label carries a listener, so it
 * is the one view kept in a field, and unbind clears that listener and drops the reference. unbind
 * dereferences the field without a check, so it must run once after construction.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.webview.utils.WebProgress;
import cn.dalberex.qianhai.feature.webview.utils.X5WebView;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

public class ModeDeviceAddActivity_ViewBinding implements Unbinder {

    public ModeDeviceAddActivity_ViewBinding(final ModeDeviceAddActivity target, View source) {

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
        View view;
        // One lookup serves both the cast into mTvSelectArea and the click listener, and the
        // description names both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'mTvSelectArea' and method 'onViewClicks'");
        target.mTvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'mTvSelectArea'", TextView.class);
        this.selectAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WebProgress.class);
    }

    /**
     * Held only so unbind can remove the click listener.
     */
    private View selectAreaView;

    @Override
    public void unbind() {
        selectAreaView.setOnClickListener(null);
        selectAreaView = null;
    }
}
