/*
 * Binds MetroCardFragment's views and clicks from the fragment's root view inside the constructor,
 * and fails fast if an id is absent or has the wrong type. The QR image and the two guide texts
 * forward their clicks to onViewClicked. Those three views are held in fields so that unbind can
 * take their listeners off.
 */
package cn.dalberex.qianhai.feature.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MetroCardFragment_ViewBinding implements Unbinder {
    public MetroCardFragment_ViewBinding(MetroCardFragment target, View source) {
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mMvLoad, "field 'mMvLoad'", MultipleStatusView.class);
        target.mTvMetroCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvMetroCardInfo'", TextView.class);
        View view;
        // A single lookup feeds both the image field and its click handler.
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onViewClicked'");
        target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        // Held only so that unbind can clear the listener.
        this.qrCodeView = view;
        // The debouncing listener filters rapid repeat clicks before onViewClicked sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'mTvPayState'", TextView.class);
        target.mTvFaceState = Utils.findRequiredViewAsType(source, R.id.tv_face_state, "field 'mTvFaceState'", TextView.class);
        // The pay guide has no field of its own; it is bound just for the click.
        view = Utils.findRequiredView(source, R.id.tv_pay_guide, "method 'onViewClicked'");
        this.payGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_face_guide, "method 'onViewClicked'");
        this.faceCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    private View faceCollectView;

    private View payGuideView;

    private View qrCodeView;

    /**
     * Clears the three listeners and sets the fields to null, so a single call is expected.
     */
    @Override
    public void unbind() {
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        payGuideView.setOnClickListener(null);
        payGuideView = null;
        faceCollectView.setOnClickListener(null);
        faceCollectView = null;
    }
}
