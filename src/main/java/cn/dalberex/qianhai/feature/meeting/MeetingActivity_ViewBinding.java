package cn.dalberex.qianhai.feature.meeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.meeting.time.MeetingTimeSelectView;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import m0.b_2;
import m0.c_2;

/**
 * Binds the views of MeetingActivity and routes every clickable view to onViewClick. Each
 * clickable view is also kept in a field of its own so that unbind can detach its listener.
 */
public class MeetingActivity_ViewBinding implements Unbinder {
  public MeetingActivity_ViewBinding(final MeetingActivity target, View source) {
    View view;
    target.mToolbar = c_2.c(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mMvLoad = c_2.c(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
    target.mRefresh = c_2.c(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLlEmptyView = c_2.c(source, R.id.llEmptyView, "field 'mLlEmptyView'", LinearLayout.class);
    target.mCardCurrentMeeting = c_2.c(source, R.id.cardCurrentMeeting, "field 'mCardCurrentMeeting'", CardView.class);
    target.mTvMeetingInfo = c_2.c(source, R.id.tvMeetingInfo, "field 'mTvMeetingInfo'", TextView.class);
    target.mTvState = c_2.c(source, R.id.tvState, "field 'mTvState'", TextView.class);
    target.mTvMeetingHost = c_2.c(source, R.id.tvMeetingHost, "field 'mTvMeetingHost'", TextView.class);
    // Views that are both fields and click targets are looked up first, then assigned to the typed
    // field, and then given the click listener.
    view = c_2.b(source, R.id.tvMeetingHostInfo, "field 'mTvMeetingHostInfo' and method 'onViewClick'");
    target.mTvMeetingHostInfo = c_2.a(view, R.id.tvMeetingHostInfo, "field 'mTvMeetingHostInfo'", TextView.class);
    hostInfoView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.b(source, R.id.tvEndMeeting, "field 'mTvEndMeeting' and method 'onViewClick'");
    target.mTvEndMeeting = c_2.a(view, R.id.tvEndMeeting, "field 'mTvEndMeeting'", TextView.class);
    endMeetingView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.b(source, R.id.tvOpenDoor, "field 'mTvOpenDoor' and method 'onViewClick'");
    target.mTvOpenDoor = c_2.a(view, R.id.tvOpenDoor, "field 'mTvOpenDoor'", TextView.class);
    openDoorView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mMeetTimeSelectView = c_2.c(source, R.id.meetTimeSelectView, "field 'mMeetTimeSelectView'", MeetingTimeSelectView.class);
    target.mTvMeetingTime = c_2.c(source, R.id.tvMeetingTime, "field 'mTvMeetingTime'", TextView.class);
    view = c_2.b(source, R.id.tvMeetingMembers, "field 'mTvMeetingMembers' and method 'onViewClick'");
    target.mTvMeetingMembers = c_2.a(view, R.id.tvMeetingMembers, "field 'mTvMeetingMembers'", TextView.class);
    membersView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.b(source, R.id.tvFloor, "field 'mTvFloor' and method 'onViewClick'");
    target.mTvFloor = c_2.a(view, R.id.tvFloor, "field 'mTvFloor'", TextView.class);
    floorView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The submit, booking-list and phone views get only a click handler, with no field on the
    // activity.
    view = c_2.b(source, R.id.btnSubmit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.b(source, R.id.btnBookingList, "method 'onViewClick'");
    bookingListView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = c_2.b(source, R.id.ivPhoneCall, "method 'onViewClick'");
    callHostView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    hostInfoView.setOnClickListener(null);
    hostInfoView = null;
    endMeetingView.setOnClickListener(null);
    endMeetingView = null;
    openDoorView.setOnClickListener(null);
    openDoorView = null;
    membersView.setOnClickListener(null);
    membersView = null;
    floorView.setOnClickListener(null);
    floorView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    bookingListView.setOnClickListener(null);
    bookingListView = null;
    callHostView.setOnClickListener(null);
    callHostView = null;
  }

  private View hostInfoView;

  private View endMeetingView;

  private View openDoorView;

  private View membersView;

  private View floorView;

  private View submitView;

  private View bookingListView;

  private View callHostView;
}
