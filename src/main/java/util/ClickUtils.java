package util;

import android.os.SystemClock;

public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at -500 means the first click is never fast, even right after boot.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * True for a click that follows the previous one within 500 ms.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        // Updated on fast clicks too, so tapping every 400 ms stays fast indefinitely.
        lastClickTime = now;
        return fast;
    }
}
