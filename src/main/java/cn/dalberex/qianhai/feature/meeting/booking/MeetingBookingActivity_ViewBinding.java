/*
 * Binds the activity's annotated fields and its click handler to views in the inflated layout. The
 * constructor looks up each id in source, assigns the view to the matching field of the activity,
 * and fails if a view is missing or has another type. The four clickable views are the booking
 * button, both member-select controls and the edit-member text. All four call onViewClick through
 * a debouncing listener and are kept in fields so that unbind can detach them.
 */
package cn.dalberex.qianhai.feature.meeting.booking;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.meeting.time.MeetingTimeSelectView;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so that the caller can detach the click listeners later.
 */
public class MeetingBookingActivity_ViewBinding implements Unbinder {
    /**
     * Held only for unbind; the activity's own bound fields are not tracked here.
     */
    private View meetingBookingView;
    private View memberSelectIconView;
    private View memberSelectTextView;
    private View editMemberView;

    /**
     * Every lookup runs at construction, so source must already hold the layout from getLayoutId;
     * the description strings name the field or method in error messages.
     */
    public MeetingBookingActivity_ViewBinding(MeetingBookingActivity activity, View source) {
        activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        activity.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        activity.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        activity.mBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mBanner'", ImageView.class);
        activity.mTvMeetingName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'mTvMeetingName'", TextView.class);
        activity.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        activity.mTvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'mTvMemberNum'", TextView.class);
        activity.mTvSelectTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_select_meeting_time_tag, "field 'mTvSelectTimeTag'", TextView.class);
        activity.mMeetTimeSelectView = Utils.findRequiredViewAsType(source, R.id.mts_meeting, "field 'mMeetTimeSelectView'", MeetingTimeSelectView.class);
        activity.mLlMeetingTime = Utils.findRequiredViewAsType(source, R.id.ll_meeting_time, "field 'mLlMeetingTime'", LinearLayout.class);
        activity.mTvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'mTvMeetingTime'", TextView.class);
        activity.mLlSelectMember = Utils.findRequiredViewAsType(source, R.id.ll_select_member, "field 'mLlSelectMember'", LinearLayout.class);
        activity.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
        activity.mEtSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'mEtSubject'", EditText.class);
        // These views serve only as click targets, so the plain lookup without a type cast is
        // enough.
        meetingBookingView = Utils.findRequiredView(source, R.id.iv_meeting_booking, "method 'onViewClick'");
        // The debouncing listener ignores a click that follows another too closely, so rapid
        // repeated taps don't each reach onViewClick.
        meetingBookingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        memberSelectIconView = Utils.findRequiredView(source, R.id.iv_member_select, "method 'onViewClick'");
        memberSelectIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        memberSelectTextView = Utils.findRequiredView(source, R.id.tv_member_select, "method 'onViewClick'");
        memberSelectTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        editMemberView = Utils.findRequiredView(source, R.id.tv_edit_member, "method 'onViewClick'");
        editMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        meetingBookingView.setOnClickListener(null);
        memberSelectIconView.setOnClickListener(null);
        memberSelectTextView.setOnClickListener(null);
        editMemberView.setOnClickListener(null);
    }
}
