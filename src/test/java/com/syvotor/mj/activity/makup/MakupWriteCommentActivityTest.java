/*
 * Exercises the review editor end to end against the stub server. tapText presses a title-bar
 * button found by its text, and takePhoto answers the camera intent by writing a PNG to the output
 * path it names. writeFrom opens the editor from a loaded product page, and reviewFrom posts a
 * short review for a given wheel entry and typed channel. Results are checked on screen, in what
 * the server stored through newestReview, and in the user's feed through ServerReads. Child
 * screens are built from the intent the editor recorded and answered with receiveResult, so each
 * step needs the intent of the tap just before it.
 */
package com.syvotor.mj.activity.makup;

import static com.syvotor.mj.Logins.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ex.lib.view.wheel.WheelView;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.Screens;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.InsertProductActivity;
import com.syvotor.mj.activity.dialog.WheelDialog;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.entity.CommentQuery;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MakupWriteCommentActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    static void tapText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if no view carries the text; otherwise the first match in traversal
        // order is used.
        View view = found.get(0);
        // A title bar button listens on the layout around its text.
        while (!view.isClickable()) {
            // The climb stops at the first clickable ancestor, and that is the view performClick
            // goes to.
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Takes a photo: the camera writes a picture to the path the capture intent names. */
    static void takePhoto(MakupWriteCommentActivity editor) throws Exception {
        // The picture tab opens a source dialog, and its photograph entry starts the capture
        // intent read below.
        editor.findViewById(R.id.insert_resourse_tab_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_pic_source_tv_photograph).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 40 by 30 red bitmap; its only job is to be a picture that decodes.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The file is written before receiveResult, so a picture is already at the promised path
        // when the editor handles the result.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data intent is null, so the editor has to use the output path it put into
        // EXTRA_OUTPUT.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Taps "write a review" on a product's loaded page: the intent of the editor it starts. */
    static Intent writeFrom(MakupCommentActivity product) {
        // The product page must have shown at least one review before the header button is
        // pressed. Product 3 starts with one, which is why the first test later expects 2.
        assertTrue(waitFor(() -> product.getCount2() > 0));
        product.findViewById(R.id.makup_comment_header_layout_write_comment).performClick();
        return shadowOf(product).getNextStartedActivity();
    }

    @Test
    public void aReviewWithPhotosAndAProductShowsOnTheProductAndTheUser() throws Exception {
        Logins.logIn("demo", "demo123");
        MakupCommentActivity product = MakupCommentActivityTest.open("3");
        Intent writeIntent = writeFrom(product);
        MakupWriteCommentActivity editor = Screens.start(MakupWriteCommentActivity.class, writeIntent);

        // Too short a text is refused.
        ((EditText) editor.findViewById(R.id.write_comment_et_content)).setText("很好用");
        // Three characters get the refusal toast, and the editor stays open for the next attempt.
        tapText(editor, "发布");
        assertEquals("\u70b9\u8bc4\u5b57\u6570\u4e0d\u80fd\u4f4e\u4e8e15\u4e2a\u5b57", Logins.toastText());

        StringBuilder text = new StringBuilder();
        // Eighty repeated sentences make a text far over the minimum, and long enough to need more
        // than five lines in the review row.
        for (int i = 0; i < 80; i++) {
            text.append("第").append(i).append("天：质地清爽，吸收很快，防晒效果一直很稳定。");
        }
        ((EditText) editor.findViewById(R.id.write_comment_et_content)).setText(text);
        // ratingView is set directly rather than by touch.
        editor.ratingView.setRating(8);
        // A choice label is pressed by its text; it shows again later in the review row as the
        // chosen option.
        tapText(editor, "发货慢");

        // The purchase source from the wheel: the first entry after "all websites" is 天猫.
        editor.findViewById(R.id.write_comment_layout_pull_down_selector).performClick();
        Intent wheelIntent = shadowOf(editor).getNextStartedActivity();
        // The wheel is confirmed at its initial entry, and its result intent is passed back to the
        // editor under the wheel's own request.
        WheelDialog wheel = Robolectric.buildActivity(WheelDialog.class, wheelIntent).setup().visible().get();
        wheel.findViewById(R.id.wheel_iv_confirm).performClick();
        shadowOf(editor).receiveResult(wheelIntent, Activity.RESULT_OK, shadowOf(wheel).getResultIntent());
        assertEquals("天猫", ((TextView) editor.findViewById(R.id.pull_down_selector_tv_title)).getText().toString());

        // Two photos here become the two pictures counted on the posted review.
        takePhoto(editor);
        takePhoto(editor);

        // One related product, found by keyword.
        editor.findViewById(R.id.insert_resourse_tab_product).performClick();
        Intent insertIntent = shadowOf(editor).getNextStartedActivity();
        InsertProductActivity insert = Robolectric.buildActivity(InsertProductActivity.class, insertIntent).setup().visible().get();
        ((EditText) insert.findViewById(R.id.makup_product_search_et_input)).setText("兰蔻");
        insert.findViewById(R.id.makup_product_search_tv_search).performClick();
        assertTrue(waitFor(() -> insert.getCount2() > 0));
        // The first result's id is read before the row is clicked, to compare with the
        // related_product_id the server stores.
        String related = insert.getItem2(0).getString(ProductDetail.ProductDetailField.product_id);
        // The first result row follows the header views; its child and position both equal the
        // header count.
        insert.listView.performItemClick(insert.listView.getChildAt(insert.listView.getHeaderViewsCount()),
                insert.listView.getHeaderViewsCount(), 0);
        shadowOf(editor).receiveResult(insertIntent, Activity.RESULT_OK, shadowOf(insert).getResultIntent());

        tapText(editor, "发布");
        // Publishing finishes the editor only when it succeeds, so the wait is on isFinishing and
        // the success toast is read after it.
        assertTrue(waitFor(() -> editor.isFinishing()));
        assertEquals("发布成功", Logins.toastText());
        // The product page gets an OK result for the editor's intent and reloads, going from 1
        // review to 2.
        shadowOf(product).receiveResult(writeIntent, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> product.getCount2() == 2));
        // The new review leads the product's reviews: its source, choices and both photos; the long
        // text shows five lines until "read all" expands it.
        View row = MakupCommentActivityTest.row(product, 0);
        assertEquals("天猫", MakupCommentActivityTest.text(row, R.id.makup_comment_item_all_tv_buy_source));
        assertEquals("发货慢", MakupCommentActivityTest.text(row, R.id.makup_comment_item_all_tv_comment_express));
        assertEquals(2, product.getItem2(0).getComment().getPictures().size());
        TextView content = (TextView) row.findViewById(R.id.makup_comment_item_all_tv_content);
        assertEquals(5, content.getMaxLines());
        row.findViewById(R.id.makup_comment_item_all_tv_check_more).performClick();
        // The row is looked up again after the tap. The expanded text has no line limit, and the
        // read-all button is gone.
        row = MakupCommentActivityTest.row(product, 0);
        content = (TextView) row.findViewById(R.id.makup_comment_item_all_tv_content);
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals(View.GONE, row.findViewById(R.id.makup_comment_item_all_tv_check_more).getVisibility());
        // The wheel's website went out as the website, with the related product.
        JSONObject sent = newestReview();
        // The first website entry is stored as from_website "1", and from_store stays empty
        // because a website was chosen.
        assertEquals("1", sent.getString("from_website"));
        assertEquals("", sent.getString("from_store"));
        assertEquals(related, sent.getString("related_product_id"));
        // And the user's own reviews show it under the reviewed product.
        JSONObject mine = new JSONObject(ServerReads.read(ApiRequests.listFeed(0, 20))).getJSONArray("data").getJSONObject(0);
        assertEquals(text.toString(), mine.getString("content"));
        assertEquals("资生堂 新艳阳夏臻效水动力防护乳 SPF50+", mine.getString("product_title"));
    }

    static JSONObject newestReview() throws Exception {
        // The last element of the server's reviews array is the one stored most recently. An empty
        // array would make index -1 throw.
        JSONArray reviews = new JSONObject(StubServer.data()).getJSONArray("reviews");
        return reviews.getJSONObject(reviews.length() - 1);
    }

    /** Reviews product 3 as bought at the wheel's entry, with the text typed beside it. */
    static void reviewFrom(int item, String typed) {
        // Each call opens product 3 afresh, so the reviews pile up on the same product.
        MakupWriteCommentActivity editor = Screens.start(MakupWriteCommentActivity.class,
                writeFrom(MakupCommentActivityTest.open("3")));
        ((EditText) editor.findViewById(R.id.write_comment_et_content)).setText("质地清爽，吸收很快，防晒效果很稳定。");
        editor.findViewById(R.id.write_comment_layout_pull_down_selector).performClick();
        // The wheel's intent is answered directly with a result naming the entry position, without
        // building the wheel.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("wheel_item", item));
        // channelEdit holds the typed store or website that the last two entries ask for.
        editor.channelEdit.setText(typed);
        tapText(editor, "发布");
        assertTrue(waitFor(() -> editor.isFinishing()));
    }

    @Test
    public void typedStoresAndWebsitesAreFoundUnderTheLastTwoEntries() throws Exception {
        Logins.logIn("demo", "demo123");
        // The wheel's last entry takes the typed text as the store, the one before it as the website.
        reviewFrom(7, "万象城专柜");
        JSONObject sent = newestReview();
        assertEquals("万象城专柜", sent.getString("from_store"));
        assertEquals("", sent.getString("from_website"));
        reviewFrom(6, "小红书福利社");
        assertEquals("小红书福利社", newestReview().getString("from_website"));
        MakupCommentActivity product = MakupCommentActivityTest.open("3");
        // Three reviews: the one product 3 starts with plus the two just posted.
        assertTrue(waitFor(() -> product.getCount2() == 3));
        String[] bought = {"小红书福利社", "万象城专柜"};
        // bought[item - 6] maps entry 6 to the typed website and entry 7 to the typed store.
        // Filtering on each entry should leave exactly the review bought there.
        for (int item = 6; item <= 7; item++) {
            // The old list is kept so the wait ends only when a new one replaces it. In the second
            // pass the count is already 1 from the first filter, so the count alone would pass on
            // stale data.
            List<CommentQuery> before = product.getData();
            product.findViewById(R.id.makup_comment_floating_bar_layout_by_website).performClick();
            shadowOf(product).receiveResult(shadowOf(product).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("wheel_item", item));
            assertTrue(waitFor(() -> product.getData() != before && product.getCount2() == 1));
            assertEquals(bought[item - 6], MakupCommentActivityTest.text(MakupCommentActivityTest.row(product, 0),
                    R.id.makup_comment_item_all_tv_buy_source));
        }
    }

    @Test
    public void aReviewWithoutAPurchaseSourceIsNotSent() throws Exception {
        Logins.logIn("demo", "demo123");
        // Built without an intent, and with no source chosen, so publishing is refused before
        // anything is sent.
        MakupWriteCommentActivity editor = Robolectric.buildActivity(MakupWriteCommentActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.write_comment_et_content)).setText("质地清爽，吸收很快，防晒效果很稳定。");
        tapText(editor, "发布");
        assertEquals("\u8bf7\u9009\u62e9\u6765\u6e90", Logins.toastText());
        // Nothing went out: the user's reviews on the server are the two of the seed.
        assertEquals(2, new JSONObject(ServerReads.read(ApiRequests.listFeed(0, 20))).getJSONArray("data").length());
    }

    @Test
    public void aReviewTakesAtMostNinePhotos() throws Exception {
        // No login here: adding photos alone is tested.
        MakupWriteCommentActivity editor = Robolectric.buildActivity(MakupWriteCommentActivity.class).setup().get();
        for (int i = 0; i < 9; i++) {
            takePhoto(editor);
        }
        // Nine photos and no add cell; the picture tab refuses a tenth before any picker opens.
        GridView pics = (GridView) editor.findViewById(R.id.insert_resource_gv_pics);
        assertEquals(9, pics.getAdapter().getCount());
        // With nine photos the last cell is a photo, not the "add" item.
        assertFalse(pics.getAdapter().getItem(8).equals("add"));
        editor.findViewById(R.id.insert_resourse_tab_pic).performClick();
        // The tenth attempt is refused by a toast, and no picker or camera intent is started.
        assertEquals("最多只能添加9张图片", Logins.toastText());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void theLastWebsitesAreChoicesAndTheTypeInEntriesAskForText() {
        Logins.logIn("demo", "demo123");
        MakupWriteCommentActivity editor = Robolectric.buildActivity(MakupWriteCommentActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.write_comment_et_content)).setText("质地清爽，吸收很快，防晒效果很稳定。");
        View channel = editor.findViewById(R.id.write_comment_et_channel);
        // Entries 4 and 5 are named websites and keep the channel field hidden, while 7 and 6 show
        // it. Going from 7 to 6 checks that the field stays visible between the two type-in
        // entries.
        int[] items = {4, 5, 7, 6};
        String[] names = {"丝芙兰", "乐蜂网", "实体店", "其他网站"};
        int[] shown = {View.GONE, View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < items.length; i++) {
            editor.findViewById(R.id.write_comment_layout_pull_down_selector).performClick();
            Intent wheelIntent = shadowOf(editor).getNextStartedActivity();
            shadowOf(editor).receiveResult(wheelIntent, Activity.RESULT_OK, new Intent().putExtra("wheel_item", items[i]));
            assertEquals(names[i], ((TextView) editor.findViewById(R.id.pull_down_selector_tv_title)).getText().toString());
            // The entry's name is the assertion message, so a failure shows which entry was wrong.
            assertEquals(names[i], shown[i], channel.getVisibility());
        }
        // Another website, with nothing typed, is asked for.
        tapText(editor, "发布");
        // The last choice is entry 6 with the channel field empty, so publishing is refused with a
        // toast.
        assertEquals("\u8bf7\u586b\u5199\u7f51\u7ad9", Logins.toastText());
    }
}
