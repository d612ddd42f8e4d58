/*
 * Renders filter options for the condition picker, colouring the selected one. type is fixed at
 * construction, while column can change so one adapter class serves each column of the date
 * picker.
 */
package cn.dalberex.qianhai.feature.meeting.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.meeting.bean.ConditionSelectBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 筛选弹窗的条件列表：type 1 为楼层或人数，type 2 为日期的一列（column 1 年、2 月、3 日），选中项高亮
 */
public class ConditionAdapter extends BaseQuickAdapter<ConditionSelectBean, BaseViewHolder> {
    private final int type;
    /**
     * Read only when type is 2; left at its default of 0, it falls through to the day suffix.
     */
    private int column;

    public ConditionAdapter(List<ConditionSelectBean> data, int type) {
        super(R.layout.item_condition, data);
        this.type = type;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConditionSelectBean item) {
        TextView tvCondition = helper.getView(R.id.tv_condition);
        // For type 2, column 1 appends 年, column 2 appends 月 and any other value appends 日, e.g.
        // "12" in column 2 shows "12月"; other types get no suffix.
        String suffix = type == 2 ? (column == 1 ? "年" : column == 2 ? "月" : "日") : "";
        tvCondition.setText(item.getCondition() + suffix);
        // The colour follows the item's select flag, so the caller must update the flags and
        // refresh the list to move the highlight.
        tvCondition.setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.text_4775e5 : R.color.text_666));
    }
}
