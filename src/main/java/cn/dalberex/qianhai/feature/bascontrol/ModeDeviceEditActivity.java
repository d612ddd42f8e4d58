/*
 * Lists a mode's devices, lets the user delete rows, opens the add screen to change the selection,
 * and returns the mode bean on save. The bean arrives under "select_data", and its device list
 * becomes devices, which feeds the adapter. The add button starts ModeDeviceAddActivity with that
 * bean; the bean it returns replaces modeInfo and devices and is shown with setNewData. Save
 * returns modeInfo under the same key. initAll must run initDeviceData before initView, because
 * the adapter wraps devices.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.feature.bascontrol.adapter.ModeDeviceEditItemListAdapter;
import cn.dalberex.qianhai.model.BasModeInfoBean;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ModeDeviceEditActivity
        extends BaseActivity {

    private List<BasDeviceListRes.ListBean> devices;
    private BasModeInfoBean modeInfo;
    private ModeDeviceEditItemListAdapter deviceAdapter;

    @OnClick({R.id.iv_add, R.id.btn_save})
    public void onViewClicks(View view) {

        // iv_add and btn_save share this handler, so the view id picks the action.
        if (view.getId() == R.id.iv_add) {

            // Request code 1 is passed, but onActivityResult checks neither it nor the result code
            // and acts on any non-null data.
            startActivityForResult(ModeDeviceAddActivity.createIntent(context, modeInfo), 1);
        }
        else if (view.getId() == R.id.btn_save) {
            Intent intentData = new Intent();

            Bundle bundle = new Bundle();
            bundle.putSerializable("select_data", modeInfo);

            intentData.putExtras(bundle);

            setResult(RESULT_OK, intentData);
            finish();

        }
    }

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;

    public static Intent createIntent(Context context, BasModeInfoBean modeInfo) {

        Intent intent = new Intent(context, ModeDeviceEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("select_data", modeInfo);
        intent.putExtras(bundle);
        return intent;
    }

    private void initView() {

        deviceAdapter = new ModeDeviceEditItemListAdapter(devices);

        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemChildClickListener(this::onDeviceChildClick);
    }

    private void initDeviceData() {

        // Stays an empty list when no bean was passed, in which case modeInfo remains null.
        devices = new ArrayList<>();

        Object data = getIntent().getSerializableExtra("select_data");
        if (data != null) {
            modeInfo = (BasModeInfoBean) data;

            devices = modeInfo.getDataList();
        }
    }

    @Override
    protected void initData() {

        super.initData();
        mToolbar.setTitle("设备编辑");
        mToolbar.setTvRight1Visible(true);
    }

    @Override
    protected void initAll() {

        super.initAll();
        initDeviceData();
        initView();
    }

    private void onDeviceChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The row is fetched by position, then removed by finding the first entry with the same
        // systemId; breaking right after remove stops the for-each before it can throw
        // ConcurrentModificationException.
        BasDeviceListRes.ListBean deviceData = devices.get(position);

        // Only the tv_del child acts; other child clicks do nothing.
        if (view.getId() == R.id.tv_del) {
            if (devices != null) {

                for (BasDeviceListRes.ListBean datum : devices) {

                    if (TextUtils.equals(deviceData.getSystemId(), datum.getSystemId())) {

                        devices.remove(datum);
                        break;
                    }
                }

                deviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // The returned bean replaces modeInfo wholesale, so a later save sends the add
            // screen's type and selection.
            modeInfo = (BasModeInfoBean) data.getSerializableExtra("select_data");

            if (modeInfo.getDataList() != null) {

                devices = modeInfo.getDataList();
            }

            // setNewData makes the adapter show the current devices list, which is needed whenever
            // devices was replaced by the returned list.
            deviceAdapter.setNewData(devices);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_device_edit;
    }
}
