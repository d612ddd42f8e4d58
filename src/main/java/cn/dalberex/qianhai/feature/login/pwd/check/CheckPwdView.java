package cn.dalberex.qianhai.feature.login.pwd.check;

import mvp.BaseView2;

/**
 * 密码验证视图接口。
 * 用于修改密码时的原密码验证流程。
 */
public interface CheckPwdView extends BaseView2 {
	/**
	 * 密码验证失败
	 *
	 * @param message 错误信息
	 */
	void onCheckFailed(String message);

	/**
	 * 密码验证成功
	 */
	void onCheckSuccess();
}
