/*
 * Finds the mRv RecyclerView in a NewsFragment's inflated layout and assigns it to the field. The
 * lookup is required, so a layout without that id fails at bind time.
 */
package cn.dalberex.qianhai.feature.message.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;

import butterknife.internal.Utils;

public class NewsFragment_ViewBinding implements Unbinder {
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);

  }

  @Override
  public void unbind() {
  }
}
