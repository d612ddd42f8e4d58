/*
 * Binds one lamp per row. Each bind scans the device's attributes, decides between the brightness
 * bar and the plain on/off state, then sets the toggle and the icon from that one result. Two
 * paths lead back to the hosting screen: the seek bar release goes to the listener registered
 * through setOnSeekBarChangeListener, and a tap on the control area goes to the adapter's
 * child-click callback.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.view.SwitchButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Lamp rows: a lamp with an "S" attribute is dimmable and shows its brightness on a seek bar, and
 * is on while S is above 0; the others are on when "OC" is "1". The switch area is a child click;
 * the brightness is reported when the seek bar is let go.
 */
public class LampAdapter extends BaseQuickAdapter<BasDeviceListRes.ListBean, BaseViewHolder> {

    /**
     * May be null, in which case a seek bar release is ignored; it is read at release time, so a
     * listener set after the rows were bound still gets the callback.
     */
    private OnSeekBarChangeListener seekBarChangeListener;

    public LampAdapter(List<BasDeviceListRes.ListBean> data) {
        super(R.layout.item_bas_control_lamp, data);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasDeviceListRes.ListBean item) {
        ImageView mIvIcon = helper.getView(R.id.iv_icon);
        TextView txtName = helper.getView(R.id.txtName);
        SwitchButton mSbToggle = helper.getView(R.id.mSbToggle);
        SeekBar mSeekBar = helper.getView(R.id.seek_bar);
        txtName.setText(item.getName());
        // Both stay null when the attribute list is null or lacks the key; if a key appears more
        // than once, the last value wins.
        String brightness = null;
        String onOff = null;
        if (item.getAttributeList() != null) {
            for (BasDeviceListRes.ListBean.AttributeListBean attr : item.getAttributeList()) {
                if ("S".equals(attr.getKey())) {
                    brightness = attr.getValue();
                } else if ("OC".equals(attr.getKey())) {
                    onOff = attr.getValue();
                }
            }
        }
        boolean on;
        if (brightness != null) {
            // The isEmpty check is needed because TextUtils.isDigitsOnly returns true for an empty
            // string, and parseInt would then throw. Any non-numeric value falls back to 0, so the
            // lamp shows off: "45" gives progress 45 and on, while "4.5" gives 0 and off.
            int progress = TextUtils.isDigitsOnly(brightness) && !brightness.isEmpty() ? Integer.parseInt(brightness) : 0;
            mSeekBar.setVisibility(View.VISIBLE);
            mSeekBar.setProgress(progress);
            on = progress > 0;
        } else {
            mSeekBar.setVisibility(View.GONE);
            on = TextUtils.equals(onOff, "1");
        }
        mSbToggle.setChecked(on);
        mIvIcon.setImageResource(on ? R.mipmap.img_bas_light_on : R.mipmap.img_bas_light_off);
        // A fresh listener is set on each bind because rows are recycled; it captures this item,
        // so a release reports the device the row currently shows, not one bound earlier.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onSeekBarChanged(item, seekBar.getProgress());
                }
            }
        });
        // The whole control area raises the child click, not the SwitchButton itself; here the
        // toggle is only ever set from the data.
        helper.addOnClickListener(R.id.mLlControl);
    }

    public interface OnSeekBarChangeListener {
        void onSeekBarChanged(BasDeviceListRes.ListBean device, int progress);
    }
}
