/*
 * Sends the meeting booking screen's six server requests and hands each outcome to
 * MeetingBookingView. Each public method takes the service from the singleton ApiClient, runs one
 * call through the same scheduler chain, and subscribes an ApiObserver whose onSuccess and
 * onFailure forward to a matching pair of view callbacks. The class holds no fields of its own, so
 * calls need no set order, and repeated calls start independent requests. Each callback checks
 * getView() first, so a result that arrives while getView() returns null is dropped without
 * reaching any view method.
 */
package cn.dalberex.qianhai.feature.meeting.booking;

import cn.dalberex.qianhai.model.req.BookMeetingReq;
import cn.dalberex.qianhai.model.req.MeetingBookingStatusReq;
import cn.dalberex.qianhai.model.req.MeetingInfoByMeetingIdReq;
import cn.dalberex.qianhai.model.req.MeetingRemindReq;
import cn.dalberex.qianhai.model.req.ModifyMeetingInfoReq;
import cn.dalberex.qianhai.model.res.BookMeetingRes;
import cn.dalberex.qianhai.model.res.MeetingBookingStatusRes;
import cn.dalberex.qianhai.model.res.MeetingInfoByMeetingIdRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;

import app.api.ApiObserver;
import app.api.ApiClient;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The type argument ties getView() to MeetingBookingView, so each callback can call its methods
 * without a cast.
 */
public class MeetingBookingPresenter extends BasePresenter<MeetingBookingView> {

    /**
     * 预定会议
     */
    public void bookMeeting(BookMeetingReq req) {
        // Network work runs on the Schedulers.io() pool, and delivery goes back through
        // AndroidSchedulers, so the view methods may touch widgets directly.
        ApiClient.getInstance()
                .getApiService()
                .bookMeetingroom(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BookMeetingRes>() {
                    @Override
                    public void onSuccess(BookMeetingRes response) {
                        // The response goes to the view exactly as received; no field of it is
                        // read or checked here.
                        if (getView() != null) getView().onBookMeetingSuccess(response);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        // Only this failure path passes errorCode on. The other five failure
                        // callbacks forward just the message, so a screen that needs the code can
                        // get it only from this request.
                        if (getView() != null) getView().onBookMeetingFail(errorMsg, errorCode);
                    }
                });
    }

    /**
     * 查询会议信息
     */
    public void getMeetingInfo(MeetingInfoByMeetingIdReq req) {
        // req goes unchanged to getMeetingInfoById. The flow is otherwise the same as bookMeeting.
        ApiClient.getInstance()
                .getApiService()
                .getMeetingInfoById(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MeetingInfoByMeetingIdRes>() {
                    @Override
                    public void onSuccess(MeetingInfoByMeetingIdRes response) {
                        if (getView() != null) getView().onGetMeetingInfoSuccess(response);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) getView().onGetMeetingInfoFail(errorMsg);
                    }
                });
    }

    /**
     * 查询会议预约状态
     */
    public void getBookingStatus(MeetingBookingStatusReq req) {
        // req goes unchanged to getMeetingBookingStatus, and the status response is passed through
        // without being read here.
        ApiClient.getInstance()
                .getApiService()
                .getMeetingBookingStatus(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MeetingBookingStatusRes>() {
                    @Override
                    public void onSuccess(MeetingBookingStatusRes response) {
                        if (getView() != null) getView().onGetBookingStatusSuccess(response);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) getView().onGetBookingStatusFail(errorMsg);
                    }
                });
    }

    /**
     * 查询会议时长
     */
    public void getTimeIntervals() {
        // Takes no argument because getMeetingTime is called without a request object, unlike the
        // other calls in this class. MeetingBookingListPresenter.getTimeInterval uses the same
        // endpoint.
        ApiClient.getInstance()
                .getApiService()
                .getMeetingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TimeIntervalRes>() {
                    @Override
                    public void onSuccess(TimeIntervalRes response) {
                        if (getView() != null) getView().onGetTimeIntervalSuccess(response);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) getView().onGetTimeIntervalFail(errorMsg);
                    }
                });
    }

    /**
     * 修改会议信息
     */
    public void modifyMeetingInfo(ModifyMeetingInfoReq req) {
        // req is sent through the service's addMeetingPerson call, so changes to what this method
        // sends must match that endpoint's request type.
        ApiClient.getInstance()
                .getApiService()
                .addMeetingPerson(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        if (getView() != null) getView().onModifyMeetingInfoSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) getView().onModifyMeetingInfoFail(errorMsg);
                    }
                });
    }

    /**
     * 发起会议提醒
     */
    public void remindMeeting(MeetingRemindReq req) {
        // req is sent through sendMeetingInvite. Like modifyMeetingInfo, it observes Void, so
        // success is reported with no payload.
        ApiClient.getInstance()
                .getApiService()
                .sendMeetingInvite(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        if (getView() != null) getView().onRemindMeetingSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) getView().onRemindMeetingFail(errorMsg);
                    }
                });
    }
}
