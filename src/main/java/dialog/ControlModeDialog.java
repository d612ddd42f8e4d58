/*
 * Builds air conditioner settings from the unit's attributes and reports temperature, mode and fan
 * speed on confirm. MODES and MODE_IDS are parallel arrays that map mode codes to radio buttons,
 * while the fan speed is simply the index into FAN_IDS. temperature is kept within
 * lowTemp..maxTemp both on load and on each step. Confirm dismisses the dialog first and then
 * calls the listener.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

import util.AppPrefs;

/**
 * 空调设置：temperature within the region's range (AppPrefs), mode (MS: 0 通风, 2 制冷, 3 制热; only
 * where the floor's system is type "1") and fan speed (FS: 0 自动 to 3 高风), starting from the
 * unit's current values. Confirm reports them and closes.
 */
public class ControlModeDialog extends BaseDasDialog {

    /**
     * Index i of MODES matches index i of MODE_IDS; a mode code not in the list leaves no mode
     * button checked.
     */
    private static final int[] MODES = {0, 2, 3};
    private static final int[] MODE_IDS = {R.id.rb_mode_wind, R.id.rb_mode_cool, R.id.rb_mode_heat};
    private static final int[] FAN_IDS = {R.id.rb_fan_auto, R.id.rb_fan_low, R.id.rb_fan_middle, R.id.rb_fan_high};

    private final TextView mTvTemp;
    private final RadioGroup mRgMode;
    private final RadioGroup mRgFan;
    private final View mLayoutMode;
    private final int lowTemp = AppPrefs.getLowTemp();
    private final int maxTemp = AppPrefs.getMaxTemp();
    private int temperature;
    private OnConfirmListener listener;

    public ControlModeDialog(Context context, BasDeviceListRes.ListBean bean) {
        super(context);
        setContentView(R.layout.dialog_control_mode);
        mTvTemp = findViewById(R.id.tv_temp);
        mRgMode = findViewById(R.id.rg_mode);
        mRgFan = findViewById(R.id.rg_fan);
        mLayoutMode = findViewById(R.id.layout_mode);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getName());
        // The value is clamped to the range. For example, with a range of 16 to 30, a SET of 32
        // shows 30, and a missing SET starts at 26.
        temperature = Math.max(lowTemp, Math.min(maxTemp, value(bean, "SET", 26)));
        int mode = value(bean, "MS", 2);
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i] == mode) {
                mRgMode.check(MODE_IDS[i]);
            }
        }
        int fan = value(bean, "FS", 0);
        // A fan value outside 0..3 falls back to index 0.
        mRgFan.check(FAN_IDS[fan >= 0 && fan < FAN_IDS.length ? fan : 0]);
        showTemperature();
        findViewById(R.id.tv_temp_down).setOnClickListener(v -> changeTemperature(-1));
        findViewById(R.id.tv_temp_up).setOnClickListener(v -> changeTemperature(1));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> onConfirmClick());
    }

    public void setFloorType(String floorType) {
        // Only floor type "1" shows the mode row; any other value, null included, hides it.
        mLayoutMode.setVisibility(TextUtils.equals(floorType, "1") ? View.VISIBLE : View.GONE);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private void changeTemperature(int step) {
        temperature = Math.max(lowTemp, Math.min(maxTemp, temperature + step));
        showTemperature();
    }

    private void showTemperature() {
        mTvTemp.setText(temperature + "℃");
    }

    private void onConfirmClick() {
        // Mode 2 is reported when no mode button is checked, for example when the unit's MS was
        // not 0, 2 or 3.
        int mode = 2;
        for (int i = 0; i < MODE_IDS.length; i++) {
            if (mRgMode.getCheckedRadioButtonId() == MODE_IDS[i]) {
                mode = MODES[i];
            }
        }
        int fan = 0;
        for (int i = 0; i < FAN_IDS.length; i++) {
            if (mRgFan.getCheckedRadioButtonId() == FAN_IDS[i]) {
                fan = i;
            }
        }
        dismiss();
        if (listener != null) {
            listener.onConfirm(temperature, mode, fan);
        }
    }

    /**
     * Parses and returns the first attribute with this key whose value is all digits, and
     * otherwise returns the default. Values such as "-1" or "26.5" fail isDigitsOnly, and an empty
     * value is skipped as well.
     */
    private static int value(BasDeviceListRes.ListBean bean, String key, int defaultValue) {
        if (bean.getAttributeList() != null) {
            for (BasDeviceListRes.ListBean.AttributeListBean attr : bean.getAttributeList()) {
                if (TextUtils.equals(attr.getKey(), key) && attr.getValue() != null && TextUtils.isDigitsOnly(attr.getValue())
                        && !attr.getValue().isEmpty()) {
                    return Integer.parseInt(attr.getValue());
                }
            }
        }
        return defaultValue;
    }

    public interface OnConfirmListener {
        void onConfirm(int temperature, int mode, int fanSpeed);
    }
}
