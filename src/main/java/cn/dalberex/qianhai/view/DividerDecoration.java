/*
 * Reserves a gap of mHeight pixels below every item except the last, and paints that gap in the
 * given colour. Offsets and drawing use the same position test, so each painted bar fills exactly
 * the space that was reserved.
 */
package cn.dalberex.qianhai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的分隔条：每两项之间一条给定颜色和高度的横条
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    private DividerDecoration(int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    public static DividerDecoration create(Context context, int color, int height) {
        return new DividerDecoration(color, height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The item count comes from the state. With 3 items, positions 0 and 1 get a bottom gap
        // and position 2 does not.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // Drawn before the item views, from each child's bottom edge down mHeight pixels
                // and across the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
            }
        }
    }
}
