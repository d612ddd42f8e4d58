/*
 * Holds drag settings given through its setters and remembers the adapter passed to wrapAdapter.
 * attachRecyclerView then builds an ItemTouchHelper that moves items in that adapter's list as
 * they are dragged. wrapAdapter must be called before any drag, and the adapter must be a
 * BaseQuickAdapter, because onMove casts it to reach its data.
 */
package drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Drag-to-sort for a grid backed by a BaseQuickAdapter: a held cell follows the finger and its
 * item moves in the adapter's list to where it is dropped.
 */
public class SubmitParams {

    private boolean startOnLongPress;
    private boolean startOnMove;
    private int longPressTimeout;
    private int startAnimationDuration;
    /**
     * Defaults of 1, together with rotation 0, leave the dragged cell's look unchanged unless
     * these are set.
     */
    private float draggingAlpha = 1;
    private float draggingScale = 1;
    private float draggingRotation;
    private RecyclerView.Adapter adapter;

    public void setStartOnLongPress(boolean startOnLongPress) {
        this.startOnLongPress = startOnLongPress;
    }

    public void setStartOnMove(boolean startOnMove) {
        this.startOnMove = startOnMove;
    }

    public void setLongPressTimeout(int longPressTimeout) {
        this.longPressTimeout = longPressTimeout;
    }

    public void setStartAnimationDuration(int startAnimationDuration) {
        this.startAnimationDuration = startAnimationDuration;
    }

    public void setDraggingAlpha(float draggingAlpha) {
        this.draggingAlpha = draggingAlpha;
    }

    public void setDraggingScale(float draggingScale) {
        this.draggingScale = draggingScale;
    }

    public void setDraggingRotation(float draggingRotation) {
        this.draggingRotation = draggingRotation;
    }

    /**
     * Returns the same adapter unchanged; it is only stored here for use by onMove.
     */
    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return adapter;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        // All four directions are allowed so that grid cells can move across both rows and
        // columns.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags of 0 disable swiping, which is why onSwiped is empty.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(dragFlags, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return startOnLongPress;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                List data = ((BaseQuickAdapter) adapter).getData();
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                // Removes the item and then reinserts it. For example, moving from 1 to 4 in
                // [a,b,c,d,e] gives [a,c,d,e] and then [a,c,d,e,b]; notifyItemMoved animates that
                // single move.
                data.add(toPosition, data.remove(fromPosition));
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Only the start of a drag applies the dragging look; other states are left to
                // super.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.animate().alpha(draggingAlpha).scaleX(draggingScale).scaleY(draggingScale)
                            .rotation(draggingRotation).setDuration(startAnimationDuration);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(rv, viewHolder);
                // After the drop, restores full opacity, scale 1 and no rotation, over the same
                // duration as the start animation.
                viewHolder.itemView.animate().alpha(1).scaleX(1).scaleY(1).rotation(0).setDuration(startAnimationDuration);
            }
        }).attachToRecyclerView(recyclerView);
    }
}
