/*
 * Issues the smart meeting room requests through the shared API service and forwards each result
 * to a MeetingView typed on RecentMeetingRes. Each method subscribes on its own with
 * applySchedulers and an ApiObserver, so the calls can run in any order and overlap. Each success
 * and failure goes to its own view callback, except the booking search, whose failure goes to the
 * general onError. Every callback is skipped when no view is attached, so late responses are
 * dropped. Only the open-door failure passes the server's error code on.
 */
package cn.dalberex.qianhai.feature.meeting;

import cn.dalberex.qianhai.model.base.BaseReq;
import cn.dalberex.qianhai.model.req.MeetingBookingListReq;
import cn.dalberex.qianhai.model.req.ModifyMeetingStatusReq;
import cn.dalberex.qianhai.model.req.OpenMeetingRoomReq;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;
import cn.dalberex.qianhai.model.res.MeetingPersonNumRes;
import cn.dalberex.qianhai.model.res.ModifyMeetingStatusRes;
import cn.dalberex.qianhai.model.res.RecentMeetingRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * 智能会议室：当前会议、会议时段、参会人数、结束或取消会议、开门、查找空闲会议室
 */
public class MeetingPresenter extends BasePresenter<MeetingView<RecentMeetingRes>> {

    /**
     * Sends an empty BaseReq; the whole RecentMeetingRes is handed to the view unchanged.
     */
    public void loadCurrentMeeting() {
        ApiClient.getInstance().getApiService().getRecentMeetings(new BaseReq())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<RecentMeetingRes>() {
                    @Override
                    public void onSuccess(RecentMeetingRes response) {
                        if (getView() != null) getView().onCurrentMeetingLoaded(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) getView().onCurrentMeetingError(msg);
                    }
                });
    }

    /**
     * Takes no request body; the TimeIntervalRes goes straight to showTimeIntervals.
     */
    public void loadTimeIntervals() {
        ApiClient.getInstance().getApiService().getMeetingTime()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<TimeIntervalRes>() {
                    @Override
                    public void onSuccess(TimeIntervalRes response) {
                        if (getView() != null) getView().showTimeIntervals(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) getView().onTimeIntervalsError(msg);
                    }
                });
    }

    /**
     * Also sends an empty BaseReq; the MeetingPersonNumRes goes to showPersonNum as is.
     */
    public void loadPersonNumbers() {
        ApiClient.getInstance().getApiService().getMeetingPersonNum(new BaseReq())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<MeetingPersonNumRes>() {
                    @Override
                    public void onSuccess(MeetingPersonNumRes response) {
                        if (getView() != null) getView().showPersonNum(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) getView().onPersonNumError(msg);
                    }
                });
    }

    /**
     * 取消（methodType 1）或结束（2）会议
     */
    public void endMeeting(ModifyMeetingStatusReq req) {
        // Whether this cancels or ends the meeting depends on the methodType already set in req;
        // the view's success callback receives nothing from the response.
        ApiClient.getInstance().getApiService().updateMeetingStatus(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<ModifyMeetingStatusRes>() {
                    @Override
                    public void onSuccess(ModifyMeetingStatusRes response) {
                        if (getView() != null) getView().onEndMeetingSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) getView().onEndMeetingError(msg);
                    }
                });
    }

    /**
     * The response type is Void, so success only signals that the request completed.
     */
    public void openRoomDoor(OpenMeetingRoomReq req) {
        ApiClient.getInstance().getApiService().openMeetingRoomDoor(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        if (getView() != null) getView().onOpenDoorSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // The code is forwarded with the message so the view can react to
                        // particular failure codes.
                        if (getView() != null) getView().onOpenDoorError(msg, code);
                    }
                });
    }

    /**
     * 按时段、人数、楼层查找空闲会议室
     */
    public void searchBookingList(MeetingBookingListReq req) {
        // The filters (time slot, headcount, floor) must already be set on req; this method sends
        // it unchanged.
        ApiClient.getInstance().getApiService().getMeetingroomBookingList(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<MeetingBookingListRes>() {
                    @Override
                    public void onSuccess(MeetingBookingListRes response) {
                        if (getView() != null) getView().onBookingListLoaded(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Search failures share the general onError rather than having a callback
                        // of their own.
                        if (getView() != null) getView().onError(msg);
                    }
                });
    }
}
