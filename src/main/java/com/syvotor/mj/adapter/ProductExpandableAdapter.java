/*
 * Shows products as expandable groups with their sellers as children. A group not yet marked
 * loaded lists at most MAX_CHILDREN sellers and shows a check-more layout on the last visible one.
 * Clicking that layout calls onChildViewClick, which marks the group loaded and refreshes the
 * list, so getChildrenCount then returns the full seller count. Group and child rows both use
 * CommentMoreHolder and fill their fields through ItemBinder.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ExpandableBaseAdapter;
import com.ex.lib.adapter.SingleTypeExpandableAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.detail.CommentMoreHolder;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.ProductDetailHolder;
import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.binding.ItemBinder;

/**
 * The type Product expandable adapter.
 */
public class ProductExpandableAdapter extends SingleTypeExpandableAdapter<ProductDetailHolder>
        implements ExpandableBaseAdapter.OnViewClickListener, ExpandableBaseAdapter.OnChildViewClickListener {

    /**
     * This is the cap on sellers shown before the group is loaded. For example, with 12 sellers an
     * unloaded group shows 8, and the check-more layout appears on child index 7.
     */
    public static final int MAX_CHILDREN = 8;

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // Returns the SellerItem at that index in the group's seller list.
        return findViewHolder(groupPosition, childPosition);
    }


    @Override
    public int getChildrenCount(final int groupPosition) {
        // The cap applies only while the group is not loaded. For example, 12 sellers gives 8, and
        // 5 sellers gives 5.
        ProductDetailHolder group = getGroup(groupPosition);
        int sellerCount = group.getDetail().getSellerCount();
        if (!group.isLoaded()) {
            return sellerCount > MAX_CHILDREN ? MAX_CHILDREN : sellerCount;
        } else {
            return sellerCount;
        }
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // The id is only the child index, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.makup_item_product;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.makup_item_seller;
    }

    @Override
    public ViewHolder newGroupViewHolder(final View view) {
        // Group and child layouts share the CommentMoreHolder type.
        return new CommentMoreHolder(view);
    }

    @Override
    public ViewHolder newChildViewHolder(final View view) {
        return  new CommentMoreHolder(view);
    }

    @Override
    public void bindGroupView(final int groupPosition, final boolean isExpanded,
                              final View view, final ViewGroup parent) {
        CommentMoreHolder holder = (CommentMoreHolder) view.getTag();
        ProductDetail productDetail = getGroup(groupPosition).getDetail();
        // The expanded state is passed through so the binder can reflect it in the group row.
        ItemBinder.bindProductItem(productDetail, holder, isExpanded);
        // A product with no sellers gets no click handling on its offer text. Clearing it also
        // removes any handler left over from a reused view.
        if (productDetail.getSellerCount() == 0) {
            clearGroupViewClick(holder.getOfferText());
        } else {
            setOnGroupViewClick(groupPosition, holder.getOfferText(), this);
        }
    }


    @Override
    public void bindChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                              final View view,  final ViewGroup parent) {
        CommentMoreHolder holder = (CommentMoreHolder) view.getTag();
        // findViewHolder returns the SellerItem for this row, not a holder.
        ItemBinder.bindSellerItem(findViewHolder(groupPosition, childPosition),
                holder.getCheckMoreHolder());
        if (!getGroup(groupPosition).isLoaded()) {
            // the "check more" entry appears on the last child of a truncated list
            if (childPosition == getLastChildPosition(groupPosition)
                    && childPosition == MAX_CHILDREN - 1) {
                showView(holder.getCheckMoreLayout());
                setOnChildViewClick(groupPosition, childPosition, holder.getCheckMoreLayout(), this);
            } else {
                goneView(holder.getCheckMoreLayout());
            }
        } else {
            // Once the group is loaded, no child shows the check-more layout.
            goneView(holder.getCheckMoreLayout());
        }
    }

    /**
     * On view click.
     *
     * @param postion the postion
     * @param view    the view
     */
    @Override
    public void onViewClick(int postion, View view) {
    }

    public SellerItem findViewHolder(final int groupPosition, final int childPosition) {
        // The seller list must have at least as many entries as getSellerCount reports, or get
        // throws IndexOutOfBoundsException.
        return getGroup(groupPosition).getDetail().getSellers().get(childPosition);
    }

    /**
     * On child view click.
     *
     * @param groupPosition the group position
     * @param childPosition the child position
     * @param view          the view
     */
    @Override
    public void onChildViewClick(int groupPosition, int childPosition, View view) {
        // Marking the group loaded lifts the cap in getChildrenCount and bindChildView.
        getGroup(groupPosition).setLoaded(true);
        // Without this refresh the list would keep showing the capped number of children.
        notifyDataSetChanged();
    }
}
