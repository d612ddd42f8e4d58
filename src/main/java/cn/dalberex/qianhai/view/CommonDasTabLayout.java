/*
 * Subclass of the flyco tab layout that adds nothing. It has only the two-argument constructor, so
 * it is built from layout XML.
 */
package cn.dalberex.qianhai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The app's tab bar (flyco CommonTabLayout).
 */
public class CommonDasTabLayout extends CommonTabLayout {

    public CommonDasTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
