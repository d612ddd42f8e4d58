/*
 * Contract through which MinePresenter hands the fetched user, or an error message, to
 * MineFragment.
 */
package cn.dalberex.qianhai.feature.mine;

import cn.dalberex.qianhai.db.bean.UserInfo;

import mvp.BaseView2;

public interface MineView extends BaseView2 {
    /**
     * 显示用户信息
     *
     * @param userInfo 用户信息
     */
    void showUserInfo(UserInfo userInfo);

    void showError(String error);
}
