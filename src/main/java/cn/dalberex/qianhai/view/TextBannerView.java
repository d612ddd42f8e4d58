/*
 * Builds one single-line, end-ellipsized TextView per string and adds it as a child of a
 * ViewFlipper, which shows one child at a time with a slide animation. Each TextView reads the
 * listener field when it is tapped, so setItemOnClickListener works before or after setData.
 */
package cn.dalberex.qianhai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of text at a time, scrolling to the next every few seconds while started; a tap
 * reports the line shown and its position.
 */
public class TextBannerView extends ViewFlipper {

    private ITextBannerItemClickListener mListener;

    public interface ITextBannerItemClickListener {
        void onItemClick(String data, int position);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Waits 3000 ms between flips; new lines slide in from the left and old ones slide out to
        // the right.
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.slide_in_left);
        setOutAnimation(context, android.R.anim.slide_out_right);
    }

    public void setData(List<String> data) {
        // Clears earlier lines first, so each call replaces the list, and an empty list leaves no
        // children.
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final String text = data.get(i);
            // Captured per item so each tap reports its own index; for example, the third line
            // reports 2.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(0xFF333333);
            textView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(text, position);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    public void startScroll() {
        // With zero or one line there is nothing to flip, so flipping is not started. After new
        // data, call this again.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }
}
