/*
 * Declares the callbacks that MeetingBookingPresenter calls, one success and one failure method
 * per request, for six pairs in all.
 */
package cn.dalberex.qianhai.feature.meeting.booking;

import cn.dalberex.qianhai.model.res.BookMeetingRes;
import cn.dalberex.qianhai.model.res.MeetingBookingStatusRes;
import cn.dalberex.qianhai.model.res.MeetingInfoByMeetingIdRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;

import mvp.BaseView2;

public interface MeetingBookingView extends BaseView2 {
    void onBookMeetingSuccess(BookMeetingRes response);

    /**
     * This is the only failure callback with a code argument; the others receive the message
     * alone.
     */
    void onBookMeetingFail(String msg, String code);

    void onGetMeetingInfoSuccess(MeetingInfoByMeetingIdRes response);

    void onGetMeetingInfoFail(String msg);

    void onGetBookingStatusSuccess(MeetingBookingStatusRes response);

    void onGetBookingStatusFail(String msg);

    void onGetTimeIntervalSuccess(TimeIntervalRes response);

    void onGetTimeIntervalFail(String msg);

    /**
     * Takes no argument because the presenter's observer for this request is typed Void.
     */
    void onModifyMeetingInfoSuccess();

    void onModifyMeetingInfoFail(String msg);

    void onRemindMeetingSuccess();

    void onRemindMeetingFail(String msg);

}
