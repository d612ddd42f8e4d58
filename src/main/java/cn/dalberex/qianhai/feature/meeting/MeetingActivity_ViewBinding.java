/*
 * Connects MeetingActivity to its inflated layout. The constructor looks up each view by id,
 * checks its type and assigns it to the activity's bound fields. For each clickable view it
 * installs a DebouncingOnClickListener that forwards to onViewClick. Three ids, btnSubmit,
 * btnBookingList and ivPhoneCall, get only the click handler and no field. Each view with a
 * listener is also kept in a private field, so unbind can remove the listener and drop the
 * reference; the activity's own view fields stay set.
 */
package cn.dalberex.qianhai.feature.meeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.meeting.time.MeetingTimeSelectView;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingActivity_ViewBinding implements Unbinder {
  /**
   * The findRequired helpers fail with the given description when an id is missing from source, so
   * every bound id must exist in the layout.
   */
  public MeetingActivity_ViewBinding(final MeetingActivity target, View source) {
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'mLlEmptyView'", LinearLayout.class);
    target.mCardCurrentMeeting = Utils.findRequiredViewAsType(source, R.id.cardCurrentMeeting, "field 'mCardCurrentMeeting'", CardView.class);
    target.mTvMeetingInfo = Utils.findRequiredViewAsType(source, R.id.tvMeetingInfo, "field 'mTvMeetingInfo'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'mTvState'", TextView.class);
    target.mTvMeetingHost = Utils.findRequiredViewAsType(source, R.id.tvMeetingHost, "field 'mTvMeetingHost'", TextView.class);
    // findRequiredView followed by castView gives the same type check as findRequiredViewAsType
    // while keeping the plain View for the listener.
    view = Utils.findRequiredView(source, R.id.tvMeetingHostInfo, "field 'mTvMeetingHostInfo' and method 'onViewClick'");
    target.mTvMeetingHostInfo = Utils.castView(view, R.id.tvMeetingHostInfo, "field 'mTvMeetingHostInfo'", TextView.class);
    hostInfoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and every listener here passes the
    // clicked view so onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndMeeting, "field 'mTvEndMeeting' and method 'onViewClick'");
    target.mTvEndMeeting = Utils.castView(view, R.id.tvEndMeeting, "field 'mTvEndMeeting'", TextView.class);
    endMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenDoor, "field 'mTvOpenDoor' and method 'onViewClick'");
    target.mTvOpenDoor = Utils.castView(view, R.id.tvOpenDoor, "field 'mTvOpenDoor'", TextView.class);
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mMeetTimeSelectView = Utils.findRequiredViewAsType(source, R.id.meetTimeSelectView, "field 'mMeetTimeSelectView'", MeetingTimeSelectView.class);
    target.mTvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tvMeetingTime, "field 'mTvMeetingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMeetingMembers, "field 'mTvMeetingMembers' and method 'onViewClick'");
    target.mTvMeetingMembers = Utils.castView(view, R.id.tvMeetingMembers, "field 'mTvMeetingMembers'", TextView.class);
    membersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFloor, "field 'mTvFloor' and method 'onViewClick'");
    target.mTvFloor = Utils.castView(view, R.id.tvFloor, "field 'mTvFloor'", TextView.class);
    floorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // btnSubmit has no activity field, so only the listener and the reference kept here are set.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBookingList, "method 'onViewClick'");
    bookingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneCall, "method 'onViewClick'");
    callHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is removed before its reference is cleared, so the views no longer call back
    // into the activity.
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

  /**
   * Held only so unbind can reach the views whose listeners it set.
   */
  private View hostInfoView;

  private View endMeetingView;

  private View openDoorView;

  private View membersView;

  private View floorView;

  private View submitView;

  private View bookingListView;

  private View callHostView;
}
