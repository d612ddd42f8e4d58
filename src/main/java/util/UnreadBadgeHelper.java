package util;

import android.view.View;
import android.widget.TextView;

/**
 * Shows an unread count on a badge, hidden when there is none.
 */
public class UnreadBadgeHelper {

    /**
     * Zero or a negative count hides the badge; the text is set even when hidden.
     */
    public static void setUnreadNum(TextView badge, int num) {
        badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(num));
    }
}
