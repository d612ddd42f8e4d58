package cn.dalberex.qianhai.feature.message;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CommonDasTabLayout;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import viewbind.ViewClickListener;
import viewbind.ViewFinder;

/**
 * Binds the message screen's views and wires the mark-all-read click to the fragment.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private View view2131297129;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    View view;
    target.mMvLoad = ViewFinder.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
    target.mTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonDasTabLayout.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = ViewFinder.findRequiredView(source, R.id.mTv_all_read, "field 'mTvAllRead' and method 'onViewClick'");
    target.mTvAllRead = ViewFinder.castView(view, R.id.mTv_all_read, "field 'mTvAllRead'", TextView.class);
    // The clicked view is held in this field alongside the target field.
    view2131297129 = view;
    // Every click on the mark-all-read text is forwarded to target.onViewClick with the clicked
    // view.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvMsgNum = ViewFinder.findRequiredViewAsType(source, R.id.mTv_msgNum, "field 'mTvMsgNum'", TextView.class);
  }
}
