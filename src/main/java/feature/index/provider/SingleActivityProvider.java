/*
 * Renders a section as a two-column grid of activity entries. A tap opens the tapped entry through
 * IndexNavigator.openPageWithPath, using its app code, URL, mini-program id and path. No listener
 * is needed and no click log is uploaded.
 */
package feature.index.provider;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.index.adapter.IndexSingleActivityAdapter;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import cn.dalberex.qianhai.feature.index.IndexNavigator;

public class SingleActivityProvider extends BaseItemProvider<IndexRes.ResultBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // The multi-type adapter selects this provider when a section's type is 33.
        return 33;
    }

    @Override
    public int layout() {
        return R.layout.layout_index_single_activity;
    }

    @Override
    public void convert(BaseViewHolder holder, IndexRes.ResultBean data, int position) {
        RecyclerView recyclerView = holder.getView(R.id.mRvWind);
        IndexSingleActivityAdapter adapter = new IndexSingleActivityAdapter(data.getList());
        // Two columns per row; for example, five entries lay out in three rows, the last holding
        // one entry.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemAdapter, view, itemPosition) -> onItemClick(data, itemAdapter, view, itemPosition));
    }

    private void onItemClick(IndexRes.ResultBean resultBean, BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter built in convert over the same list, so it indexes
        // the tapped entry.
        IndexRes.ResultBean.ListBean listBean = resultBean.getList().get(position);
        IndexNavigator.openPageWithPath(mContext, listBean.getAppCode(), listBean.getUrl(), listBean.getSmallRoutineId(), listBean.getSmallRoutinePath());
    }
}
