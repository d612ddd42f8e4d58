/*
 * Renders a section as a four-column grid of function entries. A tap opens the entry directly
 * through IndexNavigator and uploads a function click log, so no outside listener is involved. The
 * more button is registered as a child click for the outer adapter to handle.
 */
package feature.index.provider;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.index.adapter.IndexFunctionAdapter;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import cn.dalberex.qianhai.feature.index.IndexNavigator;

import util.ControlLogUtil;

public class FunctionProvider  extends BaseItemProvider<IndexRes.ResultBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1002;
    }

    @Override
    public int layout() {
        return R.layout.layout_index_function;
    }

    @Override
    public void convert(BaseViewHolder holder, IndexRes.ResultBean data, int position) {
        RecyclerView rvView = holder.getView(R.id.rv_index_function);
        IndexFunctionAdapter adapter = new IndexFunctionAdapter(data.getList());
        // Four columns per row; for example, six entries lay out as one row of four and one row of
        // two.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemAdapter, view, itemPosition)
                -> onItemClick(data, itemAdapter, view, itemPosition));
        // Taps on tv_more reach the outer adapter's child-click listener, not this class.
        holder.addOnClickListener(R.id.tv_more);
    }

    private void onItemClick(IndexRes.ResultBean resultBean, BaseQuickAdapter adapter, View view, int position) {
        IndexRes.ResultBean.ListBean listBean = resultBean.getList().get(position);
        // Empty strings are passed for both mini-program arguments, with flags false, true, true,
        // so only the app code and URL come from the entry.
        IndexNavigator.openByType(mContext, listBean.getAppCode(), listBean.getUrl(), "", "", false, true,true);
        ControlLogUtil.upload(ControlLogUtil.fromFunction(listBean));
    }
}
