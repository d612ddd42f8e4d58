/*
 * Callbacks through which a profile update reports success or an error message.
 */
package cn.dalberex.qianhai.feature.mine.modify;

import mvp.BaseView2;

public interface ModifyUserInfoView extends BaseView2 {
    void onUpdateSuccess(Void res);

    void onUpdateError(String message);
}
