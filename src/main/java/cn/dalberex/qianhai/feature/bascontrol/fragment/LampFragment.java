/*
 * Lists the lamps of the current region and sends on/off and brightness commands to them. Loading
 * goes through BasDevicePresenter, whose onDeviceListSuccess or onDeviceListFail callback refills
 * the devices list that LampAdapter shares. Commands go through BasCommandPresenter, whose
 * callbacks close the loading dialog. Each control action first writes the new "S" and "OC" values
 * into the device, redraws the list, then uploads a control log holding the request as JSON.
 * regionId comes from the parent fragment or the user session, and area events replace it.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.OnAreaSelectEvent;
import cn.dalberex.qianhai.event.OnBindAreaChangeEvent;
import cn.dalberex.qianhai.event.RefreshBasDeviceEvent;
import cn.dalberex.qianhai.feature.bascontrol.BasGroupDetailActivity;
import cn.dalberex.qianhai.feature.bascontrol.BasMapControlFragment2;
import cn.dalberex.qianhai.feature.bascontrol.adapter.LampAdapter;
import cn.dalberex.qianhai.model.req.BasDeviceListReq;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.DividerDecoration;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.SwitchButton;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.UserSession;

import io.reactivex.disposables.Disposable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import util.ClickUtils;
import util.ControlLogUtil;
import util.DensityUtils;
import util.RxTransformers;
import util.ToastUtils;

import bus.EventBus;

import bas.BasCommandPresenter;
import bas.BasCommandView;
import bas.BasDevicePresenter;
import bas.BasDeviceView;
import bas.BasRequestFactory;

public class LampFragment extends BaseFragment implements BasDeviceView, BasCommandView {

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;
    @BindView(R.id.mRvWind)
    RecyclerView mRvWind;

    private LampAdapter adapter;
    /**
     * The adapter holds this same list object, so it is changed in place (clear, addAll) and
     * followed by notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old rows.
     */
    private List<BasDeviceListRes.ListBean> devices = new ArrayList<>();
    private BasDevicePresenter devicePresenter;
    private BasCommandPresenter controlPresenter;
    /**
     * Region whose lamps are requested and which is written into every control log; set in
     * initViews, then replaced by OnAreaSelectEvent or OnBindAreaChangeEvent.
     */
    private String regionId;

    /**
     * The adapter is null until this runs, and every list and command path calls
     * adapter.notifyDataSetChanged, so it must run from initViews before any data arrives.
     */
    private void initRecyclerView() {
        adapter = new LampAdapter(devices);
        mRvWind.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration.create(context, getResources().getColor(R.color.dark_200), DensityUtils.dp2px(12.0F));
        mRvWind.setAdapter(adapter);
        adapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.layout_no_more_data, null));
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnSeekBarChangeListener(this::onSeekBarChanged);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onRetryLoad(View v) {
        // autoRefresh shows the refresh header and fires the listener set in initRefresh, so a
        // retry ends in requestDevices just like a pull.
        mRefresh.autoRefresh();
    }

    private void onRefreshLoad(RefreshLayout refreshLayout) {
        requestDevices();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A repeat tap inside ClickUtils' fast-click window is dropped before the switch or any
        // attribute changes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The position must be a row of devices; the footer is added after the rows, so it comes
        // after the last device index.
        BasDeviceListRes.ListBean device = devices.get(position);
        String systemId = device.getSystemId();
        String deviceKey = device.getDeviceKey();

        Gson gson = new Gson();

        if (view.getId() == R.id.mLlControl) {
            SwitchButton switchButton = view.findViewById(R.id.mSbToggle);
            // checked is read before toggle, so it holds the old state and every value below is
            // its inverse. An off switch (checked false) gives S "100", OC "1" and a command value
            // of 100 or 1. An on switch gives 0 in each.
            boolean checked = switchButton.isChecked();
            switchButton.toggle();

            boolean hasS = false;

            List<BasDeviceListRes.ListBean.AttributeListBean> attributes = device.getAttributeList();

            // Each loop breaks on its first match, so only the first "S" and the first "OC" entry
            // change. With a null list nothing changes, hasS stays false and a powerSwitch command
            // is sent.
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

            // The dialog is closed by onCommandSuccess or onCommandFail.
            LoadingDialog2.getInstance(context).show();

            this.adapter.notifyDataSetChanged();

            // The logged JSON comes from a second request built with the same arguments as the one
            // sent above.
            String json = gson.toJson(hasS
                    ? BasRequestFactory.brightness(systemId, deviceKey, !checked ? 100 : 0)
                    : BasRequestFactory.powerSwitch(systemId, deviceKey, checked ? 0 : 1));
            ControlLogUtil.upload(ControlLogUtil.createLog(regionId, "lamp", device.getName(), deviceKey, systemId,
                    json));
        }
    }

    /**
     * The seek bar sends its progress as the brightness and stores it as the "S" value. It leaves
     * "OC" alone, so a lamp set to 0 still keeps its on/off value.
     */
    private void onSeekBarChanged(BasDeviceListRes.ListBean device, int progress) {
        String systemId = device.getSystemId();
        String deviceKey = device.getDeviceKey();

        Gson gson = new Gson();

        // There is no fast-click guard and no loading dialog here, so each progress callback sends
        // a command at once; progress 40 sends brightness 40 and stores "40".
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
        ControlLogUtil.upload(ControlLogUtil.createLog(regionId, "lamp", device.getName(), deviceKey, systemId,
                json));

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BasDeviceListRes.ListBean device = devices.get(position);
        // Only group rows open a page: a group_flg of "1" opens BasGroupDetailActivity with the
        // row's systemId as the group. TextUtils.equals treats a null flag as unequal, so plain
        // lamps do nothing.
        if (device != null && TextUtils.equals(device.getGroup_flg(), "1")) {
            String systemId = device.getSystemId();

            BasGroupDetailActivity.start(context, systemId, "lamp", device.getName());
        }
    }

    private void onBindAreaChanged(OnBindAreaChangeEvent e) throws Exception {
        // Resets the region to the user's bound region without reloading; the list follows at the
        // next refresh or resume.
        regionId = UserSession.getInstance().getUserInfo().getRegionId();
    }

    private void onAreaSelected(OnAreaSelectEvent e) throws Exception {
        regionId = e.getRegionId();
        // The new region is always kept, but the reload runs at once only while visible; otherwise
        // onResume loads it later.
        if (visible) {
            mRefresh.autoRefresh();
        }
    }

    private void onRefreshDeviceEvent(RefreshBasDeviceEvent e) throws Exception {
        int type = e.getType();
        // Only type 4 is handled, and other types are ignored. Unlike the click path, this loop
        // sets every "OC" and "S" entry, not just the first; mode 2 gives OC "2" and S "0".
        switch (type) {
            // Type 4 applies one mode to every lamp: "OC" takes the mode number, and "S" becomes
            // 100 when the mode is 1 and 0 otherwise. As on the click path, a device with a null
            // attribute list is skipped.
            case 4:
                for (BasDeviceListRes.ListBean device : devices) {
                    List<BasDeviceListRes.ListBean.AttributeListBean> attributes = device.getAttributeList();
                    if (attributes == null) continue;
                    for (BasDeviceListRes.ListBean.AttributeListBean attribute : attributes) {
                        String attributeKey = attribute.getKey();
                        if (attributeKey.equals("OC")) {
                            attribute.setValue(String.valueOf(e.getMode()));
                        }
                        if (attributeKey.equals("S")) {
                            attribute.setValue(e.getMode() == 1 ? "100" : "0");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // The handlers declare throws Exception because RxJava consumers may throw; each
        // subscription is kept in BaseFragment's disposables.
        Disposable d = EventBus.getDefault().toObservable(OnBindAreaChangeEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onBindAreaChanged);
        disposables.add(d);
        d = EventBus.getDefault().toObservable(OnAreaSelectEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onAreaSelected);
        disposables.add(d);
        d = EventBus.getDefault().toObservable(RefreshBasDeviceEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onRefreshDeviceEvent);
        disposables.add(d);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The parent, when present, is cast straight to BasMapControlFragment2, so this fragment
        // can only be nested in that type. An empty region from it falls back to the session's
        // region.
        if (getParentFragment() != null) {
            regionId = ((BasMapControlFragment2) getParentFragment()).getRegionId();
        }
        if (TextUtils.isEmpty(regionId)) {
            regionId = UserSession.getInstance().getUserInfo().getRegionId();
        }
        initRecyclerView();


    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mMvLoad.setOnRetryClickListener(this::onRetryLoad);
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefreshLoad);
    }

    @Override
    protected void onCreatePresenters(Bundle savedInstanceState) {
        super.onCreatePresenters(savedInstanceState);
        devicePresenter = new BasDevicePresenter();
        devicePresenter.attachView(this);

        controlPresenter = new BasCommandPresenter();
        controlPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        devicePresenter.detachView();
        controlPresenter.detachView();
    }

    private void requestDevices() {
        devicePresenter.getDeviceList(new BasDeviceListReq(regionId, "lamp"));
    }

    @Override
    public void onDeviceListSuccess(BasDeviceListRes res) {
        mRefresh.finishRefresh();
        // Clearing before the check means an empty or null response list leaves no stale rows
        // behind the empty view.
        devices.clear();
        if (res.getList() != null && res.getList().size() > 0) {
            mMvLoad.showContent();
            devices.addAll(res.getList());
        } else {
            mMvLoad.showEmpty(R.layout.layout_empty_view);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceListFail(String msg) {
        mRefresh.finishRefresh();
        // On failure the old rows stay in devices; the error view's retry calls onRetryLoad.
        mMvLoad.showError(R.layout.layout_error_view);
    }

    @Override
    public void onResume() {
        // visible, from BaseFragment, chooses between a silent reload and autoRefresh, which also
        // shows the refresh header.
        if (visible) {
            requestDevices();
        } else {
            mRefresh.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void onCommandSuccess() {
        // Both callbacks close the dialog opened by the switch path. Success shows fixed toast
        // text, and failure shows the server's message.
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("命令下发成功");
    }

    @Override
    public void onCommandFail(String msg) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }
}
