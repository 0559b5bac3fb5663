/*
 * Delayed second step of moving a selected channel into the other grid. It reads the window
 * position of otherGrid's last visible child and animates the snapshot there from the tapped
 * location, passing userGrid as the target grid. It then sets the tapped position as the selected
 * position on userAdapter.
 */
package com.syvotor.mj.activity.base;

import android.widget.ImageView;

import com.syvotor.mj.model.item.PositionedItem;

class ChannelMoveTask implements Runnable {

    final BaseChannelActivity activity;

    private final ImageView itemView;
    private final int[] location;
    private final PositionedItem item;
    private final int position;

    ChannelMoveTask(BaseChannelActivity paramChannelActivity, ImageView paramImageView, int[] paramArrayOfInt, PositionedItem paramPositionedItem, int paramInt) {
        activity = paramChannelActivity;
        itemView = paramImageView;
        location = paramArrayOfInt;
        item = paramPositionedItem;
        position = paramInt;
    }

    @Override
    public void run() {
        // Any exception is caught and dropped, for example when getChildAt returns null because no
        // child is laid out; the animation and the selection update are then skipped.
        try {
            int[] location1 = new int[2];
            activity.otherGrid.getChildAt(activity.otherGrid.getLastVisiblePosition()).getLocationInWindow(location1);
            activity.startMoveAnimation(itemView, location, location1, item, activity.userGrid);
            activity.userAdapter.setSelectedPosition(position);
        } catch (Exception e) {
        }
    }

}
