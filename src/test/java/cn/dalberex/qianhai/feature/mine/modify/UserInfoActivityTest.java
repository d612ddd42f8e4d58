/*
 * Robolectric tests of the user info screen: avatar upload, nickname, gender, birthday, area
 * binding and the phone row. setUp starts the stub server, grants permissions, logs in and keeps
 * that user's live server JSON. Tests use that JSON to confirm each change reached the server,
 * alongside the row text and UserSession. The list helpers lay out the RecyclerView before every
 * lookup, because holders exist only after layout. tap then drains the main looper so the dialog
 * or screen a click opens is ready. clickText and collect search a dialog's whole view tree for a
 * button by its text.
 */
package cn.dalberex.qianhai.feature.mine.modify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

import app.api.UserSession;
import bus.EventBus;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.event.OnBindAreaChangeEvent;
import cn.dalberex.qianhai.feature.mine.bindphone.BindPhoneActivity;
import cn.dalberex.qianhai.view.dialog.PictureSelectDialog;
import dialog.AddressPickerDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private StubServer server;
    /**
     * The logged-in user's record on the server; values the app saves show up here.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        server = TestEnv.server();
        // Camera and storage permissions are granted on the application before the login and
        // before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestEnv.login("13800138000", "123456");
        user = server.findUser("13800138000");
    }

    /**
     * A 4000 px height is tall enough for every row used here, up to position 6, to get a view
     * holder.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
    }

    /** What the row at this position shows on its right. */
    private static String value(UserInfoActivity activity, int position) {
        // Returns null when no holder exists at the position, so an await can keep polling until
        // the row appears.
        layout(activity.mRvUserInfo);
        RecyclerView.ViewHolder holder = activity.mRvUserInfo.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_code)).getText().toString();
    }

    /**
     * Unlike value, a missing holder here throws instead of returning null.
     */
    private static void tap(UserInfoActivity activity, int position) {
        layout(activity.mRvUserInfo);
        activity.mRvUserInfo.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(UserInfoActivity activity, int position) {
        layout(activity.mRvUserInfo);
        return ((TextView) activity.mRvUserInfo.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Clicks the first TextView whose text matches, in parent-before-children order, then idles
     * the looper. Fails the test if there is no match.
     */
    private static void clickText(Dialog dialog, String text) {
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Depth-first walk that adds the root and then every descendant.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedSavedAndServedBack() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The nickname row (position 1) showing the server value means the user info has loaded.
        TestEnv.await(() -> "小张".equals(value(activity, 1)));
        Thread.sleep(850); // PictureSelector ignores an open within 800 ms of the last one
        tap(activity, 0);
        TestEnv.await(() -> ShadowDialog.getLatestDialog() instanceof PictureSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's second option opens the gallery picker, as the asserted class shows.
        dialog.findViewById(R.id.tv_option_second).performClick();
        Intent intent = TestEnv.nextStarted(activity);
        assertEquals(PictureSelectorActivity.class.getName(), intent.getComponent().getClassName());

        // Builds an 80 by 80 solid magenta JPEG to hand back as the picked image.
        BufferedImage image = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.MAGENTA);
        g.fillRect(0, 0, 80, 80);
        g.dispose();
        File file = File.createTempFile("avatar", ".jpg");
        ImageIO.write(image, "jpg", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Both path fields point at the same file, so the same image is used whichever field the
        // app reads.
        media.setAndroidQToPath(file.getPath());
        // Delivers the selection as the result of the picker intent, in the form PictureSelector
        // returns it.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // Waits for the success toast and for the server record to hold a non-empty avatar URL.
        TestEnv.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && !user.get("headPortrait").getAsString().isEmpty());
        String url = user.get("headPortrait").getAsString();
        File served = File.createTempFile("served", ".jpg");
        // Downloading the stored URL and comparing bytes shows that the server stored and serves
        // back exactly the uploaded file.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, served.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(served.toPath()));
        // The session is updated separately, so it gets its own await.
        TestEnv.await(() -> url.equals(UserSession.getInstance().getUserInfo().getHeadPortrait()));
    }

    @Test
    public void theNicknameIsChangedOnItsOwnScreenAndAnEmptyOneIsRefused() {
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity activity = info.get();
        TestEnv.await(() -> "小张".equals(value(activity, 1)));
        tap(activity, 1);
        // The info screen is paused while the rename screen is on top; resuming it later refreshes
        // the rows.
        info.pause();
        ModifyUserNameActivity modify = TestEnv.started(activity, ModifyUserNameActivity.class);
        assertEquals("小张", modify.mEtName.getText().toString());

        // An empty nickname gives a toast, keeps the screen open and leaves the server value
        // unchanged.
        modify.mEtName.setText("");
        modify.mToolbar.getTvRight1().performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals("小张", user.get("nickName").getAsString());

        modify.mEtName.setText("大张");
        modify.mToolbar.getTvRight1().performClick();
        TestEnv.await(modify::isFinishing);
        assertEquals("大张", user.get("nickName").getAsString());
        assertEquals("大张", UserSession.getInstance().getUserInfo().getNickName());
        // Resuming refreshes the info screen, so row 1 picks up the new name.
        info.resume();
        TestEnv.await(() -> "大张".equals(value(activity, 1)));
    }

    @Test
    public void genderAndBirthdayArePickedAndSaved() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Row 3 is gender, showing male (男) at first.
        TestEnv.await(() -> "男".equals(value(activity, 3)));
        tap(activity, 3);
        // Choosing option index 1 shows female (女), which the server stores as "2".
        TestEnv.pickOption(1);
        TestEnv.await(() -> "女".equals(value(activity, 3)));
        assertEquals("2", user.get("gender").getAsString());

        // Row 4 opens a date dialog preset to 1990.
        tap(activity, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View v : views) {
            // updateDate months are zero-based, so (1991, 2, 8) is 8 March, shown and stored as
            // 1991-03-08.
            if (v instanceof DatePicker) {
                assertEquals(1990, ((DatePicker) v).getYear());
                ((DatePicker) v).updateDate(1991, 2, 8);
            }
        }
        // The dialog's confirm button is found by its text 确定.
        clickText(dialog, "确定");
        TestEnv.await(() -> "1991-03-08".equals(value(activity, 4)));
        assertEquals("1991-03-08", user.get("birthday").getAsString());
        assertEquals("1991-03-08", UserSession.getInstance().getUserInfo().getBirthday());
    }

    @Test
    public void theAreaRowIsOnlyForQianhaiUsersAndPicksAFloorAndArea() {
        // Collects area-change events; exactly one is expected after the area is confirmed.
        List<Object> events = new ArrayList<>();
        EventBus.getDefault().toObservable(OnBindAreaChangeEvent.class).subscribe(events::add);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // For this user, row 6 is the area binding row, showing building plus region.
        TestEnv.await(() -> "A座12层东区".equals(value(activity, 6)));
        assertEquals("区域信息绑定", title(activity, 6));
        // The tap is repeated inside the await until the address picker is the latest dialog.
        TestEnv.await(() -> {
            tap(activity, 6);
            return ShadowDialog.getLatestDialog() instanceof AddressPickerDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker building = dialog.findViewById(R.id.np_building);
        NumberPicker region = dialog.findViewById(R.id.np_region);
        assertEquals("A座12层", building.getDisplayedValues()[building.getValue()]);
        assertEquals("东区", region.getDisplayedValues()[region.getValue()]);
        // NumberPicker.setValue does not call the change listener, so the listener is invoked
        // through the shadow. It reloads the region choices for the new building, and index 1 then
        // reads 南区.
        building.setValue(1);
        shadowOf(building).getOnValueChangeListener().onValueChange(building, 0, 1);
        assertEquals("南区", region.getDisplayedValues()[1]);
        region.setValue(1);
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestEnv.await(() -> "A座15层南区".equals(value(activity, 6)));
        // The server stores the ids of the chosen building and region.
        assertEquals("a-15f", user.get("buildingId").getAsString());
        assertEquals("a-15f-south", user.get("regionId").getAsString());
        assertEquals("南区", UserSession.getInstance().getUserInfo().getRegionName());
        assertFalse(dialog.isShowing());
        assertEquals(1, events.size());

        // another enterprise's user, with no phone bound: no area row, the phone row binds one
        server.findUser("13900139000").addProperty("phone", "");
        TestEnv.login("13900139000", "yunfan2024");
        UserInfoActivity other = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestEnv.await(() -> "芳芳".equals(value(other, 1)));
        // Without the area row this user's list has 6 rows, positions 0 to 5.
        assertEquals(6, other.mRvUserInfo.getAdapter().getItemCount());
        assertEquals("未绑定", value(other, 5));
        tap(other, 5);
        assertEquals(BindPhoneActivity.class.getName(), TestEnv.nextStarted(other).getComponent().getClassName());
    }
}
