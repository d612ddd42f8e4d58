/*
 * Lists the air-conditioning devices of a region in a pull-to-refresh list and sends power and
 * mode commands for them. A refresh asks BasDevicePresenter for regionId with type "air", and
 * onDeviceListSuccess refills deviceList, which AirAdapter renders, and stores the floorType that
 * later requests carry. Tapping a row's switch area flips its C attribute and sends a switch
 * command through BasCommandPresenter. Tapping a row whose switch is on opens ControlModeDialog,
 * and confirming it sends an air command; both kinds of command are also uploaded as log entries.
 * Bus events change the region, overwrite every C value, or reload one device through
 * AirControlPresenter.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.AirControlResultEvent;
import cn.dalberex.qianhai.event.OnAreaSelectEvent;
import cn.dalberex.qianhai.event.OnBindAreaChangeEvent;
import cn.dalberex.qianhai.event.RefreshBasDeviceEvent;
import cn.dalberex.qianhai.feature.bascontrol.BasMapControlFragment2;
import cn.dalberex.qianhai.feature.bascontrol.adapter.AirAdapter;
import cn.dalberex.qianhai.model.req.BasDeviceListReq;
import cn.dalberex.qianhai.model.req.OperateDeviceReq;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.DividerDecoration;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.SwitchButton;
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
import util.DensityUtils;
import util.RxTransformers;
import util.ToastUtils;

import dialog.ControlModeDialog;

import bas.AirControlPresenter;
import bas.AirControlView;
import bas.BasCommandPresenter;
import bas.BasCommandView;
import bas.BasDevicePresenter;
import bas.BasDeviceView;
import bas.BasRequestFactory;

/**
 * 空调
 */
public class AirFragment extends BaseFragment
        implements BasDeviceView, AirControlView, BasCommandView {
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;
    @BindView(R.id.mRvList)
    RecyclerView mRvAir;

    /**
     * Region whose devices are requested; initView seeds it from the parent fragment or the
     * session, and the bus handlers replace it.
     */
    private String regionId;
    /**
     * The same list object is handed to AirAdapter and is only cleared, refilled or edited in
     * place; click positions index straight into it.
     */
    private List<BasDeviceListRes.ListBean> deviceList = new ArrayList<>();
    private AirAdapter airAdapter;
    private BasDevicePresenter airPresenter;
    private AirControlPresenter controlPresenter;
    private BasCommandPresenter commandPresenter;

    /**
     * Defaults to "1" until a list response replaces it; it is copied onto each OperateDeviceReq,
     * handed to the adapter and the mode dialog, and decides the last argument of createAirReq.
     */
    private String floorType = "1";

    @SuppressLint("InflateParams")
    private void setupAdapter() {
        airAdapter = new AirAdapter(deviceList);
        // A starting value only; onDeviceListSuccess overwrites it with the response's loading
        // time.
        airAdapter.setDuration(5);
        mRvAir.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration.create(context,
                getResources().getColor(R.color.gray_background),
                DensityUtils.dp2px(12.0F));
        mRvAir.setAdapter(airAdapter);
        // Inflated without a parent, hence the InflateParams suppression, and added after the
        // device rows.
        View footView = LayoutInflater.from(context).inflate(R.layout.bottom_empty_20_layout, null);
        airAdapter.addFooterView(footView);

        // A row click opens the mode dialog; the switch area is a child click and toggles power
        // instead.
        airAdapter.setOnItemClickListener(this::onItemClick);
        airAdapter.setOnItemChildClickListener(this::onItemChildClick);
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
        // The list request has no paging, so load-more stays off and each pull calls
        // requestDeviceList.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestDeviceList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SwitchButton sbPower = view.findViewById(R.id.switch_button);
        // The on-screen switch gates the dialog: a device shown as off cannot have its mode
        // changed until it is switched on.
        if (!sbPower.isChecked()) return;

        showModeDialog(deviceList.get(position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.layout_click) {
            BasDeviceListRes.ListBean listBean = deviceList.get(position);
            listBean.setProgress(0);
            listBean.setNeedProgress(true);
            // The progress fields are reset so the adapter's next bind sees progress 0, needed and
            // not running for this command.
            listBean.setProgressIng(false);

            List<BasDeviceListRes.ListBean.AttributeListBean> attributeList = listBean.getAttributeList();
            String systemId = listBean.getSystemId();
            String deviceKey = listBean.getDeviceKey();
            SwitchButton sbPower = view.findViewById(R.id.switch_button);
            // Toggling first makes every later isChecked() read the new state: a switch that was
            // off is now on, so C becomes "1" and the request sends 1.
            sbPower.toggle();

            // With no attribute list the C value is not updated, but the switch command is still
            // sent.
            if (attributeList != null) {
                //空调C属性 非0即1
                for (BasDeviceListRes.ListBean.AttributeListBean attr : attributeList) {
                    if (attr.getKey().equals("C")) {
                        attr.setValue(sbPower.isChecked() ? "1" : "0");
                        break;
                    }
                }
            }
            airAdapter.notifyDataSetChanged();

            // The request takes the attribute list just patched, so its C value already matches
            // the new switch state.
            OperateDeviceReq req = BasRequestFactory.createSwitchReq(systemId, deviceKey,
                    sbPower.isChecked() ? 1 : 0, listBean.getAttributeList());
            req.setFloorType(floorType);
            commandPresenter.operateDevice(req);
            LoadingDialog2.getInstance(context).show();

            //记录日志
            ControlLogUtil.upload(ControlLogUtil.createLog(regionId, "air",
                    listBean.getName(), deviceKey, systemId, new Gson().toJson(req)));
        }
    }

    private void showModeDialog(BasDeviceListRes.ListBean listBean) {
        // The dialog gets the tapped device and the current floorType; the confirm lambda captures
        // the same listBean, so the command targets the device the dialog was opened for.
        ControlModeDialog controlModeDialog = new ControlModeDialog(context, listBean);
        controlModeDialog.setFloorType(floorType);
        controlModeDialog.showWithWidth(1.0F);
        controlModeDialog.setOnConfirmListener((temperature, mode, fanSpeed) ->
                sendDeviceCommand(listBean, temperature, mode, fanSpeed));
    }

    /**
     * Called from the mode dialog's confirm callback with the chosen temperature, mode and fan
     * speed.
     */
    private void sendDeviceCommand(BasDeviceListRes.ListBean listBean, int temperature, int mode, int fanSpeed) {
        String systemId = listBean.getSystemId();
        String deviceKey = listBean.getDeviceKey();
        listBean.setProgress(0);
        listBean.setNeedProgress(true);
        // Same progress reset as the switch path, shown at once by the notify below.
        listBean.setProgressIng(false);
        airAdapter.notifyDataSetChanged();

        // The final flag is true only while floorType equals "1"; once a response sets it to, say,
        // "2", the same dialog input builds a request with false.
        OperateDeviceReq req = BasRequestFactory.createAirReq(systemId, deviceKey,
                temperature, mode, fanSpeed, TextUtils.equals(floorType, "1"));
        req.setFloorType(floorType);
        commandPresenter.operateDevice(req);

        //记录日志
        ControlLogUtil.upload(ControlLogUtil.createLog(regionId, "air",
                listBean.getName(), deviceKey, systemId,
                new Gson().toJson(req)));
    }

    private void onAreaSelected(OnAreaSelectEvent event) throws Exception {
        regionId = event.getRegionId();
        // The region is always stored but reloaded only while userVisible; a hidden fragment picks
        // it up at its next onResume.
        if (userVisible) {
            mRefresh.autoRefresh();
        }
    }

    private void onBindAreaChange(OnBindAreaChangeEvent event) throws Exception {
        // Only stores the session region; the list is not reloaded until the next refresh or
        // resume.
        regionId = UserSession.getInstance().getUserInfo().getRegionId();
    }

    private void onRefreshBasDevice(RefreshBasDeviceEvent event) throws Exception {
        // Events of other types leave the list untouched.
        if (event.getType() != 2) return;

        int mode = event.getMode();
        for (BasDeviceListRes.ListBean bean : deviceList) {
            // Every device's first "C" attribute is set to the event mode; a device without
            // attributes is skipped.
            if (bean.getAttributeList() == null) continue;
            for (BasDeviceListRes.ListBean.AttributeListBean attr : bean.getAttributeList()) {
                if (attr.getKey().equals("C")) {
                    attr.setValue(String.valueOf(mode));
                    break;
                }
            }
        }
        airAdapter.notifyDataSetChanged();
    }

    private void onAirControlResult(AirControlResultEvent event) throws Exception {
        // Requests fresh status for the single device named by the event; the reply is merged in
        // onAirStatusSuccess.
        controlPresenter.getAirStatus(event.getDeviceKey(), event.getSystemId());
    }

    private void requestDeviceList() {
        // Sends the current regionId with type "air"; the reply arrives in onDeviceListSuccess or
        // onDeviceListFail.
        airPresenter.getDeviceList(new BasDeviceListReq(regionId, "air"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        airPresenter.detachView();
        controlPresenter.detachView();
        commandPresenter.detachView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        airPresenter = new BasDevicePresenter();
        airPresenter.attachView(this);
        controlPresenter = new AirControlPresenter();
        controlPresenter.attachView(this);
        commandPresenter = new BasCommandPresenter();
        commandPresenter.attachView(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Four subscriptions, each using the schedulers from applySchedulers and kept in
        // disposables; every handler declares Exception to fit subscribe.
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
        Disposable refreshDeviceSub = EventBus.getDefault()
                .toObservable(RefreshBasDeviceEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onRefreshBasDevice);
        disposables.add(refreshDeviceSub);
        Disposable controlResultSub = EventBus.getDefault()
                .toObservable(AirControlResultEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onAirControlResult);
        disposables.add(controlResultSub);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bas_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Any parent fragment is cast to BasMapControlFragment2, so a parent of another type
        // throws ClassCastException; the session region is used when there is no parent or its
        // region is empty.
        if (getParentFragment() != null) {
            regionId = ((BasMapControlFragment2) getParentFragment()).getRegionId();
        }
        if (TextUtils.isEmpty(regionId)) {
            regionId = UserSession.getInstance().getUserInfo().getRegionId();
        }


        setupAdapter();
    }

    @Override
    public void onResume() {
        // Both branches load the list: a visible fragment requests directly, otherwise autoRefresh
        // runs onRefresh with the refresh header.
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

        // Clearing before the check means a null or empty response leaves no old rows behind the
        // empty view.
        deviceList.clear();
        if (data.getList() != null && data.getList().size() > 0) {
            mMvLoad.showContent();
            deviceList.addAll(data.getList());
        } else {
            mMvLoad.showEmpty(R.layout.layout_empty_view);
        }

        // floorType and loading time are taken from every successful response, even an empty one,
        // and reach the adapter before the redraw.
        floorType = data.getFloorType();
        airAdapter.setFloorType(floorType);
        airAdapter.setDuration(data.getLoadingTime());
        airAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceListFail(String errorMsg) {
        mRefresh.finishRefresh();
        mMvLoad.showError(R.layout.layout_error_view);
    }

    @Override
    public void onAirStatusSuccess(BasDeviceListRes.ListBean device) {
        for (int i = 0; i < deviceList.size(); i++) {
            BasDeviceListRes.ListBean local = deviceList.get(i);
            // Matching is by deviceKey and the reply takes the old entry's index, e.g. a match at
            // index 3 is removed and the reply inserted at 3, so the row keeps its place; only the
            // first match is replaced and an unknown key changes nothing.
            if (TextUtils.equals(local.getDeviceKey(), device.getDeviceKey())) {
                deviceList.remove(local);
                deviceList.add(i, device);
                airAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onAirStatusFail(String msg) {

    }

    @Override
    public void onCommandFail(String msg) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onCommandSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("命令下发成功");
    }
}
