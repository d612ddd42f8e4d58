package cn.dalberex.qianhai.feature.message.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;

import viewbind.ViewFinder;

/**
 * Binds mRv for NewsFragment. A missing view fails at bind time.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    target.mRv = ViewFinder.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);

  }
}
