/*
 * Adds nothing to BaseView; MemberPresenter's type parameter and MemberSelectActivity use it.
 */
package cn.dalberex.qianhai.feature.member;

import mvp.BaseView;

public interface MemberView<T> extends BaseView<T> {
}
