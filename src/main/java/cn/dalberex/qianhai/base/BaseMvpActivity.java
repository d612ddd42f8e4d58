/*
 * Adds one presenter to BaseActivity; it is created and attached to this activity in the
 * initPresenter hook and detached after the base onDestroy has cleared subscriptions.
 */
package cn.dalberex.qianhai.base;

import android.os.Bundle;

import mvp.BasePresenter;

/**
 * 带一个 presenter 的页面：createPresenter 创建，页面本身作为其视图
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
        presenter = createPresenter();
        // Called through the raw BasePresenter type, which is why the unchecked warning is
        // suppressed.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
