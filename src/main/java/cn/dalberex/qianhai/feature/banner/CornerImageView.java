/*
 * Image view whose corners are rounded through RoundCornerHelper once setRoundCorner is called,
 * with the usual three view constructors passed straight to the superclass.
 */
package cn.dalberex.qianhai.feature.banner;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import widget.RoundCornerHelper;

/**
 * 圆角图片
 */
public class CornerImageView extends AppCompatImageView {
  public CornerImageView(Context context) {
    super(context);
  }

  public void setRoundCorner(int dp) {
    // Below Lollipop the call does nothing and the corners stay square. The helper is not stored,
    // so each call builds a new one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      RoundCornerHelper roundCornerHelper = new RoundCornerHelper(this);
      roundCornerHelper.setRadius(dp);
    }
  }

  public CornerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CornerImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
