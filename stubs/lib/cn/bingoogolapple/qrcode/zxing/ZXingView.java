// Stand-in for BGAQRCode-Android (not served): only the members this app calls.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the picture with zxing core off the main thread; the text (null: no code) goes to the Delegate on the main thread. */
    public void decodeQRCode(final String picturePath) {
        new Thread(() -> {
            String text = decode(picturePath);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(text);
                }
            });
        }).start();
    }

    private static String decode(String picturePath) {
        try {
            // Decodes the file at full size with only TRY_HARDER; the library first scales the
            // picture down and passes a fuller hint set.
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(binaryBitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
