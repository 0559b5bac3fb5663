/*
 * Checks that ChannelCache.merge, given a longer list from the server, adds each channel it has
 * not seen once to the unselected channels while keeping the known ones in place. With a default
 * count of 2, the first merge of 1, 3, 5 is expected to leave only 5 unselected. The second merge,
 * of 1, 2, 3, 5, 7, then adds 2 and 7 after it, giving [5, 2, 7].
 */
package com.syvotor.mj.model.manager;

import static org.junit.Assert.assertEquals;

import com.syvotor.mj.Screens;
import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.model.item.PositionedItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelCacheTest {

    /**
     * Builds Brand items that carry only an id, in the order given.
     */
    private static List<PositionedItem> channels(int... ids) {
        List<PositionedItem> channels = new ArrayList<PositionedItem>();
        for (int id : ids) {
            Brand channel = new Brand();
            channel.setValue(Brand.BrandKey.id, id);
            channels.add(channel);
        }
        return channels;
    }

    @Test
    public void channelsNewOnTheServerAreAddedOnceBesideTheKnownOnes() throws Exception {
        // Called first, as the Home tab tests also do in setup and teardown, so that channel state
        // left by another test does not take part in this merge.
        Screens.forgetChannels();
        // The anonymous subclass supplies its own storage keys and a default selected count of 2,
        // which decides how many of the first list become selected.
        ChannelCache cache = new ChannelCache() {
            protected String getSelectedKey() {
                return "test_selected";
            }

            protected String getUnselectedKey() {
                return "test_unselected";
            }

            protected int getDefaultCount() {
                return 2;
            }
        };
        cache.merge(channels(1, 3, 5));
        cache.merge(channels(1, 2, 3, 5, 7));
        List<Integer> unselected = new ArrayList<Integer>();
        for (PositionedItem channel : cache.getUnselected()) {
            unselected.add(channel.getInt(Brand.BrandKey.id));
        }
        assertEquals("[5, 2, 7]", unselected.toString());
    }
}
