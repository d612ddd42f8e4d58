/*
 * Binds enterprise rows in a popup list, drawing each name with the first occurrence of the
 * current search keyword colored by R.color.C5. The keyword is shared adapter state set through
 * setKeyword, so it has to be set before the rows bind, or the rows rebound afterward.
 */
package cn.dalberex.qianhai.feature.mine.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.EnterpriseListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

public class EnterpriseNamePopupAdapter extends BaseQuickAdapter<EnterpriseListRes.ListBean, BaseViewHolder> {

    /**
     * Text to highlight; null until setKeyword runs.
     */
    private String keyword;

    public EnterpriseNamePopupAdapter(List<EnterpriseListRes.ListBean> data) {
        super(R.layout.item_enterprise_name_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseListRes.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_item);
        String name = item.getEnterpriseName();

        try {
            // For name "Qianhai Tech" and keyword "Tech", start is 8 and end is 12. A keyword not
            // found gives -1 and makes setSpan throw, while a null keyword or null name throws
            // here; each case falls to the catch, which shows the name uncolored.
            int startPosition = name.indexOf(keyword);
            int endPosition = startPosition + keyword.length();

            SpannableStringBuilder span = new SpannableStringBuilder(name);
            span.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.C5)),
                    startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(span);
        } catch (Exception e) {
            e.printStackTrace();
            tvName.setText(StringUtils.nullToEmpty(name));
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
