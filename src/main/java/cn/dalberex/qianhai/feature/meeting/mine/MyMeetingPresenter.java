/*
 * Runs the three network calls for the meeting list, status change and reminder. Each builds its
 * call from ApiClient's service, runs it on the io scheduler and delivers the result on the
 * Android main thread. An ApiObserver then forwards success or failure to the attached view. Every
 * callback checks getView first, so a result that arrives after the view is gone is dropped. Only
 * the error code, not the message, is passed on to the view, which shows it as a toast.
 */
package cn.dalberex.qianhai.feature.meeting.mine;

import cn.dalberex.qianhai.model.req.MeetingRemindReq;
import cn.dalberex.qianhai.model.req.ModifyMeetingStatusReq;
import cn.dalberex.qianhai.model.req.MyMeetingReq;
import cn.dalberex.qianhai.model.res.ModifyMeetingStatusRes;
import cn.dalberex.qianhai.model.res.MyMeetingRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MyMeetingPresenter extends BasePresenter<MyMeetingView> {

    /**
     * Loads one page of bookings; the fragment decides from its own pageNo whether to replace or
     * append.
     */
    public void getMeetingList(MyMeetingReq request) {
        ApiClient.getInstance().getApiService().getMyMeetings(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MyMeetingRes>() {

                    @Override
                    public void onError(String message, String code) {
                        if (getView() != null) {
                            getView().onLoadFailed(code);
                        }
                    }

                    @Override
                    public void onSuccess(MyMeetingRes result) {
                        if (getView() != null) {
                            getView().onLoadSuccess(result);
                        }
                    }
                });
    }

    /**
     * Cancels or ends a booking, depending on the method type set in the request.
     */
    public void modifyMeetingStatus(ModifyMeetingStatusReq request) {
        ApiClient.getInstance().getApiService().updateMeetingStatus(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ModifyMeetingStatusRes>() {

                    @Override
                    public void onError(String message, String code) {
                        if (getView() != null) {
                            getView().onModifyFailed(code);
                        }
                    }

                    @Override
                    public void onSuccess(ModifyMeetingStatusRes result) {
                        if (getView() != null) {
                            getView().onModifySuccess(result);
                        }
                    }
                });
    }

    /**
     * Sends a reminder for a booking; the response has no body, so success carries no result.
     */
    public void remindMeeting(MeetingRemindReq request) {
        ApiClient.getInstance().getApiService().sendMeetingInvite(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {

                    @Override
                    public void onError(String message, String code) {
                        if (getView() != null) {
                            getView().onRemindFailed(code);
                        }
                    }

                    @Override
                    public void onSuccess(Void result) {
                        if (getView() != null) {
                            getView().onRemindSuccess();
                        }
                    }
                });
    }
}
