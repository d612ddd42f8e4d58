/*
 * Inflates a fixed toolbar layout into itself and keeps references to its six parts: left icon,
 * left text, title, right text, message badge and right icon. Callers change text, colour and
 * visibility through the setters, or reach the views directly through the getters. The left icon
 * acts as the back button: it calls a listener that has been set, or otherwise closes the hosting
 * activity. The height falls back to 44dp whenever the parent does not fix it.
 */
package cn.dalberex.qianhai.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalberex.qianhai.R;

/**
 * 通用标题栏：返回、左侧文字、标题、右侧文字（带消息数）、右侧图标
 */
public class CustomToolbar extends RelativeLayout {
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight1;
    private TextView mTvMsgNum;
    private ImageView mIvRight;
    private OnBackClickListener mOnBackClickListener;

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this RelativeLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_toolbar, this, true);
        mIvLeft = findViewById(R.id.iv_toolbar_left);
        mTvLeft = findViewById(R.id.tv_toolbar_left);
        mTvTitle = findViewById(R.id.tv_toolbar_title);
        mTvRight1 = findViewById(R.id.tv_toolbar_right1);
        mTvMsgNum = findViewById(R.id.tv_toolbar_msg_num);
        mIvRight = findViewById(R.id.iv_toolbar_right);
        // Only the left icon gets a click handler here. Click handling for the texts and the right
        // icon is left to callers through the getters.
        mIvLeft.setOnClickListener(v -> onBackClick());
    }

    /**
     * 高度未定（wrap_content）时取 44dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED both become an exact height. At density 3 this is 44 × 3 = 132
        // px, truncated to an int.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (44 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Without a listener, back finishes the activity that hosts the toolbar.
     */
    private void onBackClick() {
        // A listener that has been set replaces the default finish completely. A context that is
        // not an Activity, with no listener, makes the tap do nothing.
        if (mOnBackClickListener != null) {
            mOnBackClickListener.onBackClick();
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    /**
     * GONE rather than INVISIBLE, so the icon also gives up its space in the relative layout.
     */
    public void setIvLeftVisible(boolean visible) {
        mIvLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getTvLeft() {
        return mTvLeft;
    }

    public void setTvLeftText(String text, int color) {
        mTvLeft.setText(text);
        mTvLeft.setTextColor(color);
    }

    public void setTvLeftVisible(boolean visible) {
        mTvLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getTvRight1() {
        return mTvRight1;
    }

    public void setTvRight1Text(String text) {
        mTvRight1.setText(text);
    }

    public void setTvRight1Text(String text, int color) {
        mTvRight1.setText(text);
        mTvRight1.setTextColor(color);
    }

    public void setTvRight1Visible(boolean visible) {
        mTvRight1.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getIvRight() {
        return mIvRight;
    }

    /**
     * Sets the right icon and shows it.
     */
    public void setRightIvResource(int resId) {
        mIvRight.setImageResource(resId);
        // Nothing in this class hides the icon again; use getIvRight for that.
        mIvRight.setVisibility(VISIBLE);
    }

    /**
     * 右侧文字上的消息数，0 时隐藏
     */
    public void setMsgNum(int num) {
        // The text is updated even when the badge is hidden. Zero and negative counts both hide
        // it.
        mTvMsgNum.setText(String.valueOf(num));
        mTvMsgNum.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
