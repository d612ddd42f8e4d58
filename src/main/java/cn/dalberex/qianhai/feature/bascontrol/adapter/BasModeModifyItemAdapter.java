/*
 * Binds the device rows inside one device-type group of a mode. deviceType, set by the parent,
 * picks the branch: 0 renders an air conditioner from C, SET, MS and FS; 2 renders a light from S,
 * or from OC when S is absent; any other value renders a screen icon from C. readOnly disables the
 * seek bar, the click area and the delete button. Releasing the seek bar reports through
 * ProgressChangeListener with the row's bean, while taps on iv_del and layout_click go to the
 * adapter's child-click listener.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.SwitchButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BasModeModifyItemAdapter extends BaseQuickAdapter<BasDeviceListRes.ListBean, BaseViewHolder> {
    /**
     * This may stay null, and then seek bar releases are dropped.
     */
    private ProgressChangeListener listener;
    private boolean readOnly;

    public BasModeModifyItemAdapter(List<BasDeviceListRes.ListBean> data) {
        super(R.layout.item_mode_modify_child_list, data);
    }

    /**
     * Defaults to 0, so an adapter whose type is never set renders air-conditioner rows.
     */
    private int deviceType;

    public void setListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BasDeviceListRes.ListBean item) {
        ImageView mIvIcon = helper.getView(R.id.iv_icon);
        TextView txtName = helper.getView(R.id.txtName);
        SwitchButton mIvSwitch = helper.getView(R.id.switch_button);
        LinearLayout layoutValue = helper.getView(R.id.layout_value);
        SeekBar mSeekBar = helper.getView(R.id.seek_bar);
        FrameLayout layoutClick = helper.getView(R.id.layout_click);

        // Set on every bind because a recycled row may still carry the other enabled state.
        mSeekBar.setEnabled(!readOnly);
        layoutClick.setEnabled(!readOnly);
        helper.getView(R.id.iv_del).setEnabled(!readOnly);

        TextView txtValue = helper.getView(R.id.txtValue);
        TextView txtMode = helper.getView(R.id.txtMode);
        TextView txtStatus = helper.getView(R.id.txtStatus);
        // Stays unchecked unless an attribute below turns it on.
        mIvSwitch.setChecked(false);
        txtName.setText(item.getName());
        List<BasDeviceListRes.ListBean.AttributeListBean> attributeList = item.getAttributeList();

        if (deviceType ==0) {
            layoutValue.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.GONE);
            mIvIcon.setImageResource(R.mipmap.img_bas_air_off);
            txtValue.setText("— —");
            txtMode.setText("— —");
            txtStatus.setText("— —");
            if (attributeList != null) {
                for (BasDeviceListRes.ListBean.AttributeListBean attributeListBean : attributeList) {
                    if (attributeListBean.getKey().equals("C")) {
                        mIvSwitch.setChecked(attributeListBean.getValue().equals("1"));
                        mIvIcon.setImageResource(mIvSwitch.isChecked() ? R.mipmap.img_bas_air_on : R.mipmap.img_bas_air_off);
                    }
                    if (attributeListBean.getKey().equals("SET")) {
                        // A SET value of "26" reads 26度.
                        txtValue.setText(attributeListBean.getValue() + "度");
                    }
                    if (attributeListBean.getKey().equals("MS")) {
                        // An empty, non-numeric or unknown code leaves the dash text.
                        int mode = toInt(attributeListBean.getValue(), -1);
                        //0x00`:`通风`，`0x03`:`制热`，`0x02`:`制冷
                        if (mode == 0) {
                            txtMode.setText("通风");
                        } else if (mode == 3) {
                            txtMode.setText("制热");
                        } else if (mode == 2) {
                            txtMode.setText("制冷");
                        }
                    }
                    if (attributeListBean.getKey().equals("FS")) {
                        // toInt accepts leading zeros, so "02" parses to 2 and shows 中风. Empty or
                        // non-numeric values give -1 and keep the dashes.
                        int mode = toInt(attributeListBean.getValue(), -1);
                        //00`:`自动`，`01`:`低风`，`02`:`中风`，`03`:`高风值
                        if (mode == 0) {
                            txtStatus.setText("自动");
                        } else if (mode == 1) {
                            txtStatus.setText("低风");
                        } else if (mode == 2) {
                            txtStatus.setText("中风");
                        } else if (mode == 3) {
                            txtStatus.setText("高风");
                        }
                    }
                }
            }
            // An off switch, including a missing C, clears the values filled in above.
            if (!mIvSwitch.isChecked()) {
                txtValue.setText("— —");
                txtMode.setText("— —");
                txtStatus.setText("— —");
            }
        } else if (deviceType ==2) {
            layoutValue.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
            mIvIcon.setImageResource(R.mipmap.img_bas_light_off);
            // Reset so that a recycled row does not keep the previous light's level.
            mSeekBar.setProgress(0);
            if (attributeList != null) {
                boolean hasProgress = false;
                for (BasDeviceListRes.ListBean.AttributeListBean attributeListBean : attributeList) {
                    // Only the first S attribute is used. Its level drives the bar, the icon and
                    // the switch, and any level above 0 counts as on.
                    if (attributeListBean.getKey().equals("S")) {
                        hasProgress = true;
                        mSeekBar.setVisibility(View.VISIBLE);
                        // A non-numeric level becomes 0, which shows as off; "45" gives 45 and
                        // shows as on.
                        int progress = toInt(attributeListBean.getValue(), 0);
                        mSeekBar.setProgress(progress);
                        mIvIcon.setImageResource(progress > 0 ? R.mipmap.img_bas_light_on : R.mipmap.img_bas_light_off);
                        mIvSwitch.setChecked(progress > 0);
                        break;
                    }
                }
                for (BasDeviceListRes.ListBean.AttributeListBean attributeListBean : attributeList) {
                    // OC is read only when no S was found. Only "1" counts as on, and only the
                    // first OC is used.
                    if (!hasProgress && attributeListBean.getKey().equals("OC")) {
                        mIvIcon.setImageResource(TextUtils.equals(attributeListBean.getValue(), "1") ? R.mipmap.img_bas_light_on : R.mipmap.img_bas_light_off);
                        mIvSwitch.setChecked(TextUtils.equals(attributeListBean.getValue(), "1"));
                        break;
                    }
                }
            }
        } else {
            // Any type other than 0 and 2 lands here. A C value other than "0" counts as on, for
            // example "2", while a missing C leaves the row off.
            layoutValue.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
            mIvIcon.setImageResource(R.mipmap.img_bas_screen_off);
            if (attributeList != null) {
                for (BasDeviceListRes.ListBean.AttributeListBean attributeListBean : attributeList) {
                    if (attributeListBean.getKey().equals("C")) {
                        mIvIcon.setImageResource(!TextUtils.equals(attributeListBean.getValue(), "0") ? R.mipmap.img_bas_screen_on : R.mipmap.img_bas_screen_off);
                        mIvSwitch.setChecked(!TextUtils.equals(attributeListBean.getValue(), "0"));
                        break;
                    }
                }
            }
        }
        // Replaced on each bind so the callback holds the item bound now. The setProgress calls
        // above do not fire it, because only a finished user drag reaches onStopTrackingTouch.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // Only the listener learns the new level; the bean's attributes are left as
                    // they were.
                    listener.onProgressCommitted(item, seekBar.getProgress());
                }
            }
        });
        helper.addOnClickListener(R.id.iv_del, R.id.layout_click);
    }


    /**
     * Parses value only when it is non-empty and all digits, so "-1" or "1.5" give fallback. A
     * digit string beyond int range makes parseInt throw.
     */
    private static int toInt(String value, int fallback) {
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) ? Integer.parseInt(value) : fallback;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public interface ProgressChangeListener {
        void onProgressCommitted(BasDeviceListRes.ListBean item, int progress);
    }
}
