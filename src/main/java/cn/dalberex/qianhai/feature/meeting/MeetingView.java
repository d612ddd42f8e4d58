/*
 * Callbacks driven by MeetingPresenter, one success and failure pair per request, with T fixed to
 * RecentMeetingRes by that presenter. The booking search reports its failure through onError, and
 * the door failure also receives the server's error code.
 */
package cn.dalberex.qianhai.feature.meeting;

import cn.dalberex.qianhai.model.res.MeetingBookingListRes;
import cn.dalberex.qianhai.model.res.MeetingPersonNumRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;

import mvp.BaseView2;

/**
 * 智能会议室：T 为当前会议
 */
public interface MeetingView<T> extends BaseView2 {

    void onCurrentMeetingLoaded(T booking);

    void onCurrentMeetingError(String msg);

    void showTimeIntervals(TimeIntervalRes time);

    void onTimeIntervalsError(String msg);

    void showPersonNum(MeetingPersonNumRes personNum);

    void onPersonNumError(String msg);

    void onEndMeetingSuccess();

    void onEndMeetingError(String msg);

    void onOpenDoorSuccess();

    void onOpenDoorError(String msg, String code);

    void onBookingListLoaded(MeetingBookingListRes booking);

    void onError(String msg);
}
