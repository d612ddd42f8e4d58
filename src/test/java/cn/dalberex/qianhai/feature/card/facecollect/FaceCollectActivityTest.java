/*
 * Robolectric tests for the face photo screen, reached by tapping the face row of the metro card
 * screen after logging in against the stub server. The pick helper drives the whole choose-photo
 * path: it taps a button, chooses camera or gallery in the PictureSelectDialog, checks which
 * PictureSelector activity was started, and feeds back a LocalMedia result. The tests then confirm
 * the upload, read the stored photo back from the stub account as Base64 JPEG bytes, and resume
 * the card screen to see its face state change. Camera and storage permissions are granted in
 * setUp, before any screen is opened.
 */
package cn.dalberex.qianhai.feature.card.facecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.card.MetroCardActivity;
import cn.dalberex.qianhai.view.dialog.FaceUploadDemoDialog;
import cn.dalberex.qianhai.view.dialog.PictureSelectDialog;
import stubserver.CardRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FaceCollectActivityTest {

    private StubServer server;
    /**
     * Controller of the card screen, kept so a test can resume it after working in the face
     * screen.
     */
    private ActivityController<MetroCardActivity> card;

    @Before
    public void setUp() {
        server = TestEnv.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestEnv.login("13800138000", "123456");
    }

    private String faceState() {
        // Reads the face-state view of the card screen by its id.
        return ((TextView) card.get().findViewById(R.id.tv_face_state)).getText().toString();
    }

    /** Opens the card screen, waits for its face status and taps the face row. */
    private FaceCollectActivity openFromCard(String faceState) {
        card = Robolectric.buildActivity(MetroCardActivity.class).setup();
        // Waits for the card to show the given face state before tapping, so the face screen is
        // opened from a loaded card.
        TestEnv.await(() -> faceState.equals(faceState()));
        card.get().findViewById(R.id.tv_face_guide).performClick();
        // The card screen stays paused until a test resumes it to check its refreshed face state.
        card.pause();
        FaceCollectActivity face = TestEnv.started(card.get(), FaceCollectActivity.class);
        // An empty tip means the face screen has not yet loaded its state, so the caller only gets
        // a screen whose initial texts are set.
        TestEnv.await(() -> face.mTvTip.getText().length() > 0);
        return face;
    }

    /** Taps a button, picks camera (first) or gallery (second) and answers with this media. */
    private static void pick(FaceCollectActivity face, int button, int option, Class<?> picker, LocalMedia media) throws InterruptedException {
        Thread.sleep(850); // PictureSelector ignores an open within 800 ms of the last one
        face.findViewById(button).performClick();
        // The button tap must have shown the photo-source dialog, and it must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PictureSelectDialog && dialog.isShowing());
        dialog.findViewById(option).performClick();
        Intent intent = TestEnv.nextStarted(face);
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        // putIntentResult wraps the single media item as the picker's result data. receiveResult
        // hands it to the face screen as a RESULT_OK reply from the started picker, and idling the
        // looper runs the screen's result handling.
        shadowOf(face).receiveResult(intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File jpeg(Color color) throws Exception {
        // Each generated photo is a 120 by 160 solid colour JPEG written to a temp file. The
        // 160-pixel height is what the upload check reads back.
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        File file = File.createTempFile("face", ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    public void photoFromCameraThenGalleryIsUploadedAndTheCardShowsTheFaceCollected() throws Exception {
        FaceCollectActivity face = openFromCard("未采集");
        // Closes the example dialog that appears when no face is stored, so the next dialog looked
        // up is the source picker.
        ShadowDialog.getLatestDialog().dismiss();

        // A cropped camera shot in which only the cut path names a real file. A successful upload
        // therefore shows that the cropped file was the one read.
        LocalMedia shot = new LocalMedia();
        shot.setAndroidQToPath("/sdcard/DCIM/Camera/raw.jpg");
        shot.setCut(true);
        shot.setCutPath(jpeg(Color.ORANGE).getPath());
        pick(face, R.id.btn_modify, R.id.tv_option_first, PictureSelectorCameraEmptyActivity.class, shot);
        // After a pick, and before the upload, the main button asks to confirm the upload, and the
        // re-select button and preview appear.
        assertEquals("确认上传", face.mBtnModify.getText().toString());
        assertEquals(View.VISIBLE, face.mBtnReSelect.getVisibility());
        assertEquals(View.VISIBLE, face.mIvHead.getVisibility());
        face.findViewById(R.id.btn_modify).performClick();
        TestEnv.await(() -> "点击修改".equals(face.mBtnModify.getText().toString()));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // After the first upload, the tip reports one change left.
        assertEquals("照片已上传，还可修改1次", face.mTvTip.getText().toString());
        JsonObject account = CardRoutes.account(server, "u1001");
        byte[] stored = Base64.getDecoder().decode(account.get("photo").getAsString());
        // The stored value is Base64. The decoded bytes must begin with 0xFF 0xD8, the JPEG
        // start-of-image marker.
        assertTrue(stored.length > 2 && (stored[0] & 0xFF) == 0xFF && (stored[1] & 0xFF) == 0xD8);
        assertEquals(160, ImageIO.read(new ByteArrayInputStream(stored)).getHeight()); // the cropped shot

        // A gallery pick that is both cropped and compressed, where only the compress path is a
        // real file. The second upload can only succeed if the compressed file is read.
        LocalMedia cropped = new LocalMedia();
        cropped.setAndroidQToPath("/sdcard/DCIM/original.jpg");
        cropped.setCut(true);
        cropped.setCutPath("/sdcard/DCIM/cut.jpg");
        cropped.setCompressed(true);
        cropped.setCompressPath(jpeg(Color.CYAN).getPath());
        pick(face, R.id.btn_modify, R.id.tv_option_second, PictureSelectorActivity.class, cropped);
        // With a photo already uploaded, the confirm text reads as a change rather than a first
        // upload.
        assertEquals("确认修改", face.mBtnModify.getText().toString());
        face.findViewById(R.id.btn_modify).performClick();
        // Once the single change is used up, the button is hidden.
        TestEnv.await(() -> face.mBtnModify.getVisibility() == View.GONE);
        assertEquals("照片已提交，如需修改请联系园区管理处", face.mTvTip.getText().toString());
        assertEquals(ContextCompat.getColor(face, R.color.color_999999), face.mTvTip.getCurrentTextColor());
        // account was fetched before the second upload, so this count relies on it being the
        // server's live record, now showing two uploads.
        assertEquals(2, account.get("uploads").getAsInt());
        // The face screen stays open after the last upload, so the tip and hidden button remain
        // visible.
        assertFalse(face.isFinishing());

        card.resume();
        // Resuming the card screen is expected to reload its face state as collected.
        TestEnv.await(() -> "已采集".equals(faceState()));
    }

    @Test
    public void noFaceStoredYetShowsTheEmptyFrameAndTheExample() {
        FaceCollectActivity face = openFromCard("未采集");
        assertEquals("请上传本人近期正面免冠照片，用于园区门禁人脸识别", face.mTvTip.getText().toString());
        assertEquals(View.VISIBLE, face.mIvHeadEmpty.getVisibility());
        assertEquals(View.GONE, face.mIvHead.getVisibility());
        assertEquals("点击上传", face.mBtnModify.getText().toString());
        // With no stored face, opening the screen also shows the example dialog.
        Dialog demo = ShadowDialog.getLatestDialog();
        assertTrue(demo instanceof FaceUploadDemoDialog && demo.isShowing());
        demo.findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(demo.isShowing());
        // The toolbar's first right action shows the same example dialog again after it was
        // confirmed away.
        face.mToolbar.getTvRight1().performClick();
        assertTrue(demo.isShowing());
    }
}
