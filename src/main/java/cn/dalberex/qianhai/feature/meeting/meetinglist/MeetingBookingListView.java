/*
 * Adds callbacks for the smart booking, person-count and time-interval requests to the inherited
 * BaseView. Only the smart booking failure also receives an error code.
 */
package cn.dalberex.qianhai.feature.meeting.meetinglist;

import cn.dalberex.qianhai.model.res.MeetingPersonNumRes;
import cn.dalberex.qianhai.model.res.MeetingSmartBookRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;

import mvp.BaseView;

public interface MeetingBookingListView<T> extends BaseView<T> {

    void onSmartBookSuccess(MeetingSmartBookRes response);

    void onSmartBookFail(String errorMsg, String errorCode);

    void onGetPersonNumSuccess(MeetingPersonNumRes response);

    void onGetPersonNumFail(String errorMsg);

    void onGetTimeIntervalSuccess(TimeIntervalRes response);

    void onGetTimeIntervalFail(String errorMsg);
}
