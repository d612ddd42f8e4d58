/*
 * Issues the meeting list screen's five server requests and forwards each result to
 * MeetingBookingListView. Every method takes the singleton ApiClient's service, subscribes on the
 * io scheduler, observes on the Android main thread, and wraps the outcome in an ApiObserver whose
 * callbacks check getView() before calling the view. The presenter keeps no state, so the requests
 * are independent and can run in any order or at the same time. Smart booking, person-count and
 * time-interval queries have their own view callbacks.
 */
package cn.dalberex.qianhai.feature.meeting.meetinglist;

import cn.dalberex.qianhai.model.base.BaseReq;
import cn.dalberex.qianhai.model.req.BookMeetingReq;
import cn.dalberex.qianhai.model.req.MeetingBookingListReq;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;
import cn.dalberex.qianhai.model.res.MeetingPersonNumRes;
import cn.dalberex.qianhai.model.res.MeetingSmartBookRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;

import app.api.ApiObserver;
import app.api.ApiClient;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The view is typed with MeetingBookingListRes, so onLoadSuccess receives the list response. Both list
 * queries feed the same onLoadSuccess and onLoadFailed path.
 */
public class MeetingBookingListPresenter extends BasePresenter<MeetingBookingListView<MeetingBookingListRes>> {

    //智能预约
    public void bookMeeting(BookMeetingReq req) {
        // req goes unchanged to smartBookMeetingroom, and the result type is MeetingSmartBookRes,
        // not the BookMeetingRes used by MeetingBookingPresenter.bookMeeting.
        ApiClient.getInstance()
                .getApiService()
                .smartBookMeetingroom(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MeetingSmartBookRes>() {
                    @Override
                    public void onSuccess(MeetingSmartBookRes response) {
                        if (getView() != null) {
                            getView().onSmartBookSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) {
                            // Like MeetingBookingPresenter.bookMeeting, this passes errorCode as
                            // well as the message. The other failures here forward the message
                            // only.
                            getView().onSmartBookFail(errorMsg, errorCode);
                        }
                    }
                });
    }

    //查询会议人数选择
    public void getPersonNum() {
        // No caller input is needed, because a fresh BaseReq built with its no-argument
        // constructor is sent on each call.
        ApiClient.getInstance()
                .getApiService()
                .getMeetingPersonNum(new BaseReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MeetingPersonNumRes>() {
                    @Override
                    public void onSuccess(MeetingPersonNumRes response) {
                        if (getView() != null) {
                            getView().onGetPersonNumSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) {
                            getView().onGetPersonNumFail(errorMsg);
                        }
                    }
                });
    }

    //查询会议时长
    public void getTimeInterval() {
        // Calls the same getMeetingTime endpoint as MeetingBookingPresenter.getTimeIntervals and
        // uses view callbacks with the same names.
        ApiClient.getInstance()
                .getApiService()
                .getMeetingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TimeIntervalRes>() {
                    @Override
                    public void onSuccess(TimeIntervalRes response) {
                        if (getView() != null) {
                            getView().onGetTimeIntervalSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) {
                            getView().onGetTimeIntervalFail(errorMsg);
                        }
                    }
                });
    }

    //获取会议列表信息
    public void getSmartBookingList(MeetingBookingListReq req) {
        // Fetches the list through getMeetingroomBookingList. getBookingList below sends the same
        // request type to getManualBookingList instead.
        ApiClient.getInstance()
                .getApiService()
                .getMeetingroomBookingList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MeetingBookingListRes>() {
                    @Override
                    public void onSuccess(MeetingBookingListRes response) {
                        if (getView() != null) {
                            // Both list queries land here, so the view cannot tell which one
                            // produced a response. If both are in flight, the one that completes
                            // last is the last onLoadSuccess the view receives.
                            getView().onLoadSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) {
                            // Failures go to the generic onLoadFailed, not a method of their own.
                            getView().onLoadFailed(errorMsg);
                        }
                    }
                });
    }

    //筛选搜索会议列表信息
    public void getBookingList(MeetingBookingListReq req) {
        // The flow is the same as getSmartBookingList with a different endpoint. req is passed
        // unchanged, so every query value must already be set on it.
        ApiClient.getInstance()
                .getApiService()
                .getManualBookingList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MeetingBookingListRes>() {
                    @Override
                    public void onSuccess(MeetingBookingListRes response) {
                        if (getView() != null) {
                            getView().onLoadSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (getView() != null) {
                            getView().onLoadFailed(errorMsg);
                        }
                    }
                });
    }
}
