/*
 * Binds a PaymentGuideActivity: the toolbar view becomes its mToolbar field, and clicks on the
 * btn_bind view reach its onViewClick through a DebouncingOnClickListener, which drops a second
 * tap that arrives before the first has been handled.
 */
package cn.dalberex.qianhai.feature.card.guide;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentGuideActivity_ViewBinding implements Unbinder {
  private View clickView;

  public PaymentGuideActivity_ViewBinding(final PaymentGuideActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    clickView = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClick'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The click view is kept only so unbind can clear its listener, and the null check makes a
    // second unbind call harmless.
    if (clickView != null) {
      clickView.setOnClickListener(null);
      clickView = null;
    }
  }
}
