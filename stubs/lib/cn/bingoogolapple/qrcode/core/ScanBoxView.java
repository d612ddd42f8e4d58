// Stand-in for BGAQRCode-Android (not served): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {

    private boolean mOnlyDecodeScanBoxArea;
    private String mTipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    /**
     * Only stored here; the library then decodes just the box.
     */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        mOnlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
    }
}
