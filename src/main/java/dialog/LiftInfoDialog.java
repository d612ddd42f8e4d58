/*
 * Fills a fixed layout from a LiftInfoRes and hides each optional row whose data is absent.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.LiftInfoRes;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

import java.util.List;

import util.StringUtils;

/**
 * 呼梯结果弹窗：标题为派出的电梯，下面是目的楼层和推荐电梯；没有电梯信息时只显示标题。
 * "知道了" cancels the dialog, so its OnCancelListener runs.
 */
public class LiftInfoDialog extends BaseDasDialog {

    public LiftInfoDialog(Context context, String title, LiftInfoRes liftInfo) {
        super(context);
        setContentView(R.layout.dialog_lift_info);
        TextView mTvTitle = findViewById(R.id.tv_title);
        TextView mTvTargetFloor = findViewById(R.id.tv_target_floor);
        TextView mTvRecommendTitle = findViewById(R.id.tv_lift_recommend_title);
        TextView mTvRecommend = findViewById(R.id.tv_lift_recommend);
        mTvTitle.setText(title);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> cancel());

        // Visibility depends only on TO_FLOOR being non-null; the text below is set whenever
        // liftInfo exists.
        mTvTargetFloor.setVisibility(liftInfo != null && liftInfo.getTO_FLOOR() != null ? View.VISIBLE : View.GONE);
        if (liftInfo != null) {
            mTvTargetFloor.setText("目的楼层：" + StringUtils.nullToEmpty(liftInfo.getTO_FLOOR()) + "层");
        }
        List<String> recommend = liftInfo == null ? null : liftInfo.getRecommend();
        boolean hasRecommend = recommend != null && recommend.size() > 0;
        mTvRecommendTitle.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
        mTvRecommend.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
        if (hasRecommend) {
            // For example, a recommend list of "1" and "3" gives 电梯1、3, with the separator placed
            // only between entries.
            StringBuilder builder = new StringBuilder("电梯");
            for (int i = 0; i < recommend.size(); i++) {
                builder.append(recommend.get(i)).append(i < recommend.size() - 1 ? "、" : "");
            }
            mTvRecommend.setText(builder.toString());
        }
    }
}
