/*
 * ViewPager subclass that adds only the XML constructor; paging behaves as in the plain ViewPager.
 */
package cn.dalberex.qianhai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 楼控设备页的 ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
