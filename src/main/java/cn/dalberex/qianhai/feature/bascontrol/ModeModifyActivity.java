/*
 * Adds, edits or deletes one mode, which is a name plus chosen devices split into air conditioner,
 * curtain and lamp categories held in modeDevices. An empty mode id means add; a non-empty one
 * makes initDefaultDevices request the detail, which onModeDetailLoaded spreads into the three
 * categories. Devices are picked in ModeDeviceAddActivity or ModeDeviceEditActivity and come back
 * through onActivityResult, while adapter callbacks change their attribute values in place.
 * saveMode turns the categories into a ModeSaveReq by a JSON round trip. The presenter answers
 * through onSaveSuccess/onSaveFailed, onDeleteSuccess/onDeleteFailed, onModeDetailLoaded or
 * onDetailFailed.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import cn.dalberex.qianhai.event.ModeEditEvent;
import cn.dalberex.qianhai.feature.bascontrol.adapter.BasModeModifyListAdapter;
import cn.dalberex.qianhai.model.BasModeInfoBean;
import cn.dalberex.qianhai.model.req.ModeGetDeleteReq;
import cn.dalberex.qianhai.model.req.ModeSaveReq;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.MediumBoldTextView;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import bus.EventBus;

import util.StringUtils;
import util.ToastUtils;

import dialog.ControlModeDialog;

import presenters.ModeModifyPresenter;

import contracts.ModeModifyView;

/**
 * 模式编辑界面
 */

public class ModeModifyActivity extends BaseMvpActivity<ModeModifyPresenter> implements ModeModifyView {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.tv_device_list)
    MediumBoldTextView mTvDeviceList;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rv_mode)
    RecyclerView mRvMode;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * onModeDetailLoaded fills these slots by index 0, 1 and 2, which only lines up because
     * initDefaultDevices adds them in device-type order.
     */
    private List<BasModeInfoBean> modeDevices;
    private BasModeModifyListAdapter deviceAdapter;
    // 以下两者由外部传值
    private String modeId;
    private String modeType;
    // 详情返回的 dfId，保存时带回
    private String deviceFlowId;
    /**
     * Used for both the add and edit device screens; onActivityResult does not compare it, so any
     * returned data is applied.
     */
    private static final int REQUEST_CODE = 1;

    public static void startAdd(Context context) {
        // Empty id and type make isEditMode false, so the screen opens in add mode and no detail
        // is requested.
        startEdit(context, "", "");
    }

    public static void startEdit(Context context, String id, String type) {
        Intent intent = new Intent(context, ModeModifyActivity.class);
        intent.putExtra("mode_id", id);
        intent.putExtra("mode_type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_modify;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mMvLoad.setOnRetryClickListener(this::onRetryClicked);
    }

    @Override
    protected void initData() {
        super.initData();
        if (isEditMode()) {
            if (isViewOnly()) {
                mToolbar.setTitle("模式详情");
            } else {
                mToolbar.setTitle("模式编辑");
                mToolbar.setTvRight1Text("删除");
                mToolbar.setTvRight1Visible(true);
            }
        } else {
            mToolbar.setTitle("模式添加");
        }

        mToolbar.setOnBackClickListener(this::confirmExit);
        mToolbar.getTvRight1().setOnClickListener(this::onDeleteClicked);
    }


    @Override
    protected void initAll() {
        // The extras are read before initDefaultDevices, which branches on isEditMode and builds
        // the detail request from modeId and modeType.
        modeId = getIntent().getStringExtra("mode_id");
        modeType = getIntent().getStringExtra("mode_type");

        super.initAll();
        initDefaultDevices();
        initView();
    }

    private void initDefaultDevices() {
        modeDevices = new ArrayList<>();
        // 每类设备一项：0 空调、1 窗帘、2 灯
        for (int i = 0; i < 3; i++) {
            BasModeInfoBean bean = new BasModeInfoBean();
            bean.setDeviceType(i);
            modeDevices.add(bean);
        }

        // The three empty slots exist before the request goes out, so onModeDetailLoaded can fill
        // them by index.
        if (isEditMode()) {
            //加载已存在的模式详情并更新数据
            loadModeDetail();
        }
    }

    private boolean isEditMode() {
        // A null id and an empty id both count as add mode.
        return !TextUtils.isEmpty(modeId);
    }


    @Override
    protected ModeModifyPresenter createPresenter() {
        return new ModeModifyPresenter();
    }

    private void onRetryClicked(View view) {
        loadModeDetail();
    }

    private void onDeleteClicked(View view) {
        confirmDelete();
    }
    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.txtHandle:
                BasModeInfoBean modeInfo = modeDevices.get(position);
                // The inner switch repeats the outer test on the same id, so it always matches
                // txtHandle.
                switch (view.getId()) {
                    case R.id.txtHandle:
                        //添加或编辑设备
                        Intent intent;
                        // A category with no devices yet opens the add screen, and one with at
                        // least one device opens the edit screen; both receive the current
                        // category bean.
                        if (modeInfo.getDataList() == null || modeInfo.getDataList().size() <= 0) {
                            intent = ModeDeviceAddActivity.createIntent(context, modeInfo);
                        } else {
                            intent = ModeDeviceEditActivity.createIntent(context, modeInfo);
                        }

                        // The chosen devices come back as the "select_data" extra in
                        // onActivityResult.
                        startActivityForResult(intent, REQUEST_CODE);

                        break;
                }
                break;
        }
    }


    private void applyLampProgress(BasDeviceListRes.ListBean bean, int progress) {
        List<BasDeviceListRes.ListBean.AttributeListBean> attributes = bean.getAttributeList();
        if (attributes != null) {
            for (BasDeviceListRes.ListBean.AttributeListBean attr : attributes) {
                // OC follows progress: any positive progress sets it to "1", zero or negative to
                // "0". S takes the progress number as it is.
                if (attr.getKey().equals("OC")) {
                    if (progress > 0) {
                        attr.setValue("1");
                    } else {
                        attr.setValue("0");
                    }
                }
                if (attr.getKey().equals("S")) {
                    attr.setValue(String.valueOf(progress));
                }
            }

            // The list is refreshed only when the bean has attributes; a null attribute list
            // changes nothing.
            deviceAdapter.notifyDataSetChanged();
        }
    }


    private void onSaveClicked(View view) {
        saveMode();
    }

    /**
     * Writes the picked temperature, mode and fan speed into the SET, MS and FS attributes,
     * converted to strings.
     */
    private void applyPickerValues(BasDeviceListRes.ListBean bean, int temperature, int mode, int fanSpeed) {
        List<BasDeviceListRes.ListBean.AttributeListBean> attributes = bean.getAttributeList();
        if (attributes != null) {
            for (BasDeviceListRes.ListBean.AttributeListBean attr : attributes) {
                if (attr.getKey().equals("SET")) {
                    attr.setValue(String.valueOf(temperature));
                }
                if (attr.getKey().equals("MS")) {
                    attr.setValue(String.valueOf(mode));
                }
                if (attr.getKey().equals("FS")) {
                    attr.setValue(String.valueOf(fanSpeed));
                }
            }

            deviceAdapter.notifyDataSetChanged();
        }
    }

    private void loadModeDetail() {
        presenter.requestModeDetail(new ModeGetDeleteReq(modeId, modeType));
        // onModeDetailLoaded shows the content, and onDetailFailed shows the error view, whose
        // retry calls this method again.
        mMvLoad.showLoading();
    }


    private void saveMode() {
        String modeName = mEtName.getText().toString();
        // The name is checked before the devices, so when both are missing the user sees only the
        // name prompt.
        if (TextUtils.isEmpty(modeName)) {
            ToastUtils.show("请输入模式名称");
            return;
        }

        // 判断是否添加设备
        boolean addDevice = false;
        // At least one category must hold a device; three empty or null lists stop the save here.
        for (BasModeInfoBean modeInfo : modeDevices) {
            if (modeInfo.getDataList() != null && modeInfo.getDataList().size() > 0) {
                addDevice = true;
                break;
            }
        }

        if (!addDevice) {
            ToastUtils.show("请添加设备");
            return;
        }

        ModeSaveReq saveReq = new ModeSaveReq();
        // In add mode the id and type are the empty strings from startAdd, and dfId is still null
        // because only onModeDetailLoaded sets it.
        saveReq.setId(modeId);
        saveReq.setModeType(modeType);
        saveReq.setDfId(deviceFlowId);
        saveReq.setModeName(modeName);

        List<ModeSaveReq.AirListBean> airs = new ArrayList<>();
        List<ModeSaveReq.CurtainListBean> curtains = new ArrayList<>();
        List<ModeSaveReq.LampListBean> lampList = new ArrayList<>();
        Gson gson = new Gson();
        for (BasModeInfoBean modeInfo : modeDevices) {
            List<BasDeviceListRes.ListBean> devices = modeInfo.getDataList();
            if (devices == null) {
                continue;
            }

            for (BasDeviceListRes.ListBean bean : devices) {
                // Each device is serialized and parsed back as the request's bean type, so fields
                // whose JSON names match carry over and fields the target lacks are dropped.
                String json = gson.toJson(bean);

                // The category type picks the target list: e.g. two air devices and one lamp give
                // an airList of 2, an empty curtainList and a lampList of 1. Empty lists are still
                // sent rather than null.
                if (modeInfo.getDeviceType() == 0) {
                    ModeSaveReq.AirListBean air = gson.fromJson(json, ModeSaveReq.AirListBean.class);
                    airs.add(air);
                } else if (modeInfo.getDeviceType() == 1) {
                    ModeSaveReq.CurtainListBean curtain = gson.fromJson(json, ModeSaveReq.CurtainListBean.class);
                    curtains.add(curtain);
                } else if (modeInfo.getDeviceType() == 2) {
                    ModeSaveReq.LampListBean lamp = gson.fromJson(json, ModeSaveReq.LampListBean.class);
                    lampList.add(lamp);
                }
            }
        }

        saveReq.setAirList(airs);
        saveReq.setCurtainList(curtains);
        saveReq.setLampList(lampList);

        presenter.saveMode(saveReq);
        // The loading dialog stays up until onSaveSuccess or onSaveFailed dismisses it.
        LoadingDialog2.getInstance(context).show();

    }

    private void showAirPicker(String floorType, BasDeviceListRes.ListBean bean) {
        ControlModeDialog dialog = new ControlModeDialog(context, bean);
        dialog.setFloorType(floorType);
        dialog.showWithWidth(1.f);
        // Confirming writes the picked values straight into the same device bean the list shows.
        dialog.setOnConfirmListener((temperature, mode, fanSpeed) -> {
            applyPickerValues(bean, temperature, mode, fanSpeed);

        });
    }

    /**
     * Called from both the toolbar back button and onBackPressed, so the system back key also goes
     * through this check.
     */
    private void confirmExit() {
        // Both branches finish the screen; only the editable case asks first.
        if (!isViewOnly()) { //只读时直接退出
            DasConfirmDialog dialog = new DasConfirmDialog(context);
            dialog.showWithWidth(0.9f);
            dialog.setContent("返回后，信息不会保存，是否返回？");
            dialog.setCancelText("否");
            dialog.setConfirmText("是");
            dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            finish();
        }
    }

    private void confirmDelete() {
        DasConfirmDialog dialog = new DasConfirmDialog(context);
        dialog.showWithWidth(0.9f);
        dialog.setContent("是否删除？");
        dialog.setCancelText("否");
        dialog.setConfirmText("是");
        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Deletes by the id and type the screen was opened with; onDeleteSuccess or
                // onDeleteFailed later dismisses the loading dialog.
                presenter.deleteMode(new ModeGetDeleteReq(modeId, modeType));
                LoadingDialog2.getInstance(context).show();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    private void initView() {
        // In the read-only state the name is locked, the list title changes and save is hidden;
        // the adapter gets the same flag below.
        if (isViewOnly()) {
            mEtName.setEnabled(false);
            mTvDeviceList.setText("设备列表");
            mBtnSave.setVisibility(View.GONE);
        }

        deviceAdapter = new BasModeModifyListAdapter(modeDevices);
        deviceAdapter.setReadOnly(isViewOnly());
        mRvMode.setLayoutManager(new LinearLayoutManager(context));
        mRvMode.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemChildClickListener(this::onItemChildClicked);
        deviceAdapter.setListener(new BasModeModifyListAdapter.ModeEditListener() {

            @Override
            public void onSettingClick(String floorType, BasDeviceListRes.ListBean bean) {
                if (isViewOnly()) {
                    return;
                }

                // Only air devices open a picker; a settings tap on any other device type does
                // nothing.
                if (TextUtils.equals(bean.getDeviceType(), "air")) {
                    showAirPicker(floorType, bean);
                    return;
                }
            }

            @Override
            public void onDeviceAction(BasDeviceListRes.ListBean device, int action) {
                if (isViewOnly()) {
                    return;
                }

                if (device.getAttributeList() == null) {
                    return;
                }

                if (action != 2) {// 切换第一个 C 属性
                    // C is flipped as follows: "1" becomes "0", and any other value, null
                    // included, becomes "1". The loop stops at the first C, and when no C exists
                    // nothing is refreshed.
                    for (BasDeviceListRes.ListBean.AttributeListBean bean : device.getAttributeList()) {
                        if (bean.getKey().equals("C")) {
                            if (TextUtils.equals(bean.getValue(), "1")) {
                                bean.setValue("0");
                            } else {
                                bean.setValue("1");
                            }
                            deviceAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } else {// OC 与 S 一起切换
                    for (BasDeviceListRes.ListBean.AttributeListBean bean : device.getAttributeList()) {
                        if (bean.getKey().equals("OC")) {
                            if (TextUtils.equals(bean.getValue(), "1")) {
                                bean.setValue("0");
                            } else {
                                bean.setValue("1");
                            }
                        }
                        if (bean.getKey().equals("S")) {
                            String power = bean.getValue();
                            // S flips between off and full: "35" becomes "0" and "0" becomes
                            // "100". An empty or non-numeric S is left as it is, while OC is still
                            // toggled.
                            if (TextUtils.isEmpty(power) || !TextUtils.isDigitsOnly(power)) {
                                continue;
                            }
                            bean.setValue(String.valueOf(Integer.parseInt(power) > 0 ? 0 : 100));
                        }
                    }

                    deviceAdapter.notifyDataSetChanged();
                }
            }
        });

        // Progress changes from the adapter go to applyLampProgress, which sets OC and S from the
        // progress value.
        deviceAdapter.setItemListener(this::applyLampProgress);
        mBtnSave.setOnClickListener(this::onSaveClicked);
    }

    private boolean isViewOnly() {
        // A constant false, so every read-only branch here is skipped: the name stays editable,
        // save stays visible, and confirmExit always asks first.
        return false;
    }

    @Override
    public void onSaveSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        // isEditMode picks the message: "保存成功" when an id was passed in, and "添加成功" otherwise.
        ToastUtils.show(isEditMode() ? "保存成功" : "添加成功");

        // Both events are posted before finish so listeners elsewhere can refresh;
        // ModeEditListActivity also reloads by itself when it resumes.
        EventBus.getDefault().post(new ModeEditEvent());
        EventBus.getDefault().post(new IndexRefreshEvent());

        finish();
    }

    @Override
    public void onSaveFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onDeleteFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onDeleteSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("删除成功");

        EventBus.getDefault().post(new ModeEditEvent());
        EventBus.getDefault().post(new IndexRefreshEvent());

        finish();
    }

    @Override
    public void onDetailFailed(String message) {
        // The retry on this error view calls loadModeDetail again through onRetryClicked.
        mMvLoad.showError(R.layout.layout_error_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An activity that finishes without setting result data returns null here, leaving the
        // categories as they were.
        if (data == null) {
            return;
        }

        BasModeInfoBean modeInfo = (BasModeInfoBean) data.getSerializableExtra("select_data");
        for (BasModeInfoBean bean : modeDevices) {
            // The returned bean's devices replace the list of the slot with the same device type,
            // and only the first match is updated.
            if (bean.getDeviceType() == modeInfo.getDeviceType()) {
                bean.setDataList(modeInfo.getDataList());
                break;
            }
        }

        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onModeDetailLoaded(ModeSaveReq info) {
        mMvLoad.showContent();
        mEtName.setText(StringUtils.nullToEmpty(info.getModeName()));
        deviceFlowId = info.getDfId();

        Gson gson = new Gson();

        // A null list leaves that category's default empty slot untouched.
        if (info.getAirList() != null) {
            BasModeInfoBean infoBean = modeDevices.get(0);
            List<BasDeviceListRes.ListBean> devices = new ArrayList<>();
            for (ModeSaveReq.AirListBean device : info.getAirList()) {
                // This is the reverse of saveMode's JSON round trip, and each loaded device is
                // marked selected with setSelect(true).
                BasDeviceListRes.ListBean index = gson.fromJson(gson.toJson(device), BasDeviceListRes.ListBean.class);
                index.setSelect(true);
                devices.add(index);
            }

            infoBean.setDataList(devices);
        }

        if (info.getCurtainList() != null) {
            BasModeInfoBean infoBean = modeDevices.get(1);
            List<BasDeviceListRes.ListBean> devices = new ArrayList<>();
            for (ModeSaveReq.CurtainListBean device : info.getCurtainList()) {
                BasDeviceListRes.ListBean index = gson.fromJson(gson.toJson(device), BasDeviceListRes.ListBean.class);
                index.setSelect(true);
                devices.add(index);
            }

            infoBean.setDataList(devices);
        }

        if (info.getLampList() != null) {
            BasModeInfoBean infoBean = modeDevices.get(2);
            List<BasDeviceListRes.ListBean> devices = new ArrayList<>();
            for (ModeSaveReq.LampListBean device : info.getLampList()) {
                BasDeviceListRes.ListBean index = gson.fromJson(gson.toJson(device), BasDeviceListRes.ListBean.class);
                index.setSelect(true);
                devices.add(index);
            }

            infoBean.setDataList(devices);
        }

        deviceAdapter.notifyDataSetChanged();
    }
}
