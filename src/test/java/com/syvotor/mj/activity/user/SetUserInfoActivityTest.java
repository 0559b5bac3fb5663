/*
 * Exercises SetUserInfoActivity under Robolectric with StubServer in three flows. The first edits
 * the name and age through WheelDialog. The second picks an avatar from the album through the
 * ImageStore provider. The third takes a photo that SetPortraitActivity crops before it is
 * uploaded. Each screen started for a result is built from the started intent, and its result is
 * handed back through answer in the order the screen launched them. Every test logs in first and
 * reads stored values back through pref.
 */
package com.syvotor.mj.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.binding.MediaStorage;
import com.syvotor.mj.activity.dialog.WheelDialog;
import com.syvotor.mj.model.UserProfile.UserProfileField;
import com.syvotor.mj.prefs.UserPrefs;
import com.syvotor.mj.tabs.UserCenterFragment;

import java.io.FileOutputStream;
import java.time.Duration;

import com.syvotor.mj.QueryOnlyProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Edit the profile through the wheel, and set the avatar from a photo, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SetUserInfoActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    private static String pref(UserProfileField field) {
        return UserPrefs.getInstance().getString(field.toString());
    }

    /** Hands the screen's started activity its result, as the system would. */
    private static void answer(Activity activity, int resultCode, Intent data) {
        // getNextStartedActivityForResult consumes the pending launch, so each call answers the
        // oldest unanswered request. receiveResult pairs the answer with that request's intent so
        // the screen's request code matches.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    @Test
    public void editTheProfileWithTheWheel() {
        Logins.logIn("lily", "lily123");
        ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
        tab.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserCenterFragment()).commit();
        tab.get().getSupportFragmentManager().executePendingTransactions();
        // The header TextView is kept so that the same view can be checked for the new name once
        // the tab resumes.
        TextView shownName = (TextView) tab.get().findViewById(R.id.uc_header_tv_nick_name);
        assertEquals("Lily", shownName.getText().toString());
        SetUserInfoActivity activity = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.set_user_info_et_name)).setText("Lily2");
        activity.findViewById(R.id.set_user_info_tv_age).performClick();
        // peek leaves the wheel's launch pending so that answer can consume it afterwards.
        Intent wheelIntent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        WheelDialog wheel = Robolectric.buildActivity(WheelDialog.class, wheelIntent).setup().get();
        // Confirms without moving the wheel. The result it sets is relayed to the profile screen,
        // which must then show the asserted age label and later save age_id "1".
        wheel.findViewById(R.id.wheel_iv_confirm).performClick();
        answer(activity, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
        assertEquals("18岁以下", ((TextView) activity.findViewById(R.id.set_user_info_tv_age)).getText().toString());
        activity.findViewById(R.id.set_user_info_tv_complete).performClick();
        assertTrue(Logins.waitFor(() -> activity.isFinishing()));
        assertEquals("Lily2", pref(UserProfileField.user_name));
        assertEquals("1", pref(UserProfileField.age_id));
        tab.pause().resume();
        assertEquals("Lily2", shownName.getText().toString());
        // Logging in again reloads the profile from StubServer, so these checks show the edit
        // reached the server, not only UserPrefs.
        Logins.logIn("lily", "lily123");
        assertEquals("Lily2", pref(UserProfileField.user_name));
        assertEquals("18岁以下", pref(UserProfileField.age));
    }

    /** The device's image store, as far as the album answer needs it: one picture's file path (none for 8). */
    public static class ImageStore extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds one value, so the screen's projection must name exactly one column,
            // because MatrixCursor rejects a row of any other length.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Media id 8 yields an empty cursor, which the second half of the album test uses as a
            // picture with no file path.
            if (!"8".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[] {"/sdcard/DCIM/picked.jpg"});
            }
            return cursor;
        }
    }

    @Test
    public void aPictureFromTheAlbumGoesToTheCropScreen() {
        // Registering ImageStore under MediaStore.AUTHORITY routes the screen's media content
        // queries to it.
        Robolectric.setupContentProvider(ImageStore.class, MediaStore.AUTHORITY);
        Logins.logIn("demo", "demo123");
        SetUserInfoActivity activity = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        activity.findViewById(R.id.set_user_info_iv_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_pic_source_tv_album).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        // Answering the pick with id 7 makes the screen look up the file path and, on finding one,
        // start the crop screen with it as pic_path.
        answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetPortraitActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/picked.jpg", crop.getStringExtra("pic_path"));
        // A picture the store has no row for opens no crop screen.
        activity.findViewById(R.id.set_user_info_iv_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_pic_source_tv_album).performClick();
        answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        // With an empty cursor for id 8, the screen starts no crop screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setTheAvatarFromAPhoto() throws Exception {
        Logins.logIn("demo", "demo123");
        SetUserInfoActivity activity = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        activity.findViewById(R.id.set_user_info_iv_portrait).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        source.findViewById(R.id.dialog_select_pic_source_tv_photograph).performClick();
        // The camera writes its photo where the screen asked.
        Uri output = shadowOf(activity).peekNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(activity, Activity.RESULT_OK, new Intent());
        Intent cropIntent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // visible() attaches the window, so the decor view gets a size and can be drawn below.
        SetPortraitActivity crop = Robolectric.buildActivity(SetPortraitActivity.class, cropIntent).setup().visible().get();
        // The photo fades in once loaded, from the screen's first frame on.
        assertTrue(Logins.waitFor(() -> ((ImageView) crop.findViewById(R.id.set_portrait_photo_view)).getDrawable()
                instanceof TransitionDrawable));
        View content = crop.getWindow().getDecorView();
        content.draw(new Canvas(Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888)));
        // Drawing one frame first and then advancing the main looper by a second lets the fade,
        // which starts from the first frame, play through before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View save = crop.findViewById(R.id.titlebar_right_btn_with_text_tv);
        ((View) save.getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The frame is an outline: the avatar is the photo that shows inside it.
        Bitmap saved = BitmapFactory.decodeFile(MediaStorage.getPortraitPath());
        // The centre pixel lies inside the outline, so it must stay close to the photo's red. Red
        // above 200 with green and blue below 60 leaves room for scaling and compression.
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
        // The crop result is relayed with null data, since the cropped image was already written
        // to the portrait path decoded above.
        answer(activity, Activity.RESULT_OK, null);
        activity.findViewById(R.id.set_user_info_tv_complete).performClick();
        assertTrue(Logins.waitFor(() -> activity.isFinishing()));
        // After completing, the avatar field must hold an upload URL on StubServer's local port,
        // with a numeric name and a jpg or png suffix. The stored value doubles as the failure
        // message.
        assertTrue(pref(UserProfileField.avatar), pref(UserProfileField.avatar).matches("http://127.0.0.1:\\d+/up/\\d+\\.(jpg|png)"));
    }
}
