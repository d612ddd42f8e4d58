/*
 * Shows the lamps of one group and controls them with the same switch and seek-bar handling as the
 * region list. The group id comes from the constructor or the "group_id" argument. requestDevices
 * fetches the group's devices straight through ApiClient and refills the devices list that
 * LampAdapter shares. Commands go through BasCommandPresenter, whose callbacks close the loading
 * dialog, and every action uploads a control log keyed by the group id.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.bascontrol.adapter.LampAdapter;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.DividerDecoration;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.SwitchButton;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.ApiClient;
import app.api.ApiObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import util.ClickUtils;
import util.ControlLogUtil;
import util.DensityUtils;
import util.RxTransformers;
import util.ToastUtils;

import bas.BasCommandPresenter;
import bas.BasCommandView;
import bas.BasRequestFactory;

public class LampGroupDetailFragment extends BaseFragment implements BasCommandView {

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;
    @BindView(R.id.mRvWind)
    RecyclerView mRvWind;
    private BasCommandPresenter controlPresenter;


    private LampAdapter adapter;
    private List<BasDeviceListRes.ListBean> devices = new ArrayList<>();
    /**
     * Set by the constructor and by readArguments; it is the only key for the device request and
     * for the control logs.
     */
    private String groupId;

    /**
     * The group id is kept in the arguments, so the system can re-create this fragment from saved
     * state through the no-arg constructor.
     */
    public LampGroupDetailFragment() {
    }

    /**
     * newInstance also writes the id into the arguments. Called on its own, this leaves no
     * argument behind, so a re-created fragment would have a null group id.
     */
    public LampGroupDetailFragment(String groupId) {
        this.groupId = groupId;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // When arguments exist, their value replaces the constructor's; without arguments the
        // constructor value stays.
        if (arguments != null) {
            groupId = arguments.getString("group_id");
        }
    }

    private void initRecyclerView() {
        adapter = new LampAdapter(devices);
        mRvWind.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration.create(context, getResources().getColor(R.color.dark_200), DensityUtils.dp2px(12.0F));
        mRvWind.setAdapter(adapter);
        adapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.layout_no_more_data, null));
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Only child clicks and seek bar moves are wired; unlike the region list, a row click does
        // nothing here.
        adapter.setOnSeekBarChangeListener(this::onSeekBarChanged);
    }

    private void onRetryLoad(View v) {
        mRefresh.autoRefresh();
    }

    private void onRefreshLoad(RefreshLayout refreshLayout) {
        requestDevices();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A repeat tap inside the fast-click window is dropped before anything changes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The position must be a device row; the footer sits after the last device.
        BasDeviceListRes.ListBean device = devices.get(position);
        String systemId = device.getSystemId();
        String deviceKey = device.getDeviceKey();

        Gson gson = new Gson();

        if (view.getId() == R.id.mLlControl) {
            SwitchButton switchButton = view.findViewById(R.id.mSbToggle);
            // checked holds the state before toggle. On a dimmable lamp, an off switch sets S
            // "100" and OC "1" and sends brightness 100; an on switch sets both to "0" and sends
            // 0.
            boolean checked = switchButton.isChecked();
            switchButton.toggle();

            boolean hasS = false;

            List<BasDeviceListRes.ListBean.AttributeListBean> attributes = device.getAttributeList();

            // Each loop stops at its first match. With a null list, hasS stays false and
            // powerSwitch is sent.
            if (attributes != null) {
                for (BasDeviceListRes.ListBean.AttributeListBean attribute : attributes) {
                    String attributeKey = attribute.getKey();
                    if (attributeKey.equals("S")) {
                        attribute.setValue(!checked ? "100" : "0");
                        hasS = true;
                        break;
                    }
                }

                for (BasDeviceListRes.ListBean.AttributeListBean attribute : attributes) {
                    String attributeKey = attribute.getKey();
                    if (attributeKey.equals("OC")) {
                        attribute.setValue(!checked ? "1" : "0");
                        break;
                    }
                }

            }

            // Dimmable lamps get a brightness command, the others a plain on/off command
            if (hasS) {
                controlPresenter.operateDevice(BasRequestFactory.brightness(systemId, deviceKey, !checked ? 100 : 0));
            } else {
                controlPresenter.operateDevice(BasRequestFactory.powerSwitch(systemId, deviceKey, checked ? 0 : 1));
            }

            // The dialog is dismissed in onCommandSuccess or onCommandFail.
            LoadingDialog2.getInstance(context).show();

            this.adapter.notifyDataSetChanged();


            String json = gson.toJson(hasS
                    ? BasRequestFactory.brightness(systemId, deviceKey, !checked ? 100 : 0)
                    : BasRequestFactory.powerSwitch(systemId, deviceKey, checked ? 0 : 1));
            // groupId fills the place that LampFragment gives to its region id in the log.
            ControlLogUtil.upload(ControlLogUtil.createLog(groupId, "lamp", device.getName(), deviceKey, systemId, json));
        }
    }


    /**
     * Sends the progress as brightness and stores it as "S"; "OC" is not changed.
     */
    private void onSeekBarChanged(BasDeviceListRes.ListBean device, int progress) {
        String systemId = device.getSystemId();
        String deviceKey = device.getDeviceKey();

        Gson gson = new Gson();

        // There is no dialog or fast-click guard here, so each progress callback sends a command;
        // progress 30 sends brightness 30 and stores "30" in "S".
        controlPresenter.operateDevice(BasRequestFactory.brightness(systemId, deviceKey, progress));

        List<BasDeviceListRes.ListBean.AttributeListBean> attributes = device.getAttributeList();

        if (attributes != null) {

            for (BasDeviceListRes.ListBean.AttributeListBean attribute : attributes) {
                String attributeKey = attribute.getKey();
                if (attributeKey.equals("S")) {
                    attribute.setValue(String.valueOf(progress));
                    break;
                }
            }

        }

        adapter.notifyDataSetChanged();

        String json = gson.toJson(BasRequestFactory.brightness(systemId, deviceKey, progress));
        ControlLogUtil.upload(ControlLogUtil.createLog(groupId, "lamp", device.getName(), deviceKey, systemId, json));
    }

    /**
     * Passing the id both ways keeps the live instance and a re-created one on the same group.
     */
    public static LampGroupDetailFragment newInstance(String groupId) {
        LampGroupDetailFragment fragment = new LampGroupDetailFragment(groupId);
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initRecyclerView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The loading view stays until the first response replaces it with content, empty or
        // error.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryLoad);
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefreshLoad);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the command presenter is attached, so it is the only one detached; the list request
        // uses ApiClient directly.
        controlPresenter.detachView();
    }

    private void requestDevices() {
        ApiClient.getInstance().getService().getGroupDeviceById(groupId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BasDeviceListRes>() {
                    @Override
                    public void onError(String msg, String code) {
                        mRefresh.finishRefresh();
                        mMvLoad.showError(R.layout.layout_error_view_data);
                    }

                    @Override
                    public void onSuccess(BasDeviceListRes res) {
                        // Content is shown before the list is checked. For an empty response, the
                        // empty view set just after replaces it.
                        mMvLoad.showContent();
                        mRefresh.finishRefresh();
                        devices.clear();
                        if (res.getList() != null && res.getList().size() > 0) {
                            mMvLoad.showContent();
                            devices.addAll(res.getList());
                        } else {
                            mMvLoad.showEmpty(R.layout.layout_empty_view_data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume without the refresh header, whether or not the fragment is
        // visible.
        requestDevices();
    }

    @Override
    protected void onCreatePresenters(Bundle savedInstanceState) {
        super.onCreatePresenters(savedInstanceState);
        controlPresenter = new BasCommandPresenter();
        controlPresenter.attachView(this);
    }

    @Override
    public void onCommandSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("命令下发成功");
    }

    @Override
    public void onCommandFail(String msg) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }
}
