/*
 * Robolectric tests that drive the JavaScript interface the web view activity registers as
 * "android". Each test sends JSON messages to web2Native the way page script would, then checks
 * the reply to the page, the screens started, the toasts, the dialogs and the toolbar. A reply is
 * read from the last script the WebView evaluated; native2Web() requires it to be a
 * javascript:native2Web('…') call and unwraps it into JSON. setUp runs before every test and opens
 * a fresh DasWebViewActivity on the privacy page. Replies that arrive later, as after a scan or an
 * upload, are waited for with TestEnv.await.
 */
package web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.api.ApiConstants;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.photo.PhotoViewPageActivity;
import cn.dalberex.qianhai.feature.scan.DasScanActivity;
import cn.dalberex.qianhai.feature.video.VideoPlayActivity;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.model.MediaPreviewBean;
import stubserver.StubServer;
import util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class WebNativeBridgeTest {

    private StubServer server;
    private DasWebViewActivity activity;
    private WebView page;
    private WebNativeBridge bridge;

    @Before
    public void setUp() {
        server = TestEnv.server();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are held before the activity starts, since the scan, picture and camera
        // tests below open screens that use the camera or storage.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // TestEnv.started then brings up the DasWebViewActivity that start asked the host to open.
        DasWebViewActivity.start(host, ApiConstants.PRIVACY_URL, "");
        activity = TestEnv.started(host, DasWebViewActivity.class);
        page = (WebView) activity.getWebView().getView();
        // The bridge is looked up by the name page script uses, so calling web2Native here matches
        // a call from the page, only on the test thread.
        bridge = (WebNativeBridge) shadowOf(page).getJavascriptInterface("android");
    }

    /** What the app last sent to the page through native2Web, as JSON. */
    private JsonObject native2Web() {
        // Example: javascript:native2Web('{"type":"submit"}') loses its 23-character prefix and
        // its last two characters ') and parses as {"type":"submit"}. The assertion message is the
        // script itself, so a failure shows what was actually sent.
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:native2Web('") && js.endsWith("')"));
        return JsonParser.parseString(js.substring("javascript:native2Web('".length(), js.length() - 2)).getAsJsonObject();
    }

    @Test
    public void userInfoNavBarAndLoadingAnswerThePageAndSetTheScreen() {
        // Logging in gives userInfo an account to report; the reply carries the password as
        // StringUtils.md5 of it, not as plain text.
        TestEnv.login("13800138000", "123456");
        bridge.web2Native("{\"type\":\"userInfo\"}");
        JsonObject user = native2Web();
        assertEquals("userInfo", user.get("type").getAsString());
        assertEquals("QH2019001", user.getAsJsonObject("value").get("username").getAsString());
        assertEquals(StringUtils.md5("PASSWORD_PLACEHOLDER"), user.getAsJsonObject("value").get("password").getAsString());

        // With historyBack 0 and handlerType webAction, the right text button shows rightText. Its
        // taps send rightTouchParams back to the page, and the toolbar's left arrow sends
        // historyBackParams.
        bridge.web2Native("{\"type\":\"setNavBar\",\"value\":{\"centerTitle\":\"物业报修\",\"historyBack\":0,"
                + "\"historyBackParams\":{\"type\":\"goBack\"},\"handlerType\":\"webAction\",\"rightActionOn\":true,"
                + "\"rightText\":\"提交\",\"rightTouchParams\":{\"type\":\"submit\"}}}");
        assertEquals("物业报修", activity.getToolbar().getTvTitle().getText().toString());
        assertEquals(View.VISIBLE, activity.getToolbar().getTvRight1().getVisibility());
        assertEquals("提交", activity.getToolbar().getTvRight1().getText().toString());
        activity.getToolbar().getTvRight1().performClick();
        assertEquals("submit", native2Web().get("type").getAsString());
        activity.findViewById(R.id.iv_toolbar_left).performClick();
        assertEquals("goBack", native2Web().get("type").getAsString());
        // The back key does not close the page: it loads javascript:onBackBtnClicked() through
        // loadUrl, which is why getLastLoadedUrl is checked here and not the evaluated script.
        activity.onBackPressed();
        assertEquals("javascript:onBackBtnClicked()", shadowOf(page).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // With handlerType qrScan the text button is hidden and the icon button is shown instead;
        // tapping it opens the scanner, and the null check after it proves the tap queued only one
        // start.
        bridge.web2Native("{\"type\":\"setNavBar\",\"value\":{\"centerTitle\":\"访客\",\"historyBack\":1,"
                + "\"handlerType\":\"qrScan\",\"rightActionOn\":true}}");
        assertEquals(View.GONE, activity.getToolbar().getTvRight1().getVisibility());
        assertEquals(View.VISIBLE, activity.getToolbar().getIvRight().getVisibility());
        activity.getToolbar().getIvRight().performClick();
        assertEquals(DasScanActivity.class.getName(), TestEnv.nextStarted(activity).getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An empty tips string still shows a loading dialog, and switch false leaves the latest
        // dialog hidden.
        bridge.web2Native("{\"type\":\"loading\",\"value\":{\"switch\":true,\"tips\":\"\"}}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        bridge.web2Native("{\"type\":\"loading\",\"value\":{\"switch\":false}}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qrScanOpensTheScannerAndSendsTheCodeBackWithTheTriggerParam() {
        // The triggerParam sent here comes back beside the scanned text in the reply.
        bridge.web2Native("{\"type\":\"qrScan\",\"value\":{\"triggerParam\":\"visitor-7\"}}");
        DasScanActivity scan = TestEnv.started(activity, DasScanActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The decoded text is handed to the scanner directly; the scanner finishes and the reply
        // reaches the page later, hence the await.
        scan.onScanQRCodeSuccess("QH-VISITOR-0042");
        assertTrue(scan.isFinishing());
        TestEnv.await(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        JsonObject reply = native2Web();
        assertEquals("qrScan", reply.get("type").getAsString());
        assertEquals("QH-VISITOR-0042", reply.getAsJsonObject("value").get("result").getAsString());
        assertEquals("visitor-7", reply.getAsJsonObject("value").get("triggerParam").getAsString());
    }

    @Test
    public void picturesPhotosAndVideosArePickedThroughPictureSelectorAndSentToThePage() throws InterruptedException {
        Thread.sleep(850); // PictureSelector ignores an open within 800 ms of the last one
        bridge.web2Native("{\"type\":\"pictures\",\"value\":{\"multipleNum\":2,\"triggerParam\":\"repair\"}}");
        assertEquals(PictureSelectorActivity.class.getName(), TestEnv.nextStarted(activity).getComponent().getClassName());
        // Picking is simulated through the static PictureSelectionConfig.listener set when the
        // picker opened. Items come back in order as result entries: /sdcard/DCIM/b.jpg of 3400
        // bytes is entry 1, with name b.jpg and size 3400.
        PictureSelectionConfig.listener.onResult(Arrays.asList(media("/sdcard/DCIM/a.jpg", 1200), media("/sdcard/DCIM/b.jpg", 3400)));
        JsonObject pictures = native2Web();
        assertEquals("pictures", pictures.get("type").getAsString());
        assertEquals("repair", pictures.getAsJsonObject("value").get("triggerParam").getAsString());
        assertEquals("b.jpg", pictures.getAsJsonObject("value").getAsJsonArray("result").get(1).getAsJsonObject().get("name").getAsString());
        assertEquals(3400, pictures.getAsJsonObject("value").getAsJsonArray("result").get(1).getAsJsonObject().get("size").getAsLong());

        Thread.sleep(850);
        // cameraPhoto opens the camera screen, and its result is one object rather than an array,
        // with the item's compressed path as path.
        bridge.web2Native("{\"type\":\"cameraPhoto\",\"value\":{\"multipleNum\":1,\"triggerParam\":\"avatar\"}}");
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), TestEnv.nextStarted(activity).getComponent().getClassName());
        PictureSelectionConfig.listener.onResult(Arrays.asList(media("/sdcard/DCIM/c.jpg", 900)));
        JsonObject photo = native2Web();
        assertEquals("cameraPhoto", photo.get("type").getAsString());
        assertEquals("/sdcard/DCIM/c.jpg", photo.getAsJsonObject("value").getAsJsonObject("result").get("path").getAsString());

        Thread.sleep(850);
        // The video item has only a real path, yet the reply still names it v.mp4, so video
        // results are read from the real path.
        bridge.web2Native("{\"type\":\"cameraVideo\",\"value\":{\"length\":15,\"triggerParam\":\"clip\"}}");
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), TestEnv.nextStarted(activity).getComponent().getClassName());
        LocalMedia video = new LocalMedia();
        video.setRealPath("/sdcard/DCIM/v.mp4");
        video.setSize(51200);
        PictureSelectionConfig.listener.onResult(Arrays.asList(video));
        JsonObject clip = native2Web();
        assertEquals("cameraVideo", clip.get("type").getAsString());
        assertEquals("v.mp4", clip.getAsJsonObject("value").getAsJsonObject("result").get("name").getAsString());
        assertEquals("clip", clip.getAsJsonObject("value").get("triggerParam").getAsString());
    }

    /**
     * Builds a picked item with only a compressed path and a size, the two fields the picture and
     * photo replies are checked against.
     */
    private static LocalMedia media(String compressPath, long size) {
        LocalMedia media = new LocalMedia();
        media.setCompressPath(compressPath);
        media.setSize(size);
        return media;
    }

    @Test
    public void filesPreviewShowsPicturesAndPlaysVideosDownloadingRemoteOnes() {
        // A jpg opens the photo viewer with delete shown, and a one-item media_list carrying the
        // path and the triggerParam as extras.
        bridge.web2Native("{\"type\":\"filesPreview\",\"value\":{\"fileType\":\"jpg\",\"fileName\":\"a.jpg\","
                + "\"path\":\"/sdcard/DCIM/a.jpg\",\"triggerParam\":\"f1\"}}");
        Intent photos = TestEnv.nextStarted(activity);
        assertEquals(PhotoViewPageActivity.class.getName(), photos.getComponent().getClassName());
        assertTrue(photos.getBooleanExtra("show_delete", false));
        List<?> list = (List<?>) photos.getSerializableExtra("media_list");
        assertEquals("/sdcard/DCIM/a.jpg", ((MediaPreviewBean) list.get(0)).getFilePath());
        assertEquals("f1", ((MediaPreviewBean) list.get(0)).getExtras());

        // Video is chosen by sortType; a local path goes straight to the player with
        // is_show_delete set.
        bridge.web2Native("{\"type\":\"filesPreview\",\"value\":{\"sortType\":\"video\",\"path\":\"/sdcard/DCIM/v.mp4\",\"triggerParam\":\"v1\"}}");
        Intent local = TestEnv.nextStarted(activity);
        assertEquals(VideoPlayActivity.class.getName(), local.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/v.mp4", local.getStringExtra("videoPath"));
        assertTrue(local.getBooleanExtra("is_show_delete", false));

        // A path under the server's URL is downloaded first: the player gets a non-empty local
        // file and the triggerParam in extras, and by then the latest dialog is no longer showing.
        bridge.web2Native("{\"type\":\"filesPreview\",\"value\":{\"sortType\":\"video\",\"path\":\"" + server.baseUrl()
                + "files/v2.mp4\",\"triggerParam\":\"v2\"}}");
        Intent remote = TestEnv.nextStarted(activity);
        assertEquals(VideoPlayActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals("v2", remote.getStringExtra("extras"));
        assertTrue(new File(remote.getStringExtra("videoPath")).length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadFileSendsTheFileToTheUploadUrlAndAnswersWithItsId() throws Exception {
        File file = File.createTempFile("report", ".txt");
        Files.write(file.toPath(), "报修单 #42".getBytes(StandardCharsets.UTF_8));
        // This message is reused below and goes to whatever href uploadUrl last set on the bridge.
        // Before any is set, it is refused with the 上传地址为空 (upload address empty) toast.
        String upload = "{\"type\":\"uploadFile\",\"value\":{\"path\":\"" + file.getPath() + "\",\"token\":\"fms-token\",\"triggerParam\":\"u1\"}}";
        bridge.web2Native(upload);
        assertEquals("上传地址为空", ShadowToast.getTextOfLatestToast());

        bridge.web2Native("{\"type\":\"uploadUrl\",\"value\":{\"href\":\"" + server.baseUrl() + "fms/upload\"}}");
        bridge.web2Native(upload);
        // The reply carries code 9, the file's name, the triggerParam and the fileId under which
        // the server stored exactly the bytes sent.
        TestEnv.await(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        JsonObject reply = native2Web();
        assertEquals("uploadFile", reply.get("type").getAsString());
        JsonObject value = reply.getAsJsonObject("value");
        assertEquals(9, value.get("code").getAsInt());
        assertEquals(file.getName(), value.get("name").getAsString());
        assertEquals("u1", value.get("triggerParam").getAsString());
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.fmsFile(value.get("fileId").getAsString()));
        assertEquals("文件上传成功", ShadowToast.getTextOfLatestToast());

        // Each href points at something other than the upload service: an HTML page, a path the
        // server lacks, and another API endpoint. Each must end in the 文件上传失败 (upload failed)
        // toast.
        for (String answer : new String[]{"h5/privacy.html", "no-such-path", "userinfo/appLogin/getUserByToken"}) {
            // The toast is cleared so the await waits for this round's toast and not the one left
            // by the previous upload.
            ShadowToast.reset();
            bridge.web2Native("{\"type\":\"uploadUrl\",\"value\":{\"href\":\"" + server.baseUrl() + answer + "\"}}");
            bridge.web2Native(upload);
            TestEnv.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(answer, "文件上传失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unknownTypesDoNothingMalformedMessagesAndVoiceRecordingAreRefused() {
        // A well-formed message of a type the bridge does not handle is ignored, as is one with no
        // type below: no reply, no screen, no toast.
        bridge.web2Native("{\"type\":\"shareToMoments\",\"value\":{\"url\":\"x\"}}");
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        bridge.web2Native("{\"value\":{}}");
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        assertNull(ShadowToast.getLatestToast());

        // Text that is not JSON at all gets the 未知命令 (unknown command) toast.
        bridge.web2Native("not json");
        assertEquals("未知命令", ShadowToast.getTextOfLatestToast());

        // voiceRecorder is refused with the 暂不支持录音 (recording not supported) toast and sends no
        // reply to the page.
        bridge.web2Native("{\"type\":\"voiceRecorder\",\"value\":{}}");
        assertEquals("暂不支持录音", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
    }
}
