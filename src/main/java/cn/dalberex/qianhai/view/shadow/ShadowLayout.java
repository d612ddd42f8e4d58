package cn.dalberex.qianhai.view.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card that lifts its content with a shadow.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels: at density 2 that is 8 px of elevation.
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
