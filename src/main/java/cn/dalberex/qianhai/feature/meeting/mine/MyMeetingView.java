/*
 * Adds reminder and status-change callbacks to BaseView's load callbacks; each failure callback
 * receives an error code to show.
 */
package cn.dalberex.qianhai.feature.meeting.mine;

import cn.dalberex.qianhai.model.res.ModifyMeetingStatusRes;

import mvp.BaseView;

public interface MyMeetingView<T> extends BaseView<T> {

    void onRemindSuccess();

    void onRemindFailed(String code);

    void onModifyFailed(String code);

    void onModifySuccess(ModifyMeetingStatusRes result);
}
