/*
 * Base fragment that inflates getLayoutId(), binds ButterKnife fields, and then runs a fixed chain
 * of empty hooks from onCreateView so subclasses override only the ones they need. It keeps the
 * attached context, a CompositeDisposable that is cleared with the view, and flags that track
 * whether the page is resumed.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment 基类：加载布局、绑定控件，再按顺序调用 init 方法
 * readArguments → onCreatePresenters → initData → initLoadView → initRefresh
 * → initViews/initView/initPageContent → initListener/setListener/initListeners
 * → initEvent/subscribeEvents/initRxBus
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Context mContext;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both names refer to the same CompositeDisposable, so subscriptions added through either one
     * are cleared together in onDestroyView.
     */
    protected CompositeDisposable mDisposable = disposables;
    /**
     * 页面在前台显示（onResume 到 onPause 之间）
     */
    protected boolean visible;
    /**
     * Set and cleared together with visible, in onResume and onPause.
     */
    protected boolean userVisible;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before any hook, so bound fields are usable in every hook; getArguments()
        // is null when no arguments were set, and readArguments receives that value as is.
        unbinder = ButterKnife.bind(this, view);
        readArguments(getArguments());
        // Presenters are created before initData, so the data hooks can already call them.
        onCreatePresenters(savedInstanceState);
        initData(savedInstanceState);
        initLoadView();
        initRefresh();
        initViews(view);
        initView(view);
        initPageContent(view);
        initListener();
        setListener();
        initListeners();
        initEvent();
        subscribeEvents();
        initRxBus();
        return view;
    }

    protected void readArguments(Bundle arguments) {
    }

    protected void onCreatePresenters(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initLoadView() {
    }

    protected void initRefresh() {
    }

    protected void initViews(View view) {
    }

    protected void initView(View view) {
    }

    protected void initPageContent(View view) {
    }

    protected void initListener() {
    }

    protected void setListener() {
    }

    protected void initListeners() {
    }

    protected void initEvent() {
    }

    protected void subscribeEvents() {
    }

    protected void initRxBus() {
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        userVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        userVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the current subscriptions but leaves the container usable, which matters
        // because the same fragment object can create its view again.
        disposables.clear();
        // Relies on onCreateView having run, because unbinder is assigned only there.
        unbinder.unbind();
    }
}
