/*
 * Edits which channels a user follows using two grids: a draggable grid of selected channels and a
 * grid of other channels. Tapping an item takes a snapshot of it and adds its data to the opposite
 * adapter. After a 50 ms delay a task is posted that animates the snapshot across. The first
 * getFixedUserCount selected items cannot be moved out. Both lists come from a ChannelCache in
 * startLoad and are written back to it in onDestroy.
 */
package com.syvotor.mj.activity.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.lib.views.NoCacheGridView;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.channel.EditableChannelAdapter;
import com.syvotor.mj.adapter.channel.FixedChannelAdapter;
import com.syvotor.mj.holder.ChannelViewHolder;
import com.syvotor.mj.model.manager.ChannelCache;
import com.syvotor.mj.model.item.PositionedItem;
import com.syvotor.mj.view.DragGrid;

import java.util.List;

public abstract class BaseChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The grids and adapters are package-visible so that ChannelMoveTask can reach them from its
     * posted Runnable.
     */
    NoCacheGridView otherGrid;
    DragGrid userGrid;

    FixedChannelAdapter otherAdapter;
    EditableChannelAdapter userAdapter;

    private List<PositionedItem> otherItems;
    private List<PositionedItem> userItems;
    /**
     * Supplies the initial lists and receives them again in saveChannels. It is created in
     * startLoad, so startLoad must run before prepareData and onDestroy.
     */
    private ChannelCache channelManager;

    /**
     * Checked first in onItemClick; while it is true, every tap on either grid is ignored.
     */
    boolean isAnimating;

    public BaseChannelActivity() {
        isAnimating = false;
    }

    /**
     * Used as the column count of both grids, and also passed to DragGrid's own setColumnCount.
     */
    protected abstract int getColumnCount();

    /**
     * Passed to userGrid.setMinPosition and used as the threshold in onItemClick. With a value of
     * 2, taps on selected positions 0 and 1 are ignored and position 2 is the first that can move.
     */
    protected abstract int getFixedUserCount();

    protected abstract ChannelCache createChannelCache();

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    protected abstract EditableChannelAdapter createUserAdapter();

    protected abstract FixedChannelAdapter createOtherAdapter();

    @Override
    public void startLoad() {
        // The lists returned by the cache become the adapters' item lists in prepareData.
        channelManager = createChannelCache();
        userItems = channelManager.getSelected();
        otherItems = channelManager.getUnselected();
    }

    @Override
    public void prepareViews() {
        userGrid = (DragGrid) findViewById(R.id.channel_user_gridview);
        otherGrid = (NoCacheGridView) findViewById(R.id.channel_other_gridview);
    }

    @Override
    public void prepareData() {
        userAdapter = createUserAdapter();
        userAdapter.setItems(userItems);
        userGrid.setAdapter(userAdapter);
        userGrid.setColumnCount(getColumnCount());
        userGrid.setNumColumns(getColumnCount());
        userGrid.setMinPosition(getFixedUserCount());

        otherAdapter = createOtherAdapter();
        otherAdapter.setItems(otherItems);
        otherGrid.setAdapter(otherAdapter);
        otherGrid.setNumColumns(getColumnCount());

        otherGrid.setOnItemClickListener(this);
        userGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View item, int selected, long itemIndex) {
        if (!isAnimating) {
            switch (adapterView.getId()) {
                case R.id.channel_user_gridview:
                    // the first fixed items cannot be moved out of the user grid
                    if (selected >= getFixedUserCount()) {
                        // It is the bitmap copy that flies, not the grid item itself.
                        ImageView snapshot = captureViewImage(item);
                        if (snapshot != null) {
                            TextView itemText = new ChannelViewHolder(item).getTitle();
                            // Window coordinates of the item's title text, used as the start point
                            // of the animation.
                            int[] initLocation = new int[2];
                            itemText.getLocationInWindow(initLocation);

                            // The model item at the tapped position is appended to otherAdapter as
                            // its last item.
                            PositionedItem targetItem = (PositionedItem) ((EditableChannelAdapter) adapterView.getAdapter()).getItem(selected);

                            // The flag is set before the item is added and the grid is notified,
                            // so the new last cell is drawn with the flag already in place.
                            otherAdapter.setShowLastItem(false);
                            otherAdapter.addItem(targetItem);
                            otherAdapter.notifyDataSetChanged();

                            // The 50 ms delay gives otherGrid time to lay out its new child, whose
                            // window position ChannelMoveTask reads as the end point.
                            new Handler().postDelayed(new ChannelMoveTask(this, snapshot, initLocation, targetItem, selected), 50L);
                        }
                    }
                    break;
                case R.id.channel_other_gridview:
                    // No fixed-count check applies here: any item in the other grid can be moved
                    // to the user grid.
                    ImageView snapshot = captureViewImage(item);

                    if (snapshot != null) {
                        TextView itemText = new ChannelViewHolder(item).getTitle();
                        int[] initLocation = new int[2];
                        itemText.getLocationInWindow(initLocation);

                        PositionedItem targetItem = (PositionedItem) ((FixedChannelAdapter) adapterView.getAdapter()).getItem(selected);

                        userAdapter.setShowLastItem(false);
                        userAdapter.addItem(targetItem);
                        userAdapter.notifyDataSetChanged();

                        // Uses the same 50 ms delay, but the item goes to userAdapter and
                        // ItemFlyRunnable carries out the move.
                        new Handler().postDelayed(new ItemFlyRunnable(this, snapshot, initLocation, targetItem, selected), 50L);
                    }
            }
        }
    }

    /**
     * Moves the snapshot into a new full-window overlay at its current window position, then plays
     * a 300 ms translation from initLocation to finalLocation. TranslateAnimation offsets are
     * added to the spot where the view is laid out. For example, from (40, 300) to (40, 900) moves
     * it 600 px down from that spot. DragAnimationListener receives the container, the view and
     * the target grid.
     */
    final void startMoveAnimation(View view, int[] initLocation, int[] finalLocation, PositionedItem item, GridView targetGrid) {
        int[] currentLocation = new int[2];
        view.getLocationInWindow(currentLocation);

        ViewGroup animContainer = createAnimContainer();
        View animatedView = attachToGroup(animContainer, view, currentLocation);

        TranslateAnimation animation = new TranslateAnimation(initLocation[0], finalLocation[0], initLocation[1], finalLocation[1]);
        animation.setDuration(300L);

        AnimationSet animationSet = new AnimationSet(true);
        // With fillAfter false, the view jumps back to its laid-out spot at the end instead of
        // staying at the final offset.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(animation);
        animatedView.startAnimation(animationSet);

        // The listener is attached after startAnimation. The animation only begins on the next
        // draw, so the listener still gets its start and end callbacks.
        animationSet.setAnimationListener(new DragAnimationListener(this, animContainer, animatedView, targetGrid));
    }

    /**
     * Adds the view to the group and positions it through left and top margins of LinearLayout
     * params. These margins take effect because createAnimContainer builds a LinearLayout.
     */
    private View attachToGroup(ViewGroup group, View view, int[] position) {
        int left = position[0];
        int top = position[1];
        group.addView(view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Each call adds a new full-size LinearLayout to the window's decor view, above the activity
     * content. This method never removes it; startMoveAnimation passes it to
     * DragAnimationListener.
     */
    private ViewGroup createAnimContainer() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        LinearLayout container = new LinearLayout(this);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(container);
        return container;
    }

    /**
     * Destroys any old cache first so the snapshot matches the view as it is drawn now. It then
     * copies the cache through Bitmap.createBitmap before caching is turned off again.
     */
    private ImageView captureViewImage(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap drawingCache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(drawingCache);
        return imageView;
    }

    /**
     * Writes the adapters' current lists, which include every move made on this screen, back into
     * the channel cache.
     */
    private void saveChannels() {
        channelManager.save();
        channelManager.saveSelected(userAdapter.getItems());
        channelManager.saveUnselected(otherAdapter.getItems());
    }

    @Override
    protected void onDestroy() {
        // Saving runs after super.onDestroy and reads both adapters, so it relies on prepareData
        // having created them.
        super.onDestroy();
        saveChannels();
    }
}
