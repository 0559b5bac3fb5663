/*
 * Keeps a channel list split into selected and unselected items, loading both lists from
 * ChannelTalentPrefs on construction and writing them back through putObject. Subclasses supply
 * the two storage keys and how many items start selected. merge reconciles a freshly received list
 * with the stored one. On first run it splits that list by the default count. Otherwise it copies
 * remote fields onto local items with matching ids and appends unknown ids to the unselected list,
 * and in both cases it then persists. Items are matched and sorted by the value read with the
 * BrandKey.id key, whatever their subclass.
 */
package com.syvotor.mj.model.manager;

import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.model.item.PositionedItem;
import com.syvotor.mj.prefs.ChannelTalentPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 栏目缓存
 */
public abstract class ChannelCache {

    public static final int UNSELECTED = 0;

    public static final int SELECTED = 1;

    protected List<PositionedItem> selectedItems;

    protected List<PositionedItem> unselectedItems;

    private ChannelTalentPrefs cacheStore;

    /**
     * These counters start at zero on every construction, even when the lists were loaded from
     * prefs.
     */
    private int selectedOrder = 0;

    /**
     * Counts every addSelected and addUnselected call, so unselected positions continue after the
     * selected ones. For example, after three selected additions the next unselected item gets
     * position 4 and index 1.
     */
    private int order = 0;

    private int unselectedOrder = 0;

    public ChannelCache() {
        load();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        cacheStore = ChannelTalentPrefs.getInstance();
        selectedItems = (List<PositionedItem>) cacheStore.getObject(getSelectedKey());
        unselectedItems = (List<PositionedItem>) cacheStore.getObject(getUnselectedKey());
        // Only a missing selected list triggers this, and both lists are then replaced by empty
        // ones even if an unselected list was stored.
        if (selectedItems == null) {
            selectedItems = new ArrayList<PositionedItem>();
            unselectedItems = new ArrayList<PositionedItem>();
        }
    }

    protected void addSelected(PositionedItem item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<PositionedItem>();
        }
        ++selectedOrder;
        ++order;
        // A selected item gets the same value for position and index: its 1-based rank among
        // selected additions.
        item.setPosition(selectedOrder);
        item.setIndex(selectedOrder);
        item.setFlag(SELECTED);
        selectedItems.add(item);
    }

    protected void addUnselected(PositionedItem item) {
        if (unselectedItems == null) {
            unselectedItems = new ArrayList<PositionedItem>();
        }
        ++unselectedOrder;
        ++order;
        item.setPosition(order);
        item.setIndex(unselectedOrder);
        item.setFlag(UNSELECTED);
        unselectedItems.add(item);
    }

    /**
     * Calls commit on the store for each of the two keys, while persist and
     * saveSelected/saveUnselected only call putObject.
     */
    public void save() {
        cacheStore.commit(getSelectedKey());
        cacheStore.commit(getUnselectedKey());
    }

    protected abstract String getSelectedKey();

    protected abstract String getUnselectedKey();

    protected abstract int getDefaultCount();

    public List<PositionedItem> getSelected() {
        return selectedItems;
    }

    public List<PositionedItem> getUnselected() {
        return unselectedItems;
    }

    /**
     * Stores the given list under the selected key without replacing selectedItems in memory.
     */
    public void saveSelected(List<PositionedItem> selected) {
        ChannelTalentPrefs.getInstance().putObject(getSelectedKey(), selected);
    }

    public void saveUnselected(List<PositionedItem> unselected) {
        ChannelTalentPrefs.getInstance().putObject(getUnselectedKey(), unselected);
    }

    protected void persist() {
        saveSelected(selectedItems);
        saveUnselected(unselectedItems);
    }

    /**
     * Returns true if any item's id equals the given one, with two null ids counting as equal; an
     * empty list gives false.
     */
    private static boolean containsId(List<PositionedItem> items, Integer id) {
        for (PositionedItem item : items) {
            Integer itemId = item.getInt(Brand.BrandKey.id);
            if (itemId == null ? id == null : itemId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public void merge(List<PositionedItem> remains) {
        // Empty local state is treated as a first run: the first getDefaultCount remote items
        // become selected and the rest unselected, in the given order. With a default of 8 and 10
        // remote items, items 0 to 7 get positions 1 to 8 and items 8 and 9 get positions 9 and
        // 10.
        boolean localEmpty = selectedItems.isEmpty() && unselectedItems.isEmpty();
        if (localEmpty) {
            for (int i = 0; i < remains.size(); ++i) {
                if (i < getDefaultCount()) {
                    addSelected(remains.get(i));
                } else {
                    addUnselected(remains.get(i));
                }
            }
        } else {
            List<PositionedItem> merged = new ArrayList<PositionedItem>();
            merged.addAll(selectedItems);
            merged.addAll(unselectedItems);

            final ItemComparator comparator = new ItemComparator();
            // Sorting remains reorders the caller's list, while sorting merged leaves
            // selectedItems and unselectedItems in their own order.
            Collections.sort(remains, comparator);

            Collections.sort(merged, comparator);
            int mergedSize = merged.size();
            int remainsSize = remains.size();

            // Only the first mergedSize indices pick a local item to refresh. For each one, the
            // inner loop searches every remote item for a matching id and copies all BrandKey
            // fields onto the local object, which is the same object held in selectedItems or
            // unselectedItems. Local items at indices at or past the remote count are not
            // refreshed.
            for (int i = 0; i < remainsSize; ++i) {
                if (i < mergedSize) {
                    PositionedItem localItem = merged.get(i);
                    for (int j = 0; j < remainsSize; ++j) {
                        PositionedItem remoteItem = remains.get(j);
                        Integer localId = localItem.getInt(Brand.BrandKey.id);
                        Integer remoteId = remoteItem.getInt(Brand.BrandKey.id);
                        if (localId == null ? remoteId == null : localId.equals(remoteId)) {
                            Brand.BrandKey[] keys = Brand.BrandKey.values();
                            for (int k = 0; k < keys.length; ++k) {
                                localItem.setValue(keys[k], remoteItem.getValue(keys[k]));
                            }
                            break;
                        }
                    }
                }
                // Remote items whose id matches no local item are appended as they are, with no
                // position, index or flag set. For example, local ids 1, 3, 5 and remote ids
                // 1, 2, 3, 5, 7 add the items with ids 2 and 7.
                PositionedItem newItem = remains.get(i);
                if (!containsId(merged, newItem.getInt(Brand.BrandKey.id))) {
                    unselectedItems.add(newItem);
                }
            }
        }
        // Runs after both branches and puts both lists into prefs; it does not call save.
        persist();
    }

    /**
     * Orders items by ascending id read through the BrandKey.id key; merge uses it to sort both
     * lists.
     */
    private class ItemComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            return compareById((PositionedItem) object1, (PositionedItem) object2);
        }

        public int compareById(PositionedItem positioned1, PositionedItem positioned2) {
            return positioned1.getInt(Brand.BrandKey.id).compareTo(positioned2.getInt(Brand.BrandKey.id));
        }
    }

}
