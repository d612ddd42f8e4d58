package animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the cells of a drag-sorted grid as they make room for the dragged one.
 */
public class DragItemAnimator extends DefaultItemAnimator {
}
