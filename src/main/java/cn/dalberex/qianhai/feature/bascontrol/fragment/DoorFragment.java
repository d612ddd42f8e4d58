/*
 * Lists a region's door-access points in a two-column grid and sends an open command for the
 * tapped door. It extends BaseListFragment<DoorPresenter>; createPresenter returns the
 * DoorPresenter behind the inherited presenter field, which carries both the list request and the
 * open command. A refresh asks getDoorList for regionId and onDoorListSuccess refills doorList
 * behind DoorAdapter. Each open command shows a loading dialog, uploads a log entry and ends in
 * onOpenDoorSuccess or onOpenDoorFail. Both region events store the new region and reload at once,
 * visible or not.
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
import cn.dalberex.qianhai.feature.bascontrol.adapter.DoorAdapter;
import cn.dalberex.qianhai.model.req.OpenDoorReq;
import cn.dalberex.qianhai.model.res.BasDoorListRes;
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

import base.BaseListFragment;
import bus.EventBus;

import util.ControlLogUtil;
import util.RxTransformers;
import util.ToastUtils;

import door.DoorPresenter;
import door.DoorView;

/**
 * 门禁
 */

public class DoorFragment
        extends BaseListFragment<DoorPresenter>
        implements DoorView {
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;
    @BindView(R.id.mRvList)
    RecyclerView mRvDoor;

    /**
     * Seeded in initView and replaced by either bus event, each of which reloads at once.
     */
    private String regionId;

    /**
     * Backing list of DoorAdapter, refilled in place; row positions index into it.
     */
    private List<BasDoorListRes.ListBean> doorList = new ArrayList<>();
    private DoorAdapter doorAdapter;

    private void setupAdapter() {
        doorAdapter = new DoorAdapter(doorList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        mRvDoor.setLayoutManager(gridLayoutManager);
        mRvDoor.setAdapter(doorAdapter);

        View footView = LayoutInflater.from(context).inflate(R.layout.bottom_empty_20_layout, null);
        doorAdapter.addFooterView(footView);

        // A row click sends the open command straight away, with no confirmation step.
        doorAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bas_list;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mMvLoad.setOnRetryClickListener(this::onRetry);
    }

    private void onRetry(View view) {
        mRefresh.autoRefresh();
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        // Load-more is off; each pull calls requestDoorList.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestDoorList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BasDoorListRes.ListBean doorBean = doorList.get(position);
        // The request is keyed only by the door's id, which also fills the device-key slot of the
        // log entry.
        OpenDoorReq req = new OpenDoorReq(doorBean.getId());
        presenter.openDoor(req);
        // Dismissed in onOpenDoorSuccess or onOpenDoorFail.
        LoadingDialog2.getInstance(context).show();
        //记录日志
        ControlLogUtil.upload(ControlLogUtil.createLog("", "door",
                doorBean.getName(), doorBean.getId(), "", new Gson().toJson(req)));
    }

    @Override
    public void onOpenDoorSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("命令下发成功");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Any parent fragment is cast to BasMapControlFragment2; the session region is used when
        // there is no parent or its region is empty.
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

    /**
     * The door list reloads immediately on both events, whether or not the fragment is visible.
     */
    private void onBindAreaChange(OnBindAreaChangeEvent event) throws Exception {
        regionId = UserSession.getInstance().getUserInfo().getRegionId();
        requestDoorList();
    }

    private void onAreaSelected(OnAreaSelectEvent event) throws Exception {
        regionId = event.getRegionId();
        requestDoorList();
    }

    private void requestDoorList() {
        // Only regionId is sent; the reply comes to onDoorListSuccess or onDoorListFail.
        presenter.getDoorList(regionId);
    }

    @Override
    public void onResume() {
        // Both branches reload: directly when visible, otherwise through autoRefresh.
        if (userVisible) {
            requestDoorList();
        } else {
            mRefresh.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void onDoorListSuccess(BasDoorListRes data) {
        mRefresh.finishRefresh();
        // A null response or null list returns early with the empty view and leaves doorList as it
        // was.
        if (data == null || data.getList() == null) {
            mMvLoad.showEmpty(R.layout.layout_empty_view);
            return;
        }

        // Otherwise the rows are replaced and redrawn before the content or empty view is chosen,
        // so an empty list shows the empty view.
        doorList.clear();
        doorList.addAll(data.getList());
        doorAdapter.notifyDataSetChanged();

        if (doorList.size() > 0) {
            mMvLoad.showContent();
        } else {
            mMvLoad.showEmpty(R.layout.layout_empty_view);
        }
    }

    @Override
    public void onDoorListFail(String errorMsg) {
        mRefresh.finishRefresh();
        mMvLoad.showError(R.layout.layout_error_view);
    }

    @Override
    protected DoorPresenter createPresenter() {
        // Supplies the presenter used by requestDoorList and onItemClick.
        return new DoorPresenter();
    }

    @Override
    public void onOpenDoorFail(String msg) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }
}
