/*
 * Base activity that sets the layout, binds ButterKnife fields, registers itself with
 * ActivityStack and creates an RxPermissions helper before it runs its chain of overridable init
 * hooks. It also provides soft-keyboard and loading-dialog helpers, and on destroy it leaves the
 * stack, clears subscriptions and unbinds views.
 */
package cn.dalberex.qianhai.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalberex.qianhai.view.LoadingDialog2;
import common.ActivityStack;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 页面基类：设置布局、绑定控件，再按顺序调用 init 方法
 * initFields → initPresenter → initImmersionBar → initToolbar → initViews → initListeners
 * → initAll → initData → afterInit
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Context mContext;
    public CompositeDisposable disposables = new CompositeDisposable();
    public RxPermissions rxPermissions;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        // Added before the layout is set and removed again in onDestroy.
        ActivityStack.add(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Created before any hook runs, so every hook can request permissions through it.
        rxPermissions = new RxPermissions(this);
        initFields(savedInstanceState);
        initPresenter(savedInstanceState);
        initImmersionBar();
        initToolbar();
        initViews();
        initListeners();
        initAll();
        initData();
        afterInit();
    }

    protected void initFields(Bundle savedInstanceState) {
    }

    protected void initPresenter(Bundle savedInstanceState) {
    }

    protected void initImmersionBar() {
        // Default status-bar setup; a subclass can override it to change or skip this step.
        ImmersionBar.with(this).init();
    }

    protected void initToolbar() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initAll() {
    }

    protected void initData() {
    }

    protected void afterInit() {
    }

    /**
     * 弹出软键盘，等控件上屏后再弹
     */
    public void showSoftInput(View view) {
        view.requestFocus();
        // The 200 ms delay runs after requestFocus; SHOW_IMPLICIT marks the request as one the
        // user did not explicitly make.
        view.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }

    public void showLoadingDialog() {
        // Passes this activity to LoadingDialog2.getInstance on each call; showProgress and
        // hideProgress come here as well.
        LoadingDialog2.getInstance(this).show();
    }

    public void dismissLoadingDialog() {
        LoadingDialog2.getInstance(this).dismiss();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        // Disposes every subscription that this page or its subclasses added to disposables.
        disposables.clear();
        unbinder.unbind();
    }
}
