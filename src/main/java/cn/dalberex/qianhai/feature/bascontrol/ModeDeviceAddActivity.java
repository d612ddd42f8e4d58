/*
 * Lets the user pick devices of one type (air, curtain or lamp) in the session user's region, both
 * from a list and from a web map, and returns the picks to the caller. On start it reads the
 * building and region from the session and reads an optional mode bean from the intent, which
 * holds the devices already chosen and a numeric type. It then requests the device list for that
 * region and type, and the area list for the user's enterprise. The area reply supplies the map
 * URL and this region's temperature limits; the device reply marks rows already chosen. Row taps
 * and map events toggle a device in selectedDevices, update the count and push the chosen ids to
 * the page; the toolbar button returns the type and selection as the result.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import area.AreaPresenter;
import area.AreaView;

import bas.BasDevicePresenter;
import bas.BasDeviceView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.DeviceControlBeanEvent;
import cn.dalberex.qianhai.feature.bascontrol.adapter.ModeDeviceAddItemListAdapter;
import cn.dalberex.qianhai.feature.webview.utils.WebProgress;
import cn.dalberex.qianhai.feature.webview.utils.X5WebView;
import cn.dalberex.qianhai.model.BasAreaMode;
import cn.dalberex.qianhai.model.BasModeInfoBean;
import cn.dalberex.qianhai.model.req.BasDeviceListReq;
import cn.dalberex.qianhai.model.res.AreaRes;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import web.JsBridge;

import app.api.UserSession;

import bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import util.AppPrefs;
import util.RxTransformers;
import util.StringUtils;
import util.ToastUtils;

public class ModeDeviceAddActivity extends BaseActivity implements AreaView, BasDeviceView {
    private AreaPresenter areaPresenter;
    private List<AreaRes.ListBean> areaList;

    private BasDevicePresenter devicePresenter;
    private List<BasDeviceListRes.ListBean> deviceList;

    private ModeDeviceAddItemListAdapter deviceAdapter;

    /**
     * Enriched copies of the picked rows, matched to rows only by systemId; seeded from the
     * incoming mode bean and returned on save.
     */
    private List<BasDeviceListRes.ListBean> selectedDevices;

    private String buildingId;
    private String buildingName;
    private String regionId;
    private String regionName;
    /**
     * One of "air", "curtain" or "lamp", taken from the bean's numeric type; it stays null when no
     * bean was passed, and onSaveClick then maps that null to 2.
     */
    private String deviceType;
    /**
     * Set only from the device list reply, so a pick made before that reply arrives stores a null
     * floor type.
     */
    private String floorType;
    private UserInfo userInfo;

    @OnClick(R.id.tv_select_area)
    public void onViewClicks(View view) {

    }

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.tv_select_area)
    TextView mTvSelectArea;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.progress_bar)
    WebProgress mProgressBar;

    /**
     * The bean goes under "select_data", the same key initDeviceData reads and onSaveClick writes
     * back, so BasModeInfoBean must be Serializable.
     */
    public static Intent createIntent(Context context, BasModeInfoBean modeInfo) {

        Intent intent = new Intent(context, ModeDeviceAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("select_data", modeInfo);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Called on each successful area reply, so a retry reloads the page and sets the chrome client
     * and the JavaScript interface again.
     */
    private void loadWebMap(String url) {

        mWebView.loadUrl(url);

        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int progress) {

                // Progress under 100 shows the bar at that value; for example 40 shows it at 40,
                // and 100 hides it.
                if (progress < 100) {
                    mProgressBar.show();
                    mProgressBar.setWebProgress(progress);
                }
                else {
                    mProgressBar.hide();
                }

                super.onProgressChanged(webView, progress);
            }
        });

        // Exposes a JsBridge over this activity to the page's scripts under the name
        // DasBasMapJsInterface.
        mWebView.addJavascriptInterface(new JsBridge(this), "DasBasMapJsInterface");
    }

    private void initDeviceData() {

        // The session user fixes the building and region used for the area label, the device
        // request and the temperature lookup.
        userInfo = UserSession.getInstance().getUserInfo();

        buildingId = userInfo.getBuildingId();
        buildingName = userInfo.getBuildingName();
        regionId = userInfo.getRegionId();
        regionName = userInfo.getRegionName();

        areaList = new ArrayList<>();
        deviceList = new ArrayList<>();
        selectedDevices = new ArrayList<>();

        Object data = getIntent().getSerializableExtra("select_data");
        if (data != null) {
            BasModeInfoBean modeInfo = (BasModeInfoBean) data;

            if (modeInfo.getDataList() != null) {
                selectedDevices = modeInfo.getDataList();

                // The count shows the incoming selection before any device list has loaded.
                mTvSelectNum.setText(String.valueOf(selectedDevices.size()));
            }

            // Numeric type to string: 0 gives "air", 1 gives "curtain", and any other value gives
            // "lamp"; for example a type of 5 becomes "lamp" and is saved back as 2.
            int deviceTypeId = modeInfo.getDeviceType();
            if (deviceTypeId == 0) {
                deviceType = "air";
            }
            else if (deviceTypeId == 1) {
                deviceType = "curtain";
            }
            else {
                deviceType = "lamp";
            }
        }
    }

    private void initView() {

        showArea(buildingName, regionName);

        // The adapter wraps deviceList itself, so the later clear and addAll on that list,
        // followed by notifyDataSetChanged, refresh the rows without a new adapter.
        deviceAdapter = new ModeDeviceAddItemListAdapter(deviceList);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemChildClickListener(this::onDeviceChildClick);
    }

    @Override
    protected void initData() {

        super.initData();

        mToolbar.setTitle("设备添加");

        // The right text button is the save action.
        mToolbar.setTvRight1Text("添加", context.getResources().getColor(R.color.color_state_on));
        mToolbar.setTvRight1Visible(true);
        mToolbar.getTvRight1().setOnClickListener(this::onSaveClick);
    }

    /**
     * Reverses the type mapping: "air" gives 0, "curtain" gives 1, and anything else, null
     * included, gives 2. The whole selection is returned under "select_data", which
     * ModeDeviceEditActivity reads in onActivityResult.
     */
    private void onSaveClick(View view) {

        Intent intentData = new Intent();

        BasModeInfoBean modeInfoBean = new BasModeInfoBean();
        if (TextUtils.equals(deviceType, "air")) {
            modeInfoBean.setDeviceType(0);
        }
        else if (TextUtils.equals(deviceType, "curtain")) {
            modeInfoBean.setDeviceType(1);
        }
        else {
            modeInfoBean.setDeviceType(2);
        }

        modeInfoBean.setDataList(selectedDevices);

        Bundle bundle = new Bundle();
        bundle.putSerializable("select_data", modeInfoBean);

        intentData.putExtras(bundle);

        setResult(RESULT_OK, intentData);
        finish();
    }

    /**
     * The view argument is never read, which lets onMapDeviceClick pass null.
     */
    private void onDeviceChildClick(BaseQuickAdapter adapter, View view, int position) {

        BasDeviceListRes.ListBean deviceData = deviceList.get(position);

        // A row with no attributes is rejected before anything changes, so neither its flag nor
        // the selection moves.
        if (deviceData.getAttributeList() == null || deviceData.getAttributeList().size() == 0) {

            ToastUtils.show("设备状态异常");
            return;
        }

        // The row's own flag drives its checked look; the count and the map instead follow
        // selectedDevices.
        deviceData.setSelect(!deviceData.isSelect());

        deviceAdapter.notifyDataSetChanged();

        // Serialising the row to JSON and parsing it back yields a separate object, so renaming
        // the selected copy leaves the row's displayed name unchanged.
        Gson gson = new Gson();

        String json = gson.toJson(deviceData);

        BasDeviceListRes.ListBean filterData = gson.fromJson(json, BasDeviceListRes.ListBean.class);

        // The building name is prefixed with no separator; for example "Tower A" and "Fan 1" give
        // "Tower AFan 1".
        filterData.setName(StringUtils.nullToEmpty(buildingName) + deviceData.getName());
        filterData.setFloorType(floorType);
        filterData.setFloorName(buildingName);

        filterData.setDeviceType(deviceType);
        filterData.setFloorSysId(deviceData.getFloorSysId());

        // Toggles by systemId: an entry with the same id is removed, otherwise the copy is added.
        // Breaking right after remove ends the for-each before its iterator can throw
        // ConcurrentModificationException.
        if (selectedDevices.size() != 0) {

            boolean contain = false;
            for (BasDeviceListRes.ListBean datum : selectedDevices) {

                if (TextUtils.equals(datum.getSystemId(), filterData.getSystemId())) {
                    selectedDevices.remove(datum);
                    contain = true;
                    break;
                }
            }

            if (!contain) {
                selectedDevices.add(filterData);
            }
        }
        else {
            selectedDevices.add(filterData);
        }

        mTvSelectNum.setText(String.valueOf(selectedDevices.size()));

        // The ids are sent as a JSON array, for example ["a1","b2"], inside single quotes to the
        // page's checkedImg function; the returned value is ignored.
        try {
            List<String> selectedList = new ArrayList<>();
            for (BasDeviceListRes.ListBean selectedDevice : selectedDevices) {

                selectedList.add(selectedDevice.getSystemId());
            }
            String selectedJson = gson.toJson(selectedList);

            // 通知网页地图勾选已选设备
            mWebView.evaluateJavascript("javascript:checkedImg('" + selectedJson + "')", result -> onJsResult(result));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onJsResult(String result) {

    }

    @Override
    protected void initListeners() {

        super.initListeners();

        // The loading view stays until the device reply arrives; a retry shows it again and
        // repeats both requests.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
        // Each DeviceControlBeanEvent posted on the bus is handled by onMapDeviceClick; the
        // subscription is kept in disposables.
        disposables.add(EventBus.getDefault().toObservable(DeviceControlBeanEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onMapDeviceClick));
    }

    /**
     * A device tapped on the web map is picked or dropped like a tap on its row.
     */
    private void onMapDeviceClick(DeviceControlBeanEvent event) {
        // Linear search by systemId over the rows now loaded; an id with no matching row is
        // ignored, and only the first match is toggled.
        for (int i = 0; i < deviceList.size(); i++) {
            if (TextUtils.equals(deviceList.get(i).getSystemId(), event.getSystemId())) {
                onDeviceChildClick(deviceAdapter, null, i);
                return;
            }
        }
    }

    private void onRetryClick(View view) {

        mMvLoad.showLoading();

        requestDevices();
        areaPresenter.getAreaList(userInfo.getBelongToEnterp());
    }

    @Override
    protected void initAll() {

        super.initAll();
        // Order matters: initDeviceData sets the lists and type before initView builds the adapter
        // and before requestDevices sends the type.
        initDeviceData();
        initView();
        requestDevices();
        areaPresenter.getAreaList(userInfo.getBelongToEnterp());
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {

        super.initFields(savedInstanceState);

        // Both presenters are attached here and detached in onDestroy; requestDevices and the area
        // request rely on them existing.
        areaPresenter = new AreaPresenter();
        areaPresenter.attachView(this);

        devicePresenter = new BasDevicePresenter();
        devicePresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (areaPresenter != null) {
            areaPresenter.detachView();
        }
        if (devicePresenter != null) {
            devicePresenter.detachView();
        }
    }

    private void showArea(String buildingName, String regionName) {

        mTvSelectArea.setText(StringUtils.nullToEmpty(buildingName + regionName));
    }

    private void requestDevices() {

        devicePresenter.getDeviceList(new BasDeviceListReq(regionId, deviceType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_device_add;
    }

    @Override
    public void onAreaListSuccess(AreaRes areaRes) {

        // A reply with a null list is treated as a failure, so the map is not loaded and only a
        // toast appears.
        if (areaRes.getList() != null) {
            areaList.clear();
            areaList.addAll(areaRes.getList());

            applyTemperatureRange(areaRes);
            loadWebMap(areaRes.getMapUrl());
        }
        else {
            onAreaListFail("区域信息为空");
        }
    }
    /**
     * 保存与当前 regionId 匹配的区域的温度上下限
     */
    private void applyTemperatureRange(AreaRes areaRes) {

        if (areaRes.getList() == null) {
            return;
        }

        // break leaves only the inner loop, so later buildings are still scanned and a later match
        // overwrites the saved limits; with no match, the stored limits stay unchanged.
        for (AreaRes.ListBean building : areaRes.getList()) {
            if (building.getAreaList() == null) {
                continue;
            }

            for (AreaRes.ListBean.AreaListBean area : building.getAreaList()) {
                if (TextUtils.equals(area.getSystemId(), regionId)) {
                    AppPrefs.setLowTemp(area.getLowTemp());
                    AppPrefs.setMaxTemp(area.getMaxTemp());
                    break;
                }
            }
        }
    }

    @Override
    public void onAreaListFail(String error) {

        ToastUtils.show(error);
    }

    @Override
    public void onDeviceListSuccess(BasDeviceListRes data) {

        // Content is shown first and may then be replaced by the empty view; a null list keeps the
        // previous rows in place.
        mMvLoad.showContent();
        floorType = data.getFloorType();
        if (data.getList() != null) {

            deviceList.clear();
            deviceList.addAll(data.getList());

            // Restores the checked flag on fresh rows by matching systemIds against the current
            // selection, so earlier picks show as selected after every load.
            for (BasDeviceListRes.ListBean datum : deviceList) {
                for (BasDeviceListRes.ListBean selected : selectedDevices) {

                    if (TextUtils.equals(datum.getSystemId(), selected.getSystemId())) {

                        datum.setSelect(true);
                    }
                }
            }

            deviceAdapter.notifyDataSetChanged();
        }

        // Also covers a null list on the first load, when deviceList is still empty.
        if (deviceList.size() == 0) {

            mMvLoad.showEmpty(R.layout.layout_empty_view);
        }
    }

    @Override
    public void onDeviceListFail(String error) {

        mMvLoad.showError(R.layout.layout_error_view);
        ToastUtils.show(error);
    }

    public String getAreaJson() {

        // Serialises the session's building and region ids and names into one JSON object.
        BasAreaMode areaMode = new BasAreaMode(buildingId, regionId, buildingName, regionName);

        return new Gson().toJson(areaMode);
    }

    public List<String> getSelectedDeviceIds() {

        // Returns a new list, empty when nothing is selected, in selection order.
        List<String> selectedIds = new ArrayList<>();

        if (selectedDevices != null) {
            for (BasDeviceListRes.ListBean selectedDevice : selectedDevices) {
                selectedIds.add(selectedDevice.getSystemId());
            }
        }

        return selectedIds;
    }
}
