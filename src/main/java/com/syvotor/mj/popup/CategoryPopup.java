/*
 * Two-column category menu: the left list shows category names and the right list shows the
 * subcategory names of the category at selectedIndex. setItems stores the categories, copies each
 * one's id and name into parallel lists, fills both columns and sizes the popup to at most
 * MAX_VISIBLE_ITEMS rows. getSubNames and getSubIds read the stored categories when
 * DualListPopup's click listeners refill the right column or report a pick.
 */
package com.syvotor.mj.popup;

import android.content.Context;

import com.syvotor.mj.model.entity.Category;
import com.syvotor.mj.model.entity.SubCategory;
import com.syvotor.mj.popup.base.DualListPopup;

import java.util.ArrayList;
import java.util.List;

//类型菜单
public class CategoryPopup extends DualListPopup<Category> {
    public CategoryPopup(Context context) {
        super(context);
    }
    
    /**
     * Parallel to categoryNames: entry i of each comes from items.get(i).
     */
    private List<String> categoryIds;
    private List<String> categoryNames;
    private List<Category> categories;
    @SuppressWarnings("unchecked")
    @Override
    public void setItems(List<Category> items) {
        // Kept so getSubNames and getSubIds can read subcategories later; the caller's list is
        // stored by reference.
        categories = items;
        int count = items.size();
        categoryIds = new ArrayList<String>(count);
        categoryNames = new ArrayList<String>(count);
        for (int i = 0; i < count; i++) {
            categoryIds.add(items.get(i).getString(Category.CategoryKey.category_id));
            categoryNames.add(items.get(i).getString(Category.CategoryKey.category_name));
        }
        // setLeftItems uses the adapter that startLoad creates, so setItems must run after
        // startLoad.
        setLeftItems(categoryNames);
        // The right list shows children of the category at selectedIndex, or stays empty when that
        // index is not below the new count.
        setRightItems(selectedIndex < count ? getSubNames(selectedIndex) : new ArrayList<String>());
        // For example, 12 categories give calcHeight(8) and 3 categories give calcHeight(3).
        setPopupHeight(calcHeight(count > MAX_VISIBLE_ITEMS ? MAX_VISIBLE_ITEMS : count));
    }
    @Override
    protected List<String> getSubNames(int position) {
        // Before the first setItems there are no categories, and the method returns null.
        if (categories != null) {
            List<String> names = new ArrayList<String>();
            // position must be a valid index into categories, or get throws
            // IndexOutOfBoundsException.
            List<SubCategory> items = categories.get(position).getSubCategories();
            for (int i = 0; i < items.size(); i++) {
                names.add(items.get(i).getString(SubCategory.SubCategoryKey.category_name));
            }
            return names;
        }
        return null;
    }
    @Override
    protected List<String> getSubIds(int position) {
        if (categories != null) {
            List<String> ids = new ArrayList<String>();
            // Walks the subcategories in the same order as getSubNames, so ids and names pair up
            // by position.
            List<SubCategory> items = categories.get(position).getSubCategories();
            for (int i = 0; i < items.size(); i++) {
                ids.add(items.get(i).getString(SubCategory.SubCategoryKey.category_id));
            }
            return ids;
        }
        return null;
    }
}
