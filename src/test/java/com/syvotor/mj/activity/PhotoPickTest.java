/*
 * Walks the picture picking of the comment editor: the album path through PhotoAlbumActivity and
 * PhotoSelectActivity over a fake image store, the camera path through a capture intent, and then
 * PhotoViewerActivity's page counter. Robolectric starts no activity on its own, so each started
 * intent is taken with getNextStartedActivity and built by hand. Each result is handed back with
 * receiveResult in the same order a device would deliver it.
 */
package com.syvotor.mj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.makup.MakupWriteCommentActivity;
import com.syvotor.mj.b.post.CommentPicture;

import java.util.ArrayList;

import com.syvotor.mj.QueryOnlyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {

    /** The device's image store: two pictures in one camera folder. */
    public static class Images extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever projection the caller asked for. Each row has four values,
            // and MatrixCursor throws if the projection's length differs.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Picture b has the larger id and comes first; both rows name the same Camera folder.
            cursor.addRow(new Object[] {"2", "b.jpg", "/sdcard/DCIM/Camera/b.jpg", "Camera"});
            cursor.addRow(new Object[] {"1", "a.jpg", "/sdcard/DCIM/Camera/a.jpg", "Camera"});
            return cursor;
        }
    }

    /** Taps the view that shows the text, such as a title bar button. */
    static void tapText(Activity activity, String text) {
        ArrayList<android.view.View> found = new ArrayList<android.view.View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first matching view; when nothing shows the text, get(0) throws.
        found.get(0).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumAndCameraPicturesJoinTheReviewAndShowFullScreen() throws Exception {
        // Registered under MediaStore's authority, so the app's image queries reach Images.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        MakupWriteCommentActivity editor = Robolectric.buildActivity(MakupWriteCommentActivity.class).setup().visible().get();

        // Album: pick the first picture of the only folder, confirm on both album screens.
        editor.findViewById(R.id.insert_resourse_tab_pic).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        source.findViewById(R.id.dialog_select_pic_source_tv_album).performClick();
        Intent albumIntent = shadowOf(editor).getNextStartedActivity();
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, albumIntent).setup().visible().get();
        idle();
        ListView albums = album.listView;
        // Taps the only folder row.
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        Intent selectIntent = shadowOf(album).getNextStartedActivity();
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, selectIntent).setup().visible().get();
        idle();
        // Both pictures of the folder are counted.
        assertEquals("2", ((TextView) select.findViewById(R.id.photo_select_tv_count)).getText().toString());
        ListView grid = select.listView;
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("1", ((TextView) select.findViewById(R.id.photo_select_tv_pick_count)).getText().toString());
        tapText(select, "完成");
        // Passes the select screen's result back to the album by hand; the next steps do the same
        // for the editor.
        shadowOf(album).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        tapText(album, "完成");
        shadowOf(editor).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        GridView pics = (GridView) editor.findViewById(R.id.insert_resource_gv_pics);
        // The newest picture, then the add cell.
        assertEquals(2, pics.getAdapter().getCount());
        // The first cell is b, the first row the store returned.
        assertEquals("/sdcard/DCIM/Camera/b.jpg", pics.getAdapter().getItem(0));

        // Camera: the capture intent writes to the path it names.
        editor.findViewById(R.id.insert_resourse_tab_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_pic_source_tv_photograph).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The result carries no data; the test expects the editor to add the path it named in
        // EXTRA_OUTPUT.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(3, pics.getAdapter().getCount());
        // The new picture goes after b and before the add cell, giving 3 cells.
        assertEquals(output.getPath(), pics.getAdapter().getItem(1));

        // Full screen: the viewer counts its pages.
        ArrayList<CommentPicture> shown = new ArrayList<CommentPicture>();
        for (int i = 0; i < 3; i++) {
            CommentPicture picture = new CommentPicture();
            // Any URL serves here, because the viewer is checked only for its page count.
            picture.put(CommentPicture.CommentPictureField.url, "file:///sdcard/" + i + ".jpg");
            shown.add(picture);
        }
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class,
                new Intent().putExtra("pic_urls", shown)).setup().visible().get();
        TextView page = (TextView) viewer.findViewById(R.id.photo_viewer_tv_page);
        assertEquals("1/3", page.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.photo_viewer_view_pager)).setCurrentItem(2);
        // Idling runs the pager's page change, which updates the counter to 3 of 3.
        idle();
        assertEquals("3/3", page.getText().toString());
    }
}
