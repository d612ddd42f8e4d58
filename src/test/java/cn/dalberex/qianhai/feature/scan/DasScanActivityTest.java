/*
 * Robolectric tests of the scanner screen. The scanner is fed either a picture through its album
 * button or a decoded text passed straight to onScanQRCodeSuccess. Each test subscribes to every
 * EventBus event and starts the scanner from a bare host activity with a scan type and a trigger
 * parameter. It then checks what was posted and whether the scanner closed. Pictures are written
 * to disk: a 300 by 300 QR code drawn with ZXing, or a plain filled square with no code.
 */
package cn.dalberex.qianhai.feature.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import bus.EventBus;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.event.ScanResultBeanEvent;
import cn.dalberex.qianhai.model.fms.FMSQrScanResult;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class DasScanActivityTest {

    /**
     * The plain activity the scanner starts from, rebuilt in setUp for each test.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestEnv.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Picks the picture in the scanner's album (相册) as PictureSelector hands it back. */
    private static void pickFromAlbum(DasScanActivity scan, File picture) throws InterruptedException {
        Thread.sleep(850); // PictureSelector ignores an open within 800 ms of the last one
        // The toolbar's right text opens the album. Its started intent is answered the way
        // PictureSelector would, with the file set as both path fields.
        scan.mToolbar.getTvRight1().performClick();
        Intent album = shadowOf(scan).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setAndroidQToPath(picture.getPath());
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static File picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        if (text != null) {
            // The matrix has the same 300 size as the image, so each set module maps one to one to
            // a black pixel and every other pixel is white.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
        } else {
            // Without text the square is filled in one colour, so the image holds no code.
            image.getGraphics().fillRect(0, 0, 300, 300);
        }
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void aCodeFromAPictureOrTheCameraGoesToItsListenersAndClosesTheScanner() throws Exception {
        List<Object> events = new ArrayList<>();
        // Subscribing to Object.class receives every posted event; it is disposed at the end so
        // later tests are not affected.
        Disposable d = EventBus.getDefault().toObservable(Object.class).subscribe(events::add);

        // With scanQrcode, the decoded text and the trigger parameter door-3 come back in an
        // FMSQrScanResult.
        DasScanActivity.start(host, DasScanActivity.scanQrcode, "door-3");
        DasScanActivity scan = TestEnv.started(host, DasScanActivity.class);
        assertEquals("扫码", scan.mToolbar.getTvTitle().getText().toString());
        pickFromAlbum(scan, picture("QH-DOOR-0003"));
        TestEnv.await(scan::isFinishing);
        FMSQrScanResult result = (FMSQrScanResult) events.get(0);
        assertEquals("QH-DOOR-0003", result.getResult());
        assertEquals("door-3", result.getTriggerParam());

        DasScanActivity.start(host, DasScanActivity.scanCmVin, null);
        DasScanActivity vin = TestEnv.started(host, DasScanActivity.class);
        // The decoded text is passed in directly. For scanCmVin the scanner closes at once,
        // checked without an await, and posts a ScanResultBeanEvent.
        vin.onScanQRCodeSuccess("{\"vin\":\"LSVAU2180N2183294\"}");
        assertTrue(vin.isFinishing());
        assertTrue(events.get(1) instanceof ScanResultBeanEvent);
        // Two scans posted exactly two events, one each.
        assertEquals(2, events.size());
        d.dispose();
    }

    @Test
    public void aPictureWithoutACodeSaysSoAndTheScannerStays() throws Exception {
        List<Object> events = new ArrayList<>();
        Disposable d = EventBus.getDefault().toObservable(Object.class).subscribe(events::add);
        DasScanActivity.start(host, DasScanActivity.scanQrcode, "door-3");
        DasScanActivity scan = TestEnv.started(host, DasScanActivity.class);
        pickFromAlbum(scan, picture(null));
        // A picture without a code shows the 未发现二维码 toast, keeps the scanner open and posts
        // nothing.
        TestEnv.await(() -> "未发现二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
        assertTrue(events.isEmpty());
        d.dispose();
    }
}
