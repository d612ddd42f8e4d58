/*
 * Lets the list shrink to fit few items but never grow past 240dp, so longer content scrolls
 * inside that height.
 */
package cn.dalberex.qianhai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

/**
 * RecyclerView no taller than 240dp (a longer list scrolls).
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Converted to pixels once, when the view is created.
     */
    private final int mMaxHeight = DensityUtils.dp2px(240f);

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced outright by AT_MOST 240dp, so an exact or
        // match_parent height given by the parent is not used.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST));
    }
}
