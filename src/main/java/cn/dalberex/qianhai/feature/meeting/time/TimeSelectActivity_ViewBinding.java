/*
 * Binds the views of the TimeSelectActivity layout to its fields, sends clicks on the left and
 * right arrow images to onViewClicked, and undoes both in unbind. The constructor looks up each
 * view by id in the given root view. Any missing or wrongly typed view throws at bind time, and
 * the quoted field name appears in the message. The two arrow views are also kept in this
 * binding's own fields, so unbind can detach their listeners after the activity fields are nulled.
 * unbind works once; a second call throws because target has already been cleared.
 */
package cn.dalberex.qianhai.feature.meeting.time;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.haibin.calendarview.CalendarView;

public class TimeSelectActivity_ViewBinding implements Unbinder {
    private TimeSelectActivity target;

    private View ivLeftView;

    private View ivRightView;

    public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
        // The lookup and the cast are separate steps because this view backs both a field and a
        // click handler, so the error text names both.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        // Both arrows call the same onViewClicked with the clicked view, so the activity must tell
        // left from right by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimeSelectActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here, before any field is touched
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mToolbar = null;
        target.mCalendarView = null;
        target.mTvSelectTime = null;
        target.mIvLeft = null;
        target.mIvRight = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
