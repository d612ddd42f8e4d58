/*
 * Adds one presenter to BaseFragment, created and attached in the onCreatePresenters hook and
 * detached in onDestroyView, and splits further hooks for loading, refresh and event setup.
 * onLazyLoad runs on the first onResume after each view creation, because lazyLoaded is reset when
 * the view is destroyed.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import mvp.BasePresenter;

/**
 * 带一个 presenter 的 Fragment：createPresenter 创建并以本页为视图；首次显示时调用 onLazyLoad
 */
public abstract class BaseListFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;
    /**
     * Same object as presenter; both are assigned together in onCreatePresenters.
     */
    protected P mPresenter;
    protected Activity activity;
    private boolean lazyLoaded;

    protected abstract P createPresenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read after super.onAttach, once the fragment is attached to its host.
        activity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreatePresenters(Bundle savedInstanceState) {
        super.onCreatePresenters(savedInstanceState);
        presenter = createPresenter();
        mPresenter = presenter;
        // attachView is called through the raw BasePresenter type, which is why the unchecked
        // warning is suppressed.
        presenter.attachView(this);
        initPresenters(savedInstanceState);
    }

    protected void initPresenters(Bundle savedInstanceState) {
    }

    @Override
    protected void initLoadView() {
        super.initLoadView();
        initStatusView();
        initLoadingView();
    }

    protected void initStatusView() {
    }

    protected void initLoadingView() {
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        initRefreshLayout();
    }

    protected void initRefreshLayout() {
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        registerEvents();
        registerRxBus();
        subscribeAreaChange();
    }

    protected void registerEvents() {
    }

    protected void registerRxBus() {
    }

    protected void subscribeAreaChange() {
    }

    protected void onLazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Reset so that the next view this fragment creates loads again on its first resume.
        lazyLoaded = false;
    }
}
