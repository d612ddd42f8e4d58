// Stand-in for zhpan IndicatorView (not served): only the members this app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** One slider per page, the current page's in the checked colour and width. */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageSize;
    private int mCurrent;
    private int mNormalColor;
    private int mCheckedColor;
    private int mNormalWidth;
    private int mCheckedWidth;
    private int mSliderHeight;
    private int mSliderGap;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int normalColor, int checkedColor, int normalWidth, int checkedWidth, int height, int gap) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        mSliderHeight = height;
        mSliderGap = gap;
        requestLayout();
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        requestLayout();
    }

    public int getCurrentPosition() {
        return mCurrent;
    }

    /**
     * The checked slider jumps here, whereas the library also receives scroll offsets through
     * onPageScrolled and can slide it between pages.
     */
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mPageSize <= 0 ? 0 : (mPageSize - 1) * (mNormalWidth + mSliderGap) + mCheckedWidth;
        setMeasuredDimension(width, mSliderHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (int i = 0; i < mPageSize; i++) {
            int width = i == mCurrent ? mCheckedWidth : mNormalWidth;
            mPaint.setColor(i == mCurrent ? mCheckedColor : mNormalColor);
            canvas.drawRoundRect(new RectF(left, 0, left + width, mSliderHeight), mSliderHeight / 2f, mSliderHeight / 2f, mPaint);
            left += width + mSliderGap;
        }
    }
}
