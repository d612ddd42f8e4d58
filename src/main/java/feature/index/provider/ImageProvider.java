/*
 * Shows the image of the first entry in a section's list and opens that entry's target when the
 * image is tapped. Any further entries in the list are ignored.
 */
package feature.index.provider;

import android.view.View;
import android.widget.ImageView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.index.IndexNavigator;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import util.ImageLoader;

public class ImageProvider  extends BaseItemProvider<IndexRes.ResultBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 32;
    }

    @Override
    public int layout() {
        return R.layout.layout_index_single_image;
    }

    @Override
    public void convert(BaseViewHolder holder, IndexRes.ResultBean data, int position) {
        ImageView imageView = holder.getView(R.id.iv_single_image);
        // With a null or empty list, convert returns before loading an image or attaching the
        // click listener.
        if(data.getList() == null || data.getList().size() <=0){
            return;
        }
        // Only entry 0 is shown, whatever the size of the list.
        ImageLoader.load(imageView, data.getList().get(0).getImg_url());
        imageView.setOnClickListener(view -> onImageClick(data, view));
    }

    private void onImageClick(IndexRes.ResultBean data, View view) {
        // The click listener is attached only after the non-empty check, so get(0) refers to an
        // entry that existed at bind time.
        IndexRes.ResultBean.ListBean listBean = data.getList().get(0);
        IndexNavigator.openPageWithPath(mContext, listBean.getAppCode(), listBean.getUrl(), listBean.getSmallRoutineId(), listBean.getSmallRoutinePath());
    }
}
