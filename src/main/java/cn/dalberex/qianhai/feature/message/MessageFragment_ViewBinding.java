/*
 * Puts the views of a MessageFragment's layout into its fields and sends taps on the all-read
 * label to the fragment's onViewClick. Every lookup is required and typed, so a layout that lacks
 * one of these ids, or has a view of another class, fails at bind time with the quoted field
 * description.
 */
package cn.dalberex.qianhai.feature.message;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CommonDasTabLayout;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageFragment_ViewBinding implements Unbinder {
  private View viewAllRead;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    View view;
    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonDasTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The all-read view is fetched once as a plain View. That same instance is then cast into the
    // field, kept in viewAllRead, and given the click listener.
    view = Utils.findRequiredView(source, R.id.mTv_all_read, "field 'mTvAllRead' and method 'onViewClick'");
    target.mTvAllRead = Utils.castView(view, R.id.mTv_all_read, "field 'mTvAllRead'", TextView.class);
    viewAllRead = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.mTv_msgNum, "field 'mTvMsgNum'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
