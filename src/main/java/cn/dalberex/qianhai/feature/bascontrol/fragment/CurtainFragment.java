/*
 * Lists a region's curtain devices in a two-column grid with pull-to-refresh and sends close,
 * pause or open when one of a row's buttons is tapped. A refresh asks BasDevicePresenter for
 * regionId with type "curtain", and the response refills deviceList, which CurtainAdapter renders.
 * Commands go through BasCommandPresenter; a loading dialog covers each one until onCommandSuccess
 * or onCommandFail dismisses it, and each command is uploaded as a log entry. Area-select events
 * reload only while the fragment is visible, while bind-area changes just store the session
 * region.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.OnAreaSelectEvent;
import cn.dalberex.qianhai.event.OnBindAreaChangeEvent;
import cn.dalberex.qianhai.feature.bascontrol.BasMapControlFragment2;
import cn.dalberex.qianhai.feature.bascontrol.adapter.CurtainAdapter;
import cn.dalberex.qianhai.model.req.BasDeviceListReq;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import app.api.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import bus.EventBus;

import util.ControlLogUtil;
import util.RxTransformers;
import util.ToastUtils;

import bas.BasCommandPresenter;
import bas.BasCommandView;
import bas.BasDevicePresenter;
import bas.BasDeviceView;
import bas.BasRequestFactory;

/**
 * 窗帘
 */
public class CurtainFragment
        extends BaseFragment
        implements BasDeviceView, BasCommandView {
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;
    @BindView(R.id.mRvList)
    RecyclerView mRvCurtain;

    /**
     * Set in initView from the parent fragment or the session and replaced by the two bus
     * handlers; requestDeviceList sends it with type "curtain".
     */
    private String regionId;
    /**
     * Same list object as CurtainAdapter's data, cleared and refilled in place; child-click
     * positions index into it.
     */
    private List<BasDeviceListRes.ListBean> deviceList = new ArrayList<>();
    private CurtainAdapter curtainAdapter;

    private BasDevicePresenter curtainPresenter;
    private BasCommandPresenter commandPresenter;

    private void setupAdapter() {
        curtainAdapter = new CurtainAdapter(deviceList);
        // Two-column grid; the footer below is inflated without a parent and appended after the
        // rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        mRvCurtain.setLayoutManager(gridLayoutManager);
        mRvCurtain.setAdapter(curtainAdapter);
        View footView = LayoutInflater.from(context).inflate(R.layout.bottom_empty_20_layout, null);
        curtainAdapter.addFooterView(footView);

        // Only child clicks are wired, so tapping a row outside its buttons sends nothing.
        curtainAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        // The request has no paging, so load-more stays off and each pull reloads the whole list.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestDeviceList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Retry reuses autoRefresh, which runs onRefresh and the same list request.
        mMvLoad.setOnRetryClickListener(this::onRetry);
    }

    private void onRetry(View view) {
        mRefresh.autoRefresh();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes deviceList directly.
        BasDeviceListRes.ListBean curtainDevice = deviceList.get(position);

        String systemId = curtainDevice.getSystemId();
        String deviceKey = curtainDevice.getDeviceKey();

        // The button maps to a code: close sends 0, pause sends 255, open sends 1. Any other child
        // view sends 0.
        int code = 0;
        int id = view.getId();
        if (id == R.id.rb_close) {
            code = 0;
        } else if (id == R.id.rb_pause) {
            code = 255;
        } else if (id == R.id.rb_open) {
            code = 1;
        }

        // The command carries only systemId, deviceKey and the code, with no floorType; the
        // loading dialog stays up until a command callback dismisses it.
        commandPresenter.operateDevice(BasRequestFactory.createCurtainReq(systemId, deviceKey, code));
        LoadingDialog2.getInstance(context).show();
        //记录日志
        ControlLogUtil.upload(ControlLogUtil.createLog(regionId, "curtain",
                curtainDevice.getName(), deviceKey, systemId,
                new Gson().toJson(BasRequestFactory.createCurtainReq(systemId, deviceKey, code))));
    }

    private void onBindAreaChange(OnBindAreaChangeEvent event) throws Exception {
        // Stores the session region without reloading.
        regionId = UserSession.getInstance().getUserInfo().getRegionId();
    }

    private void onAreaSelected(OnAreaSelectEvent event) throws Exception {
        // Always stored, reloaded only while userVisible.
        regionId = event.getRegionId();
        if (userVisible) {
            mRefresh.autoRefresh();
        }
    }

    private void requestDeviceList() {
        curtainPresenter.getDeviceList(new BasDeviceListReq(regionId, "curtain"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        curtainPresenter.detachView();
        commandPresenter.detachView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bas_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        curtainPresenter = new BasDevicePresenter();
        curtainPresenter.attachView(this);
        commandPresenter = new BasCommandPresenter();
        commandPresenter.attachView(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Any parent fragment is cast to BasMapControlFragment2, so another parent type throws
        // ClassCastException; the session region fills in when there is no parent or its region is
        // empty.
        if (getParentFragment() != null) {
            regionId = ((BasMapControlFragment2) getParentFragment()).getRegionId();
        }
        if (TextUtils.isEmpty(regionId)) {
            regionId = UserSession.getInstance().getUserInfo().getRegionId();
        }

        setupAdapter();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        Disposable bindAreaSub = EventBus.getDefault()
                .toObservable(OnBindAreaChangeEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onBindAreaChange);
        disposables.add(bindAreaSub);
        Disposable areaSelectSub = EventBus.getDefault()
                .toObservable(OnAreaSelectEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onAreaSelected);
        disposables.add(areaSelectSub);
    }

    @Override
    public void onResume() {
        // Both branches reload: directly when visible, otherwise through autoRefresh and
        // onRefresh.
        if (userVisible) {
            requestDeviceList();
        } else {
            mRefresh.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void onDeviceListSuccess(BasDeviceListRes data) {
        mRefresh.finishRefresh();

        // Cleared first, so a null or empty response shows the empty view over no stale rows; the
        // notify runs in both cases.
        deviceList.clear();
        if (data.getList() != null && data.getList().size() > 0) {
            mMvLoad.showContent();
            deviceList.addAll(data.getList());
        } else {
            mMvLoad.showEmpty(R.layout.layout_empty_view);
        }
        curtainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceListFail(String errorMsg) {
        mRefresh.finishRefresh();
        mMvLoad.showError(R.layout.layout_error_view);
    }

    @Override
    public void onCommandFail(String msg) {
        // Dismisses the loading dialog shown when the command was sent and toasts the presenter's
        // message.
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onCommandSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("命令下发成功");
    }
}
