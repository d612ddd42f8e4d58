/*
 * Sets the text paint to fill and stroke with a 0.8 px outline, thickening every glyph. The paint
 * is set once, in the constructor.
 */
package cn.dalberex.qianhai.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中粗文字：以描边加粗字形，比普通字重，比 bold 轻
 */
public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
    }
}
