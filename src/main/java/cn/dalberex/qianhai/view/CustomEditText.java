/*
 * Plain AppCompatEditText subclass with only the XML inflation constructor and no behaviour of its
 * own.
 */
package cn.dalberex.qianhai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
