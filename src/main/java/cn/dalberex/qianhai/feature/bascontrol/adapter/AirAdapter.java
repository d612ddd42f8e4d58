/*
 * Binds air-conditioner rows from each device's key/value attributes: C sets the switch and icon,
 * SET the temperature, MS the mode and FS the fan speed, and every readout falls back to dashes
 * when the switch is off. It also runs a per-device progress bar: startProgress drives
 * CountdownTimer under the device key, and the bean holds the progress and its flags across
 * rebinds. When the count passes 100, an AirControlResultEvent is posted. The owner sets duration
 * and floorType, and both are read at bind or run time.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.AirControlResultEvent;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.SwitchButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bus.EventBus;

import util.CountdownTimer;

public class AirAdapter extends BaseQuickAdapter<BasDeviceListRes.ListBean, BaseViewHolder> {

    public AirAdapter(List<BasDeviceListRes.ListBean> data) {
        super(R.layout.item_bas_control_air, data);
    }
    /**
     * startProgress derives its tick from this value, so set it before a run starts; zero gives a
     * tick of 0.
     */
    private int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The mode is shown only where the floor's system is type "1", the one whose mode can be set.
     */
    private String floorType;

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BasDeviceListRes.ListBean item) {
        ImageView mIvIcon = helper.getView(R.id.iv_icon);
        TextView txtName = helper.getView(R.id.txtName);
        SwitchButton mIvSwitchIcon = helper.getView(R.id.switch_button);
        TextView mTvValue = helper.getView(R.id.txtValue);
        TextView mTvStatus = helper.getView(R.id.txtStatus);
        TextView mTvMode = helper.getView(R.id.txtMode);
        ProgressBar mPbProgress = helper.getView(R.id.pb_progress);
        // A run starts only when the bean asks for progress and no run is going, so rebinding a
        // row mid-run does not restart it.
        startProgress(mPbProgress,item);
        // Every readout is reset first because row views are recycled. Attributes then overwrite
        // the readouts in list order, so a later duplicate key wins.
        mIvSwitchIcon.setChecked(false);
        txtName.setText(item.getName());
        mTvValue.setText("— —");
        mTvStatus.setText("— —");
        mTvMode.setText("— —");
        List<BasDeviceListRes.ListBean.AttributeListBean> attributeList = item.getAttributeList();
        if (attributeList != null) {
            for (BasDeviceListRes.ListBean.AttributeListBean attributeListBean : attributeList) {
                if (attributeListBean.getKey().equals("C")) {
                    // Only the exact value "1" counts as on, and the icon follows the switch.
                    mIvSwitchIcon.setChecked(attributeListBean.getValue().equals("1"));
                    mIvIcon.setImageResource(mIvSwitchIcon.isChecked() ? R.mipmap.img_bas_air_on : R.mipmap.img_bas_air_off);
                }
                if (attributeListBean.getKey().equals("SET")) {
                    mTvValue.setText(attributeListBean.getValue() + "度");
                }
                if (attributeListBean.getKey().equals("MS")) {
                    // Codes other than 0, 3 and 2 leave the dash text.
                    if (TextUtils.equals("0", attributeListBean.getValue())) {
                        mTvMode.setText("通风");
                    } else if (TextUtils.equals("3", attributeListBean.getValue())) {
                        mTvMode.setText("制热");
                    } else if (TextUtils.equals("2", attributeListBean.getValue())) {
                        mTvMode.setText("制冷");
                    }
                }
                // Fan speed codes run from 0 to 3; any other value leaves the dash text.
                if (attributeListBean.getKey().equals("FS")) {
                    if (TextUtils.equals("0", attributeListBean.getValue())) {
                        mTvStatus.setText("自动");
                    } else if (TextUtils.equals("1", attributeListBean.getValue())) {
                        mTvStatus.setText("低风");
                    } else if (TextUtils.equals("2", attributeListBean.getValue())) {
                        mTvStatus.setText("中风");
                    } else if (TextUtils.equals("3", attributeListBean.getValue())) {
                        mTvStatus.setText("高风");
                    }
                }
            }
        }
        // An off switch, including a device with no C attribute, clears the values already filled
        // in.
        if(!mIvSwitchIcon.isChecked()) {
            mTvValue.setText("— —");
            mTvStatus.setText("— —");
            mTvMode.setText("— —");
        }
        mTvMode.setVisibility(TextUtils.equals(floorType, "1") ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.layout_click);
    }

    public void onKeyChanged(String key) {

    }

    public void startProgress(ProgressBar mPbProgress, BasDeviceListRes.ListBean dataBean) {
        if (dataBean.isNeedProgress() && !dataBean.isProgressIng()) {
            dataBean.setProgressIng(true);
            mPbProgress.setVisibility(View.VISIBLE);
            dataBean.setProgress(0);
            mPbProgress.setProgress(0);
            // Clears any timer still registered under this device key before the new one starts.
            CountdownTimer.cancel(dataBean.getDeviceKey());
            // The tick is a hundredth of duration times 1000, in integer arithmetic: duration 30
            // gives 300, and duration 0 gives 0.
            long currentTick = duration*1000/100;
            CountdownTimer.start(
                    0,
                    currentTick,
                    dataBean.getDeviceKey(),
                    millisUntilFinished -> {
                        // The animated setProgress(int, boolean) overload exists only from API 24.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mPbProgress.setProgress(dataBean.getProgress(), true);
                        } else {
                            mPbProgress.setProgress(dataBean.getProgress());
                        }
                        // Progress is shown before it is incremented, so values 0 through 100 are
                        // displayed and the tick that reaches 101 ends the run.
                        dataBean.setProgress(dataBean.getProgress() + 1);
                        if (dataBean.getProgress() > 100) {
                            // Clearing both flags and the progress lets a later request start a
                            // fresh run. The event carries the device key and the system id.
                            CountdownTimer.cancel(dataBean.getDeviceKey());
                            dataBean.setProgress(0);
                            dataBean.setNeedProgress(false);
                            dataBean.setProgressIng(false);
                            mPbProgress.setVisibility(View.GONE);
                            EventBus.getDefault().post(new AirControlResultEvent(dataBean.getDeviceKey(), dataBean.getSystemId()));
                        }
                    }
            );
        }
    }
}
