/*
 * The only change from SwitchCompat is that clickable is turned off in the constructor. State
 * changes are left to code.
 */
package cn.dalberex.qianhai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关：只显示状态，由代码 setChecked/toggle；点击交给所在的行处理。
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }
}
