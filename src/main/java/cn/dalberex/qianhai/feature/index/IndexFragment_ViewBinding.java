/*
 * Binds the view fields of IndexFragment: each one is looked up in the source view by its id and
 * cast to the declared type with ButterKnife's Utils.findRequiredViewAsType, which throws when the
 * view is absent or of another type, naming the field in its message.
 */
package cn.dalberex.qianhai.feature.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.MediumBoldTextView;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Each type here must agree with the view in the inflated layout and with the field declared in
   * IndexFragment, or binding fails at this point rather than at first use.
   */
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mMvLoad, "field 'mMvLoad'", MultipleStatusView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.mRvIndex, "field 'mRvIndex'", RecyclerView.class);
    target.mTvBuildName = Utils.findRequiredViewAsType(source, R.id.mTvBuildName, "field 'mTvBuildName'", ImageView.class);
    target.mLlPmContainer = Utils.findRequiredViewAsType(source, R.id.mLlPmContainer, "field 'mLlPmContainer'", LinearLayout.class);
    target.mTvPm = Utils.findRequiredViewAsType(source, R.id.mTvPm, "field 'mTvPm'", MediumBoldTextView.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.mTvQuality, "field 'mTvQuality'", MediumBoldTextView.class);
    target.mClWeather = Utils.findRequiredViewAsType(source, R.id.mClWeather, "field 'mClWeather'", ConstraintLayout.class);
    target.mTvOc = Utils.findRequiredViewAsType(source, R.id.mTvOc, "field 'mTvOc'", TextView.class);
    target.mTvHumidity = Utils.findRequiredViewAsType(source, R.id.mTvHumidity, "field 'mTvHumidity'", TextView.class);
    target.mTvWeatherQuality = Utils.findRequiredViewAsType(source, R.id.mTvWeatherQuality, "field 'mTvWeatherQuality'", TextView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.mTvWeather, "field 'mTvWeather'", TextView.class);
    target.mIvWeatherLog = Utils.findRequiredViewAsType(source, R.id.mIvWeatherLog, "field 'mIvWeatherLog'", ImageView.class);
  }

  /**
   * There are no listeners to remove, so unbinding does nothing and the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
