package cn.dalberex.qianhai.feature.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageCommandFragment_ViewBinding implements Unbinder {

    public MessageCommandFragment_ViewBinding(final MessageCommandFragment target, View source) {
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);

        View viewSource = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
        clickView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    private View clickView;

    @Override
    public void unbind() {
    }
}
