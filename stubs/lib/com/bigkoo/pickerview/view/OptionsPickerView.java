// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * One wheel of options, each shown by its toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel;
    private final OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this(context, title, listener, new NumberPicker(context));
    }

    private OptionsPickerView(Context context, String title, OnOptionsSelectListener listener, NumberPicker wheel) {
        super(context, title, wheel);
        mWheel = wheel;
        mListener = listener;
        mWheel.setWrapSelectorWheel(false);
    }

    public void setPicker(List<T> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(labels.length - 1, 0));
        mWheel.setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public void setSelectOptions(int option1) {
        mWheel.setValue(option1);
    }

    @Override
    protected void onSubmit(View submit) {
        // Options 2 and 3 are always 0 with this single wheel; the library can link up to three
        // wheels.
        mListener.onOptionsSelect(mWheel.getValue(), 0, 0, submit);
    }
}
