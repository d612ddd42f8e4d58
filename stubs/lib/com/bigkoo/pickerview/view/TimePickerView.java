// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Year, month and day wheels within the range given to the builder.
 */
public class TimePickerView extends BasePickerView {

    private final DatePicker mWheels;
    private final OnTimeSelectListener mListener;

    public TimePickerView(Context context, String title, Calendar start, Calendar end, OnTimeSelectListener listener) {
        this(context, title, start, end, listener, new DatePicker(context));
    }

    private TimePickerView(Context context, String title, Calendar start, Calendar end, OnTimeSelectListener listener,
                           DatePicker wheels) {
        super(context, title, wheels);
        mWheels = wheels;
        mListener = listener;
        if (start != null) {
            mWheels.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            mWheels.setMaxDate(end.getTimeInMillis());
        }
    }

    public void setDate(Calendar date) {
        mWheels.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit(View submit) {
        Calendar date = Calendar.getInstance();
        // Only date wheels exist whatever setType asked for, so the time stays at midnight; the
        // library also shows the hour, minute or second wheels the type enables.
        date.clear();
        date.set(mWheels.getYear(), mWheels.getMonth(), mWheels.getDayOfMonth());
        mListener.onTimeSelect(date.getTime(), submit);
    }
}
