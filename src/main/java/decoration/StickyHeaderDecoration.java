/*
 * Draws group headers for a RecyclerView of IndexBean items. getItemOffsets leaves a band of
 * headerHeight above each item whose tag differs from the one before it, and onDraw paints that
 * tag into the band. onDrawOver paints the first visible child's tag at the top, over the content.
 * All three read tags through tagAt from the shared data list, which setData replaces, so that
 * list must match the adapter's positions.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import index.IndexBean;

/**
 * 分组标题：每组第一项上方画出首字母标签，列表顶部始终悬停当前组的标签；数据为 null 时不画
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int headerHeight;
    private final int padding;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends IndexBean> data;

    public StickyHeaderDecoration(Context context, List<? extends IndexBean> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (30 * density);
        padding = (int) (16 * density);
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(14 * density);
    }

    public void setData(List<? extends IndexBean> data) {
        this.data = data;
    }

    private String tagAt(int position) {
        // Out-of-range positions, such as -1 for a child with no adapter position, give null, and
        // no header is drawn for them.
        return data == null || position < 0 || position >= data.size() ? null : data.get(position).getSuspensionTag();
    }

    private boolean isGroupFirst(int position) {
        String tag = tagAt(position);
        // A tagged position 0 always starts a group; for example, tags A, A, B start groups at 0
        // and 2.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGroupFirst(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupFirst(position)) {
                // The header fills the gap that getItemOffsets opened directly above the child's
                // top edge.
                drawHeader(c, parent, child.getTop() - headerHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // This is the tag of the topmost visible child, drawn at y 0 so that it stays pinned while
        // its group scrolls under it.
        String tag = tagAt(parent.getChildAdapterPosition(parent.getChildAt(0)));
        if (tag != null) {
            drawHeader(c, parent, 0, tag);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, backgroundPaint);
        // The baseline is the band's middle plus a third of the text size, which roughly centres
        // the glyphs. For example, a 30 px band with 14 px text puts the baseline at 15 + 4.67.
        c.drawText(tag, parent.getPaddingLeft() + padding, top + headerHeight / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
