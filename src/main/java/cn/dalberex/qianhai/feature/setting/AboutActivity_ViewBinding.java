/*
 * Binds AboutActivity's seven view fields from the inflated layout and wires the update row and
 * the version label to the activity's onViewClick; unbind undoes all of it. Every lookup is a
 * required one, so the constructor needs a layout that holds all those ids. unbind may run only
 * once, and it drops the field references and click listeners so the views no longer point back at
 * the activity.
 */
package cn.dalberex.qianhai.feature.setting;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.view.CustomToolbar;

import cn.dalberex.qianhai.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View updateView;

  private View versionView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or has
    // another type, so the layout and the fields must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mRbRelease = Utils.findRequiredViewAsType(source, R.id.rb_release, "field 'mRbRelease'", AppCompatRadioButton.class);
    target.mRbTest = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'mRbTest'", AppCompatRadioButton.class);
    target.mRbDebug = Utils.findRequiredViewAsType(source, R.id.rb_debug, "field 'mRbDebug'", AppCompatRadioButton.class);
    target.mRbPreRelease = Utils.findRequiredViewAsType(source, R.id.rb_pre_release, "field 'mRbPreRelease'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onViewClick'");
    updateView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has run
    // on the main thread, so very fast taps on the version label may count only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'onViewClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvVersionName = null;
    target.mRg = null;
    target.mRbRelease = null;
    target.mRbTest = null;
    target.mRbDebug = null;
    target.mRbPreRelease = null;

    updateView.setOnClickListener(null);
    updateView = null;
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
