package cn.dalberex.qianhai.feature.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import m0.ViewClickListener;
import m0.ViewFinder;

public class MessageCommandFragment_ViewBinding implements Unbinder {

    public MessageCommandFragment_ViewBinding(final MessageCommandFragment target, View source) {
        target.mRefresh = ViewFinder.findViewAsType(source, R.id.sl_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mMvLoad = ViewFinder.findViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mRv = ViewFinder.findViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);

        View viewSource = ViewFinder.findView(source, R.id.iv_search, "method 'onViewClick'");
        clickView = viewSource;
        viewSource.setOnClickListener(new ViewClickListener() {
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    private View clickView;
}
