/*
 * Finds the meeting list activity's views in a source view, stores them in the activity's fields,
 * and routes clicks on nine of them to the activity's onViewClick. The constructor does all
 * binding at once. unbind reverses it by nulling the activity's twelve view fields and then
 * detaching and dropping the nine stored click views. unbind can succeed only once, because it
 * clears the target it checks, so a second call throws.
 */
package cn.dalberex.qianhai.feature.meeting.meetinglist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * Each binding keeps a click listener on one view until unbind. The view fields are kept only so
 * that unbind can clear their listeners.
 */
public class MeetingBookingListActivity_ViewBinding implements Unbinder {
    /**
     * This stays non-null from construction until the first unbind, and unbind uses its null value
     * to detect a repeated call.
     */
    private MeetingBookingListActivity target;
    private View toolbarView;
    private View conditionView;
    private View floorTextView;
    private View floorIconView;
    private View dateTextView;
    private View dateIconView;
    private View memberTextView;
    private View memberIconView;
    private View shadeView;

    /**
     * source is the root searched for every id. A required id missing from it makes the
     * constructor fail before any later view is bound.
     */
    public MeetingBookingListActivity_ViewBinding(final MeetingBookingListActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView looks the view up in source; the description text names the field and method for
        // error messages.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onViewClick'");
        // castView checks the found view against CustomToolbar and fails with the description text
        // if the view is another class, so a change of widget type in the layout shows up here.
        target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        toolbarView = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread
        // re-enables clicks, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same handler with the clicked view, so onViewClick
                // has to tell the sources apart from that argument.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_condition, "field 'mLlCondition' and method 'onViewClick'");
        target.mLlCondition = Utils.castView(view, R.id.ll_condition, "field 'mLlCondition'", LinearLayout.class);
        conditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These three views are looked up and cast in one step. They get no listener, so no field
        // is kept for unbind.
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRvMeeting = Utils.findRequiredViewAsType(source, R.id.rv_meeting, "field 'mRvMeeting'", RecyclerView.class);
        // The floor, date and member filters each bind a text view and an icon view to
        // onViewClick, which receives whichever of the two was tapped.
        view = Utils.findRequiredView(source, R.id.tv_floor, "field 'mTvFloor' and method 'onViewClick'");
        target.mTvFloor = Utils.castView(view, R.id.tv_floor, "field 'mTvFloor'", TextView.class);
        floorTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_floor, "field 'mIvFloor' and method 'onViewClick'");
        target.mIvFloor = Utils.castView(view, R.id.iv_floor, "field 'mIvFloor'", ImageView.class);
        floorIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        dateTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'onViewClick'");
        target.mIvDate = Utils.castView(view, R.id.iv_date, "field 'mIvDate'", ImageView.class);
        dateIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_member, "field 'mTvMember' and method 'onViewClick'");
        target.mTvMember = Utils.castView(view, R.id.tv_member, "field 'mTvMember'", TextView.class);
        memberTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_member, "field 'mIvMember' and method 'onViewClick'");
        target.mIvMember = Utils.castView(view, R.id.iv_member, "field 'mIvMember'", ImageView.class);
        memberIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_shade, "field 'mViewShade' and method 'onViewClick'");
        // There is no castView step because the view is stored as found, since the activity field
        // accepts a plain View.
        target.mViewShade = view;
        shadeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be cleared before the work, so a second unbind
        // hits the null check and throws.
        MeetingBookingListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, any later use of them by the activity fails with a
        // NullPointerException instead of touching stale widgets.
        target.mToolbar = null;
        target.mLlCondition = null;
        target.mMvLoad = null;
        target.mRefresh = null;
        target.mRvMeeting = null;
        target.mTvFloor = null;
        target.mIvFloor = null;
        target.mTvDate = null;
        target.mIvDate = null;
        target.mTvMember = null;
        target.mIvMember = null;
        target.mViewShade = null;

        // The listeners are removed so the views stop holding the anonymous handlers, each of
        // which captures the target activity.
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        conditionView.setOnClickListener(null);
        conditionView = null;
        floorTextView.setOnClickListener(null);
        floorTextView = null;
        floorIconView.setOnClickListener(null);
        floorIconView = null;
        dateTextView.setOnClickListener(null);
        dateTextView = null;
        dateIconView.setOnClickListener(null);
        dateIconView = null;
        memberTextView.setOnClickListener(null);
        memberTextView = null;
        memberIconView.setOnClickListener(null);
        memberIconView = null;
        shadeView.setOnClickListener(null);
        shadeView = null;
    }
}
