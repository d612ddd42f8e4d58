/*
 * Binds MetroCardActivity's views and clicks from the inflated root inside the constructor. Each
 * lookup fails if the id is absent or the view has the wrong type. The QR image and the two guide
 * texts send their clicks to onViewClicked. The three clickable views are kept in fields so that
 * unbind can detach their listeners.
 */
package cn.dalberex.qianhai.feature.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MetroCardActivity_ViewBinding implements Unbinder {
    public MetroCardActivity_ViewBinding(MetroCardActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mMvLoad, "field 'mMvLoad'", MultipleStatusView.class);
        target.mTvMetroCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvMetroCardInfo'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener, so its error text names both.
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onViewClicked'");
        target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        // Kept so that unbind can remove this listener.
        this.qrCodeView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked,
        // which limits how many refreshes a burst of taps on the code can start.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'mTvPayState'", TextView.class);
        target.mTvFaceState = Utils.findRequiredViewAsType(source, R.id.tv_face_state, "field 'mTvFaceState'", TextView.class);
        // The pay guide text has no field and is looked up only for its click.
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
     * Detaches the three listeners and drops the references. The fields are set to null here, so
     * this expects to be called once.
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
