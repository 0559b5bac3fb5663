/*
 * Tests the talent-circle screens against the stub server: the channel list and its editor, a
 * channel's topic list with its filters and search, posting a topic, a topic's comments, praise,
 * star and author page, reply threads, and emotion input. idle drains the main looper, and names
 * and tids read what a list shows. withListener finds title-bar buttons by the class of their
 * click listener. pickInWheel runs a WheelDialog and passes its result back, and photo writes a
 * small JPEG. openTopic waits for a topic to load, and comment scrolls to a comment row and
 * returns its holder. Child screens are built from the intent their parent recorded and answered
 * through receiveResult, so each step must follow the tap that started it.
 */
package com.syvotor.mj.activity.talentCircle;

import static com.syvotor.mj.Logins.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.view.MotionEvent;
import android.net.Uri;
import android.provider.MediaStore;
import com.syvotor.mj.activity.InsertProductActivity;
import com.syvotor.mj.model.ProductDetail;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import com.syvotor.mj.b.post.ReplyText;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.holder.talent.TopicDetailHolder;
import android.graphics.Bitmap;
import android.widget.AbsListView;
import com.ex.lib.view.wheel.WheelView;
import com.syvotor.mj.Logins;
import com.syvotor.mj.activity.dialog.WheelDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.widget.EditText;
import android.view.ViewGroup;
import com.ex.lib.ex.activity.ListActivityEx;
import com.syvotor.mj.model.ProductComment;
import java.time.Duration;
import org.robolectric.android.controller.ActivityController;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.ex.lib.ResourceIds;
import com.ex.lib.ex.instance.FragmentAdapter;

import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.MainActivity;
import com.syvotor.mj.model.item.Brand;
import com.ex.lib.preferences.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    static void idle() {
        // Runs every message already queued on the main looper, so posted layout and adapter work
        // is done before a view is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names of the channels a list shows (its rows bind Brands). */
    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items that are not Brands are skipped, so the list counts channels only.
            Object item = adapter.getItem(i);
            if (item instanceof Brand) {
                names.add(((Brand) item).getString(Brand.BrandKey.name));
            }
        }
        return names;
    }

    @Test
    public void theCircleTabShowsTheChannelsAndTheEditorKeepsTheirOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_talent_circle).performClick();
        // The pager is found by the library's shared id; item 2 of its fragment adapter is the
        // circle tab's page.
        ViewPager pager = (ViewPager) main.findViewById(ResourceIds.Ids.viewPager);
        View page = ((FragmentAdapter) pager.getAdapter()).getItem(2).getView();
        ListView list = (ListView) page.findViewById(R.id.pullListView);
        assertTrue(waitFor(() -> names(list.getAdapter()).size() == 6));
        assertEquals("[帮助中心, 护肤心得, 值得买, 赔付中心, 彩妆交流, 赚猫币]", names(list.getAdapter()).toString());
        // A channel opens its topics.
        list.performItemClick(list, list.getHeaderViewsCount() + 2, 0);
        Intent topics = shadowOf(main).getNextStartedActivity();
        assertEquals(TalentListActivity.class.getName(), topics.getComponent().getClassName());
        // The editor: a tap moves 帮助中心 out of the chosen channels, a drag reorders them; kept.
        page.findViewById(R.id.talent_circle_layout_add_circle).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<TalentChannelActivity> editor =
                Robolectric.buildActivity(TalentChannelActivity.class, intent).setup().visible();
        GridView user = (GridView) editor.get().findViewById(R.id.channel_user_gridview);
        GridView other = (GridView) editor.get().findViewById(R.id.channel_other_gridview);
        idle();
        // Tapping cell 0 moves the first channel out of the chosen ones. idleFor moves the clock
        // on a second so any delayed work after the move also runs.
        user.performItemClick(user.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A drag the system cancels leaves no floating copy and shows its cell again.
        ShadowWindowManagerImpl windows = Shadow.extract(editor.get().getSystemService(Context.WINDOW_SERVICE));
        // The window count is taken before the drag, since a floating copy would add a window.
        int shown = windows.getViews().size();
        View cell = user.getChildAt(1);
        float cx = cell.getLeft() + cell.getWidth() / 2f, cy = cell.getTop() + cell.getHeight() / 2f;
        user.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0));
        // The long click is called through the grid's listener between the down and the cancel, so
        // the drag starts without waiting for the system's long-press timeout.
        user.getOnItemLongClickListener().onItemLongClick(user, cell, 1, 0);
        user.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_CANCEL, cx, cy, 0));
        idle();
        assertEquals(shown, windows.getViews().size());
        assertEquals(View.VISIBLE, user.getChildAt(1).getVisibility());
        // Reorder: drag 护肤心得 onto the third cell.
        View first = user.getChildAt(0);
        View third = user.getChildAt(2);
        float x0 = first.getLeft() + first.getWidth() / 2f, y0 = first.getTop() + first.getHeight() / 2f;
        float x2 = third.getLeft() + third.getWidth() / 2f, y2 = third.getTop() + third.getHeight() / 2f;
        user.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        user.getOnItemLongClickListener().onItemLongClick(user, first, 0, 0);
        user.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        // The finger is held over the target for a second before the up event drops the cell
        // there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        user.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
        // The editor goes through pause, stop and destroy before the main screen gets its result,
        // and the list then shows the new order.
        editor.pause().stop().destroy();
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("[值得买, 赔付中心, 护肤心得, 彩妆交流, 赚猫币]", names(list.getAdapter()).toString());
        // As after a restart: a fresh store reads the saved choice.
        Object saved = new PreferenceStore(main, "sp_channel_talent").getObject("channel_talent_selected");
        List<String> savedNames = new ArrayList<String>();
        for (Object channel : (List<?>) saved) {
            savedNames.add(((Brand) channel).getString(Brand.BrandKey.name));
        }
        assertEquals("[值得买, 赔付中心, 护肤心得, 彩妆交流, 赚猫币]", savedNames.toString());
    }

    /** The topic ids a topic list shows. */
    static List<String> tids(ListActivityEx<ProductComment> activity) {
        List<String> tids = new ArrayList<String>();
        for (int i = 0; i < activity.getCount2(); i++) {
            // Only loaded items are read, up to getCount2.
            tids.add(activity.getItem2(i).getString(ProductComment.CommentField.tid));
        }
        return tids;
    }

    @Test
    public void aChannelListsItsTopicsAllOrDigestByTypeAndByKeyword() {
        Intent intent = new Intent().putExtra("channel_id", "4");
        TalentListActivity list = Robolectric.buildActivity(TalentListActivity.class, intent).setup().visible().get();
        assertTrue(waitFor(() -> list.getCount2() == 2));
        assertEquals("[280, 12]", tids(list).toString());
        assertEquals("护肤心得", ((TextView) list.findViewById(R.id.talent_channel_title_moduel_tv_title)).getText().toString());
        // Digest only: none here.
        list.digestRadio.setChecked(true);
        assertTrue(waitFor(() -> list.getCount2() == 0));
        list.allRadio.setChecked(true);
        assertTrue(waitFor(() -> list.getCount2() == 2));
        // The thread types are rows of the header; 求助 lists topic 12.
        ViewGroup types = (ViewGroup) list.findViewById(R.id.talent_beauty_header_layout_desp);
        // Four thread-type rows, with 求助 second, at child 1.
        assertEquals(4, types.getChildCount());
        TextView help = (TextView) types.getChildAt(1).findViewById(R.id.talent_circle_beauty_header_desp_tv);
        assertEquals("求助", help.getText().toString());
        help.performClick();
        // The type click only records its intent; the filter screen is built from it and lists
        // topic 12.
        TalentFilterActivity byType = Robolectric.buildActivity(TalentFilterActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        assertTrue(waitFor(() -> byType.getCount2() == 1));
        assertEquals("[12]", tids(byType).toString());
        // Search in the channel.
        list.findViewById(R.id.talent_beauty_header_iv_search).performClick();
        TalentSearchActivity search = Robolectric.buildActivity(TalentSearchActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        // Titled as the other search screens (the title bar's id is Integer.MAX_VALUE).
        ArrayList<View> title = new ArrayList<View>();
        search.findViewById(Integer.MAX_VALUE).findViewsWithText(title, search.getString(R.string.titlebar_search), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        ((EditText) search.findViewById(R.id.talent_search_et)).setText("保湿");
        // The keyword search starts a TalentFilterActivity, which lists topic 280 alone.
        search.findViewById(R.id.talent_search_tv_search).performClick();
        TalentFilterActivity found = Robolectric.buildActivity(TalentFilterActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().visible().get();
        assertTrue(waitFor(() -> found.getCount2() == 1));
        assertEquals("[280]", tids(found).toString());
    }

    /** The view whose click listener is of the given class (title-bar buttons have no ids). */
    static View withListener(View view, Class<?> type) {
        // Depth first: the first view in child order whose listener is an instance of the class. A
        // view with no listener never matches, and the result is null when nothing does.
        if (type.isInstance(shadowOf(view).getOnClickListener())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withListener(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks an entry in a wheel started by the activity and hands its result back. */
    static void pickInWheel(Activity activity, int position) {
        // Must come right after the tap that opened the wheel, since it takes the next started
        // intent.
        Intent wheelIntent = shadowOf(activity).getNextStartedActivity();
        WheelDialog wheel = Robolectric.buildActivity(WheelDialog.class, wheelIntent).setup().visible().get();
        WheelView wheelView = (WheelView) wheel.findViewById(R.id.wheel_view);
        // The entry is scrolled to the top, and after idle the scroll-idle callback is called by
        // hand so the wheel settles on it before confirm.
        wheelView.setSelectionFromTop(position, 0);
        idle();
        wheelView.onScrollStateChanged(wheelView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        wheel.findViewById(R.id.wheel_iv_confirm).performClick();
        shadowOf(activity).receiveResult(wheelIntent, Activity.RESULT_OK, shadowOf(wheel).getResultIntent());
    }

    static String photo(String name) throws Exception {
        // Files go in the app's cache directory; the path is returned.
        return photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    static String photo(File file) throws Exception {
        // mkdirs creates a missing parent, as for the camera output path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 JPEG at quality 90; only a decodable file is needed.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void aLevelThreeUserPostsATopicWithPhotosThatLeadsItsChannel() throws Exception {
        Logins.logIn("lily", "lily123");
        Intent intent = new Intent().putExtra("channel_id", "4");
        TalentListActivity list = Robolectric.buildActivity(TalentListActivity.class, intent).setup().visible().get();
        assertTrue(waitFor(() -> list.getCount2() == 2));
        // The button is found by its listener class, and the same view is pressed again after the
        // second login.
        View write = withListener(list.getWindow().getDecorView(), NewTopicClickListener.class);
        write.performClick();
        // The first user is refused by level, and no post screen is started.
        assertEquals("很抱歉， 用户等级低于3级时不能发布新话题", Logins.toastText());
        Logins.logIn("demo", "demo123");
        // After switching users, the same button starts the new-topic screen.
        write.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        TalentNewTopicActivity post = Robolectric.buildActivity(TalentNewTopicActivity.class, next).setup().visible().get();
        View submit = withListener(post.getWindow().getDecorView(), SubmitTopicClickListener.class);
        // With an empty title, submit is refused before anything else is checked.
        submit.performClick();
        assertEquals("请填写标题", Logins.toastText());
        post.titleEdit.setText("晒晒我的面霜");
        post.contentEdit.setText("用了一个月，很滋润");
        post.findViewById(R.id.talent_new_topic_layout_classify).performClick();
        // Wheel entry 2 is the 晒单 class.
        pickInWheel(post, 2);
        assertEquals("晒单", ((TextView) post.findViewById(R.id.talent_new_topic_tv_classify)).getText().toString());
        // Two photos from the album.
        post.findViewById(R.id.insert_resourse_tab_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_pic_source_tv_album).performClick();
        Intent album = shadowOf(post).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(photo("a.jpg"), photo("b.jpg")));
        // The album's result carries both file paths in one string list extra.
        shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("selcet_pic_paths", paths));
        submit.performClick();
        assertTrue(waitFor(post::isFinishing));
        assertEquals("发布成功", Logins.toastText());
        // The list reloads on the OK result, going from 2 topics to 3, with the new one first.
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> list.getCount2() == 3));
        ProductComment topic = list.getItem2(0);
        assertEquals("晒晒我的面霜", topic.getString(ProductComment.CommentField.subject));
        assertEquals(2, topic.getPictures().size());
        // A second topic within the same minute leads the first.
        write.performClick();
        Intent again = shadowOf(list).getNextStartedActivity();
        TalentNewTopicActivity second = Robolectric.buildActivity(TalentNewTopicActivity.class, again).setup().visible().get();
        second.titleEdit.setText("再晒一支精华");
        second.contentEdit.setText("也很好用");
        second.findViewById(R.id.talent_new_topic_layout_classify).performClick();
        pickInWheel(second, 2);
        withListener(second.getWindow().getDecorView(), SubmitTopicClickListener.class).performClick();
        assertTrue(waitFor(second::isFinishing));
        shadowOf(list).receiveResult(again, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> list.getCount2() == 4));
        assertEquals("再晒一支精华", list.getItem2(0).getString(ProductComment.CommentField.subject));
    }

    static TopicDetailActivity openTopic(String tid) {
        Intent intent = new Intent().putExtra("topic_id", tid);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().visible().get();
        // topic is set once the detail has loaded, so callers can read its header.
        assertTrue(waitFor(() -> topic.topic != null));
        return topic;
    }

    /** The holder of a loaded comment row. */
    static TopicDetailHolder comment(TopicDetailActivity activity, int position) {
        ListView list = activity.listView;
        // The row is scrolled into view and laid out first. Its child index is the header count
        // plus the position minus the first visible position, and the holder is that row's tag.
        list.setSelection(list.getHeaderViewsCount() + position);
        idle();
        return (TopicDetailHolder) list.getChildAt(list.getHeaderViewsCount() + position
                - list.getFirstVisiblePosition()).getTag();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aTopicShowsItsCommentsTakesCommentsPraiseAndTheStarAndOpensItsAuthor() throws Exception {
        Logins.logIn("demo", "demo123");
        // A help topic opens the same way.
        TopicDetailActivity help = openTopic("5");
        assertEquals("用户协议", text(help.topicHeader.getTitle()));
        TopicDetailActivity topic = openTopic("13");
        assertEquals("晒单：团购入手的防晒", text(topic.topicHeader.getTitle()));
        assertEquals(1, topic.getCount2());
        assertEquals("在哪里团的？求链接", text(comment(topic, 0).getContentText()));
        // Praise the topic and the comment: both counts rise.
        TimeModuleHolder counts = topic.topicHeader.getProductInfo();
        assertEquals("2", text(counts.getGoodNumberText()));
        counts.getGoodIcon().performClick();
        // The count rises at once, without waiting for the request.
        assertEquals("3", text(counts.getGoodNumberText()));
        assertTrue(waitFor(() -> !topic.isItemEnabled(3))); // the praise's request has ended
        TimeModuleHolder commentCounts = comment(topic, 0).getProductHolder();
        commentCounts.getGoodIcon().performClick();
        assertEquals("1", text(commentCounts.getGoodNumberText()));
        // A text comment joins the list.
        ((EditText) topic.findViewById(R.id.input_et_content)).setText("我也想要");
        topic.findViewById(R.id.input_tv_btn).performClick();
        assertTrue(waitFor(() -> topic.getCount2() == 2));
        assertEquals("我也想要", text(comment(topic, 1).getContentText()));
        // One photo from the camera, uploaded first.
        EditText input = (EditText) topic.findViewById(R.id.input_et_content);
        // The add button opens the attachment bar; its picture entry opens the same source dialog
        // as the editor.
        topic.findViewById(R.id.input_iv_add).performClick();
        topic.findViewById(R.id.input_layout_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_pic_source_tv_photograph).performClick();
        Intent camera = shadowOf(topic).getNextStartedActivity();
        // The photo is written at the capture intent's output path before the result is delivered
        // with empty data.
        photo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(topic).receiveResult(camera, Activity.RESULT_OK, new Intent());
        input.setText("看图");
        topic.findViewById(R.id.input_tv_btn).performClick();
        assertTrue(waitFor(() -> topic.getCount2() == 3));
        // The third comment carries the one uploaded picture.
        assertEquals(1, topic.getItem2(2).getPictures().size());
        // One product, found by name.
        topic.findViewById(R.id.input_iv_add).performClick();
        topic.findViewById(R.id.input_layout_add_product).performClick();
        Intent pick = shadowOf(topic).getNextStartedActivity();
        InsertProductActivity search = Robolectric.buildActivity(InsertProductActivity.class, pick).setup().visible().get();
        ((EditText) search.findViewById(R.id.makup_product_search_et_input)).setText("精华");
        search.findViewById(R.id.makup_product_search_tv_search).performClick();
        assertTrue(waitFor(() -> search.getCount2() > 0));
        String product = search.getItem2(0).getString(ProductDetail.ProductDetailField.product_id);
        // The item click passes a null view at the first row's position, and the picker's result
        // intent is handed to the topic.
        search.listView.performItemClick(null, search.listView.getHeaderViewsCount(), 0);
        shadowOf(topic).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        input.setText("同款");
        topic.findViewById(R.id.input_tv_btn).performClick();
        assertTrue(waitFor(() -> topic.getCount2() == 4));
        assertEquals(product, topic.getItem2(3).getProduct().getString(ProductDetail.ProductDetailField.product_id));
        // The server kept both praises.
        TopicDetailActivity again = openTopic("13");
        assertEquals("3", text(again.topicHeader.getProductInfo().getGoodNumberText()));
        assertEquals("1", text(comment(again, 0).getProductHolder().getGoodNumberText()));
        // The star.
        withListener(topic.getWindow().getDecorView(), ReportThreadClickListener.class).performClick();
        assertTrue(waitFor(() -> "收藏成功".equals(Logins.toastText())));
        // The author's page lists their topics.
        topic.findViewById(R.id.talent_topic_detail_header_layout_user).performClick();
        TalentUserActivity author = Robolectric.buildActivity(TalentUserActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().visible().get();
        assertTrue(waitFor(() -> author.getCount2() == 2));
        assertEquals("[280, 13]", tids(author).toString());
        // Its header is the author alone, no blank topic card.
        View header = author.listView.getChildAt(author.listView.getHeaderViewsCount() - 1);
        assertEquals("小美", ((TextView) header.findViewById(R.id.moduel_user_info_tv_user_name)).getText().toString());
        assertEquals(null, header.findViewById(R.id.topic_item_title_tv));
        assertEquals(null, header.findViewById(R.id.topic_item_layout_product));
    }

    @Test
    public void theReplyPreviewOpensTheCommentsRepliesAndAReplyShowsUnderIt() {
        Logins.logIn("tom", "tom123");
        TopicDetailActivity topic = openTopic("13");
        ListView replies = comment(topic, 0).getRepliesList();
        assertEquals(View.VISIBLE, replies.getVisibility());
        replies.performItemClick(replies.getChildAt(0), 0, 0);
        // The reply preview's click is recorded on the application rather than on the topic
        // activity, so the intent is read from there.
        TopicReplyDetailActivity detail = Robolectric.buildActivity(TopicReplyDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        assertTrue(waitFor(() -> detail.getCount2() == 1));
        ((EditText) detail.findViewById(R.id.input_et_content)).setText("同问");
        detail.findViewById(R.id.input_tv_btn).performClick();
        assertTrue(waitFor(() -> detail.getCount2() == 2));
        assertEquals("回复成功", Logins.toastText());
        // The new reply leads the thread as the poster's name, a colon and the text. Under the
        // comment it is item 1, after the reply already there.
        assertEquals("阿Tom：同问", detail.getItem2(0).getText().toString());
        // Under the comment in the topic, too.
        TopicDetailActivity again = openTopic("13");
        ListView shown = comment(again, 0).getRepliesList();
        assertEquals("阿Tom：同问", ((ReplyText) shown.getAdapter().getItem(1)).getText().toString());
    }

    /** The drawable ids of the emotion images a text carries. */
    static List<Integer> images(CharSequence text) {
        List<Integer> ids = new ArrayList<Integer>();
        for (DynamicDrawableSpan span : ((Spanned) text).getSpans(0, text.length(), DynamicDrawableSpan.class)) {
            // Each image span's drawable is read back as the resource id it was created from.
            ids.add(shadowOf(span.getDrawable()).getCreatedFromResId());
        }
        return ids;
    }

    @Test
    public void aPickedEmotionShowsAsItsImageInTheInputAndInThePostedComment() {
        Logins.logIn("demo", "demo123");
        TopicDetailActivity topic = openTopic("12");
        assertTrue(waitFor(() -> topic.getCount2() == 2));
        topic.findViewById(R.id.input_iv_emotion).performClick();
        idle();
        // One page of 27 from the raw table, then the delete cell.
        ViewPager pager = (ViewPager) topic.findViewById(R.id.input_viewpager_emotion);
        // One page with 28 cells: 27 emotions, then the delete cell at index 27.
        assertEquals(1, pager.getAdapter().getCount());
        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.emotion_gv);
        assertEquals(28, grid.getAdapter().getCount());
        // Cell 1 inserts its tag text into the input and shows it as the emotion_01 image.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        EditText input = (EditText) topic.findViewById(R.id.input_et_content);
        assertEquals("[e]大笑[/e]", input.getText().toString());
        assertEquals("[" + R.drawable.emotion_01 + "]", images(input.getText()).toString());
        topic.findViewById(R.id.input_tv_btn).performClick();
        assertTrue(waitFor(() -> topic.getCount2() == 3));
        CharSequence posted = comment(topic, 2).getContentText().getText();
        assertEquals("[" + R.drawable.emotion_01 + "]", images(posted).toString());
        // Delete at the end removes the last emotion whole, also when it was picked first.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        input.setSelection(0);
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        input.setSelection(input.length());
        grid.performItemClick(grid.getChildAt(27), 27, 0);
        assertEquals("[e]害羞[/e]", input.getText().toString());
    }
}
