/*
 * Connects FaceCollectActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each view, failing if one is missing or of the wrong type, and
 * routes clicks on both buttons to onViewClick through a debouncing listener. unbind reverses all
 * of this and may be called only once.
 */
package cn.dalberex.qianhai.feature.card.facecollect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

public class FaceCollectActivity_ViewBinding implements Unbinder {
  private FaceCollectActivity target;

  /**
   * Kept so that unbind can detach the listener.
   */
  private View btnModifyView;

  private View btnReSelectView;

  public FaceCollectActivity_ViewBinding(final FaceCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvHeadEmpty = Utils.findRequiredViewAsType(source, R.id.iv_head_empty, "field 'mIvHeadEmpty'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // A single lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'mBtnModify' and method 'onViewClick'");
    target.mBtnModify = Utils.castView(view, R.id.btn_modify, "field 'mBtnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_re_select, "field 'mBtnReSelect' and method 'onViewClick'");
    target.mBtnReSelect = Utils.castView(view, R.id.btn_re_select, "field 'mBtnReSelect'", Button.class);
    btnReSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FaceCollectActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMvLoad = null;
    target.mIvHead = null;
    target.mIvHeadEmpty = null;
    target.mTvTip = null;
    target.mBtnModify = null;
    target.mBtnReSelect = null;

    // Removing the listeners lets the views drop their references to the activity.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
    btnReSelectView.setOnClickListener(null);
    btnReSelectView = null;
  }
}
