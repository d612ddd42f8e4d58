/*
 * Renders the elevator section: start and end floor labels, a horizontal list of frequently used
 * elevator entries, and an optional card built from lift info given through setLiftInfo. convert
 * reads liftInfo only at bind time, so a new value appears only after the section is bound again.
 * Taps on list entries go to the ElevatorListener. The floor labels, swap buttons, call button,
 * lift name and more button are registered as child clicks, which the outer adapter's child-click
 * listener receives.
 */
package feature.index.provider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.index.adapter.IndexOftenElevatorModeAdapter;
import cn.dalberex.qianhai.model.res.IndexRes;
import cn.dalberex.qianhai.model.res.LiftInfoRes;
import cn.dalberex.qianhai.view.shadow.ShadowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

import util.StringUtils;

public class ElevatorProvider extends BaseItemProvider<IndexRes.ResultBean, BaseViewHolder> {

    /**
     * While this is null, the lift card is hidden on each bind.
     */
    private LiftInfoRes liftInfo;

    public void setLiftInfo(LiftInfoRes liftInfo) {
        this.liftInfo = liftInfo;
    }

    private ElevatorListener listener;

    public interface ElevatorListener {
        void onSelected(IndexRes.ResultBean.ListBean listBean);
    }

    public void setListener(ElevatorListener listener) {
        this.listener = listener;
    }

    @Override
    public int viewType() {
        return 1003;
    }

    @Override
    public int layout() {
        return R.layout.layout_index_elevator;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder holder, IndexRes.ResultBean data, int position) {
        TextView tvFromFloorView = holder.getView(R.id.tv_start_floor);
        TextView tvToFloorView = holder.getView(R.id.tv_end_floor);
        ImageView ivSwapView = holder.getView(R.id.bt_swap_floor);

        ShadowLayout layout = holder.getView(R.id.layout_lift_info);
        TextView tvToLevelView = holder.getView(R.id.tv_target_floor);
        TextView tvTypeView = holder.getView(R.id.tv_dispatch);
        TextView tvRecommendView = holder.getView(R.id.tv_lift_recommend);
        TextView tvRecommendTitleView = holder.getView(R.id.tv_lift_recommend_title);
        ImageView ivIndexSwapView = holder.getView(R.id.iv_index_swap);
        // The swap icon is tinted on every bind, because the recycled view may come from any
        // earlier bind.
        ivIndexSwapView.setColorFilter(Color.parseColor("#37499F"));
        // The swap button bt_swap_floor is hidden when both floors are non-empty. It is shown when
        // either floor is null or empty.
        if (!TextUtils.isEmpty(data.getFromFloor()) && !TextUtils.isEmpty(data.getToFloor())) {
            ivSwapView.setVisibility(View.GONE);
        } else {
            ivSwapView.setVisibility(View.VISIBLE);
        }
        tvFromFloorView.setText(StringUtils.nullToEmpty(data.getFromFloor()));
        tvToFloorView.setText(StringUtils.nullToEmpty(data.getToFloor()));
        RecyclerView rvView = holder.getView(R.id.rv_often_elevator);
        // Built anew on every bind from the section's list, with a horizontal layout.
        BaseQuickAdapter adapter = new IndexOftenElevatorModeAdapter(data.getList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemAdapter, view, itemPosition) -> onItemClick(data, itemAdapter, view, itemPosition));
        if (liftInfo != null) {
            layout.setVisibility(View.VISIBLE);
            // The target floor is shown with the 层 suffix, for example "12" becomes "12层".
            tvToLevelView.setText(StringUtils.nullToEmpty(liftInfo.getTO_FLOOR()) + "层");
            // The dispatch value is shown after the 电梯 prefix.
            tvTypeView.setText("电梯" + StringUtils.nullToEmpty(liftInfo.getDispatch()));
            // The recommendation title and text are both hidden when the recommendation list is
            // null or empty.
            if (liftInfo.getRecommend() != null && liftInfo.getRecommend().size() > 0) {
                tvRecommendTitleView.setVisibility(View.VISIBLE);
                tvRecommendView.setVisibility(View.VISIBLE);
                List<String> recommend = liftInfo.getRecommend();
                // The names are joined after a single 电梯 prefix, with 、 only between them because
                // of the i < size - 1 check. For example, ["A","B","C"] becomes "电梯A、B、C", and
                // ["A"] becomes "电梯A".
                StringBuilder builder = new StringBuilder();
                builder.append("电梯");
                for (int i = 0; i < recommend.size(); i++) {
                    builder.append(recommend.get(i));
                    if (i < recommend.size() - 1) {
                        builder.append("、");
                    }
                }
                tvRecommendView.setText(builder.toString());
            } else {
                tvRecommendTitleView.setVisibility(View.GONE);
                tvRecommendView.setVisibility(View.GONE);
            }
        } else {
            // Hiding the whole card also hides the target-floor, dispatch and recommendation views
            // inside it.
            layout.setVisibility(View.GONE);
        }
        // These ids are passed to the outer adapter's child-click listener; none of them is
        // handled in this class.
        holder.addOnClickListener(R.id.tv_start_floor, R.id.tv_end_floor, R.id.layout_lift, R.id.iv_index_swap,
                R.id.tv_call_lift, R.id.tv_lift_name,
                R.id.bt_swap_floor, R.id.tv_more_lift);
    }

    private void onItemClick(IndexRes.ResultBean resultBean, BaseQuickAdapter adapter, View view, int position) {
        // Unlike the door and travel-mode providers, this tap uploads no click log.
        if (listener != null) {
            listener.onSelected(resultBean.getList().get(position));
        }
    }
}
