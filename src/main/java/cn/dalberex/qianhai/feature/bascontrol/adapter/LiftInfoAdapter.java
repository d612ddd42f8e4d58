/*
 * Binds lift rows from each item's own name, floor and status. The dispatch marker also depends on
 * the response held through setLiftInfo, so that response has to be set before the rows bind, or
 * the list refreshed afterwards, for the marker to appear.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.LiftInfoRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

/**
 * 电梯状态：名称、所在楼层、运行方向；为用户派出的电梯加标记
 */
public class LiftInfoAdapter extends BaseQuickAdapter<LiftInfoRes.ListBean, BaseViewHolder> {

    /**
     * Null until setLiftInfo is called; while it is null, or while its dispatch value is null, no
     * row shows the marker.
     */
    private LiftInfoRes liftInfo;

    public LiftInfoAdapter(List<LiftInfoRes.ListBean> data) {
        super(R.layout.item_lift_info, data);
    }

    public void setLiftInfo(LiftInfoRes liftInfo) {
        this.liftInfo = liftInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiftInfoRes.ListBean item) {
        TextView mTvName = helper.getView(R.id.tv_lift_name);
        TextView mTvFloor = helper.getView(R.id.tv_lift_floor);
        TextView mTvStatus = helper.getView(R.id.tv_lift_status);
        TextView mTvDispatch = helper.getView(R.id.tv_dispatch);
        mTvName.setText(StringUtils.nullToEmpty(item.getName()));
        mTvFloor.setText(StringUtils.nullToEmpty(item.getFloor()));
        // 1 上行 2 下行，其余为停靠
        if (TextUtils.equals(item.getStatus(), "1")) {
            mTvStatus.setText("上行");
        } else if (TextUtils.equals(item.getStatus(), "2")) {
            mTvStatus.setText("下行");
        } else {
            mTvStatus.setText("停靠");
        }
        // A row is marked when its name equals 电梯 followed by the dispatch value. For example,
        // dispatch "3" marks only the row named 电梯3; a row named "3" alone is not marked.
        boolean dispatched = liftInfo != null && liftInfo.getDispatch() != null
                && TextUtils.equals(item.getName(), "电梯" + liftInfo.getDispatch());
        mTvDispatch.setVisibility(dispatched ? View.VISIBLE : View.GONE);
    }
}
