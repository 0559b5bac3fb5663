/*
 * Fills list-row view holders from model objects for sellers, products, topic details, replies and
 * brand channels. Every method is static and keeps no state. The composite binders bindTopicDetail
 * and bindReplyItem hand their parts to bindProductItem, bindStats, bindPictures and bindCounters,
 * so a change to one of those affects every row type that embeds it. Optional parts are shown in
 * one branch and hidden in the other, because a holder can be bound again for a different item.
 * Picture taps open the photo viewer through PhotoClickListener for multi-picture rows and
 * PhotoClickListener2 for single-picture rows.
 */
package com.syvotor.mj.binding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.resource.ResourceUtils;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.SellerViewHolder;
import com.syvotor.mj.holder.TopicViewHolder;
import com.syvotor.mj.holder.detail.MakeupPicHolder;
import com.syvotor.mj.holder.module.ProductModuleHolder;
import com.syvotor.mj.holder.module.TalentChannelTitleHolder;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.holder.module.UserAgeHolder;
import com.syvotor.mj.holder.module.UserInfoHolder;
import com.syvotor.mj.holder.talent.PicGroupHolder;
import com.syvotor.mj.holder.talent.TopicDetailHolder;
import com.syvotor.mj.a.topic.ReplyPreviewAdapter;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.model.ProductComment.CommentField;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.model.SellerItem.SellerField;
import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.model.item.Brand.BrandKey;
import com.syvotor.mj.b.post.CommentPicture;
import com.syvotor.mj.b.post.CommentPicture.CommentPictureField;
import com.syvotor.mj.b.post.PostDetail;
import com.syvotor.mj.b.post.PostDetail.PostField;
import com.syvotor.mj.b.post.ReplyText;

import java.util.ArrayList;

public class ItemBinder {

    /**
     * Offer label used when the product has sellers and showAllLine is false.
     */
    private static final String PRICE_LABEL = "报价";

    /**
     * Offer label used when the product has sellers and showAllLine is true; both callers in this
     * class pass true.
     */
    private static final String COLLAPSE_LABEL = "收起";

    /**
     * Offer label used when the seller count is zero; the offer and number views are then
     * disabled.
     */
    private static final String OFF_SHELF_LABEL = "下架";

    /**
     * Suffix placed after the buying count when the holder has a suffix view.
     */
    private static final String BUY_LABEL = "购买";

    private static final String NO_PRICE_LABEL = "暂无报价";

    /**
     * TOTAL_LABEL + count + SHEET_LABEL forms the count text on the last thumbnail when there are
     * more pictures than MAX_PICS.
     */
    private static final String TOTAL_LABEL = "共";

    private static final String SHEET_LABEL = "张";

    /**
     * At most this many thumbnails are bound, so the multi-picture layout needs at least this many
     * children with matching part ids.
     */
    private static final int MAX_PICS = 3;

    /**
     * Prefix of the resource id name for each thumbnail part; bindPictures appends the cell index
     * 0, 1 or 2 and resolves the id at runtime.
     */
    private static final String PICS_GROUP_ITEM_LAYOUT_PART = "pics_group_item_layout_part";

    /**
     * Appended to a non-empty floor number in reply rows.
     */
    private static final String FLOOR_LABEL = "楼";

    /**
     * 绑定零售商
     */
    public static void bindSellerItem(SellerItem item, SellerViewHolder holder) {
        // The raw price string goes to PriceTextView.setPrice, which shows its own no-price text
        // when the string is empty.
        holder.getPrice().setPrice(item.getString(SellerField.seller_price));
        holder.getName().setText(item.getString(SellerField.remark));
        holder.getIcon().loadCachedWithPlaceholder(item.getString(SellerField.seller_logo), R.drawable.seller_item_logo_default);

        // The group-purchase flag decides the tuan icon's visibility in both directions, so a
        // reused holder never keeps the icon from an earlier seller.
        if (item.isGroupPurchase()) {
            showView(holder.getTuanIcon());

        } else {
            hideView(holder.getTuanIcon());
        }

        // 购买、Coin的顶部颜色条
        if (item.getInt(SellerField.bar_color) == 1) {
            // A bar_color of exactly 1 selects the first drawable; any other value selects the
            // second.
            holder.getBar().setBackgroundResource(R.drawable.seller_bar_color1);

        } else {
            holder.getBar().setBackgroundResource(R.drawable.seller_bar_color2);
        }

        // 购买、Coin的内容
        holder.getTips().setText(item.getString(SellerField.tips));
        holder.getCoinNumber().setText(item.getString(SellerField.coin_number));

        // 赔率为0时显示“无”
        float odds = item.getFloat(SellerField.product_odds);
        // The number view is cleared so no earlier value stays beside the symbol. For example,
        // odds 0 shows an empty number, while odds 2.5 shows the field's raw string, not the
        // parsed float.
        if (odds == 0f) {
            holder.getOdds().setText("");
            holder.getOddsSymbol().setText("无");
        } else {
            holder.getOdds().setText(item.getString(SellerField.product_odds));
            holder.getOddsSymbol().setText("倍");
        }
    }

    /**
     * 绑定商品内容
     */
    public static void bindProductItem(ProductDetail item, ProductModuleHolder holder, boolean showAllLine) {
        holder.getImage().loadCachedWithPlaceholder(item.getString(ProductDetailField.product_pic), R.drawable.product_default);

        holder.getNameText().setText(item.getString(ProductDetailField.product_title));
        // The name view is selected only while the item is not expanded.
        holder.getNameText().setSelected(!item.isExpanded());

        // A min_value equal to the literal no-price string becomes an empty price. setPrice then
        // shows the unit followed by its own no-price text, instead of treating the text as a
        // number.
        String minNvalue = item.getString(ProductDetailField.min_value);
        if (minNvalue.equals("暂无报价")) {
            holder.getPriceText().setPrice("");

        } else {
            holder.getPriceText().setPrice(minNvalue);
        }

        // The float grade is converted by Navigator.toHalfStepCount before it reaches the rating
        // bar.
        holder.getRating().setRating(Navigator.toHalfStepCount(item.getFloat(ProductDetailField.grade)));

        // These views are optional per layout; setTextIfPresent skips any the holder lacks.
        setTextIfPresent(holder.getCommentCount(), item.getString(ProductDetailField.comment_num));
        setTextIfPresent(holder.getInvolveNum(), item.getString(ProductDetailField.buying_num));

        setTextIfPresent(holder.getInvolveNumSuffix(), BUY_LABEL);

        // The offer block is bound only when the holder's layout has an offer view. A count of
        // zero disables both views, and the other branch re-enables them so a reused holder
        // recovers from a previous off-shelf product.
        if (holder.getOfferText() != null) {
            if (item.getSellerCount() == 0) {
                holder.getOfferText().setText(OFF_SHELF_LABEL);
                holder.getNumberText().setText("");
                holder.getOfferText().setEnabled(false);
                holder.getNumberText().setEnabled(false);
            } else {
                holder.getOfferText().setEnabled(true);
                holder.getNumberText().setEnabled(true);
                // The count is turned into text by concatenation; for example, 3 sellers shows
                // "3".
                setTextIfPresent(holder.getNumberText(), item.getSellerCount() + "");
                if (showAllLine) {
                    holder.getOfferText().setText(COLLAPSE_LABEL);
                } else {
                    holder.getOfferText().setText(PRICE_LABEL);
                }
            }
        }
    }

    /**
     * 绑定内容脚部
     */
    public static void bindTopicFooter(TopicViewHolder holder) {
        // Hides the involve layout inside the holder's time module.
        hideView(holder.getProductInfo().getInvolveLayout());
    }

    /**
     * Binds a product comment into a topic row; null content leaves every view as it was. The
     * holder is also passed to bindProductItem, so TopicViewHolder must be a ProductModuleHolder.
     */
    public static void bindTopicDetail(ProductComment content, TopicViewHolder holder) {
        if (content != null) {
            // 用户基本信息
            UserInfoHolder infoHolder = holder.getSellerInfo();
            setTextIfPresent(infoHolder.getUserNameText(), content.getString(CommentField.user_name));
            if (infoHolder.getAvatar() != null) {
                infoHolder.getAvatar().loadCachedWithPlaceholder(content.getString(CommentField.avatar), R.drawable.icon_user_default);
            }

            // 用户属性:年龄、皮肤、等级等
            bindStats(infoHolder.getUserAgeHolder(), content.getString(CommentField.age), content.getString(CommentField.skin_type), content.getString(CommentField.user_level));

            // 标题
            if (holder.getTitle() != null) {
                // The subject goes through setEmotionText rather than plain setText.
                holder.getTitle().setEmotionText(content.getString(CommentField.subject));
            }

            // 内容
            if (holder.getContent() != null) {
                // Empty content hides the view, so layout space is not kept for a blank body.
                if (!StringUtils.isEmpty(content.getString(CommentField.content))) {
                    holder.getContent().setText(content.getString(CommentField.content));
                    showView(holder.getContent());

                } else {
                    hideView(holder.getContent());
                }
            }

            // The title icon appears only when a level picture URL is present; it loads with the
            // user default placeholder.
            if (!StringUtils.isEmpty(content.getString(CommentField.level_pic))) {
                showView(holder.getTitleIcon());
                holder.getTitleIcon().loadCachedWithPlaceholder(content.getString(CommentField.level_pic), R.drawable.icon_user_default);
            } else {
                hideView(holder.getTitleIcon());
            }
            // 商品
            ProductDetail product = content.getProduct();
            if (product != null) {
                // An embedded product is bound with showAllLine true, so its offer label becomes
                // COLLAPSE_LABEL when sellers exist.
                showView(holder.getProductLayout());
                bindProductItem(product, holder, true);

            } else {
                hideView(holder.getProductLayout());
            }

            // 图片
            bindPictures(holder.getMoreInfo(), content.getPictures());

            // 日期、统计等
            bindCounters(holder.getProductInfo(), content.getString(CommentField.dateline), content.getString(CommentField.views),
                    content.getString(CommentField.goods), content.getString(CommentField.comment_number), content.isPraised());
        }
    }

    /**
     * 绑定日期、统计
     */
    public static void bindCounters(TimeModuleHolder holder, String time, String viewCount, String voteCount, String commentCount, boolean isVoted) {
        // The time view is used without a null check, so every TimeModuleHolder passed here needs
        // one; the three counter views are optional.
        holder.getTimeText().setText(time);

        setTextIfPresent(holder.getVisitCountText(), viewCount);
        setTextIfPresent(holder.getGoodNumberText(), voteCount);
        setTextIfPresent(holder.getCommentNumberText(), commentCount);
        // Sets the vote view's selected state from isVoted.
        holder.setGoodSelected(isVoted);
    }

    /**
     * 绑定附件图片
     */
    public static void bindPictures(PicGroupHolder holder, ArrayList<CommentPicture> pics) {
        // A null or empty list takes the last branch and hides the whole group.
        if (pics != null && !pics.isEmpty()) {
            showView(((LinearLayout) holder.getGroupRoot()));

            // 有多张时(2张及以上)
            int picCount = pics.size();
            if (picCount > 1) {
                // 多图布局
                showView(holder.getMultiPicLayout());

                // Images held by the holder are recycled before any new URL is loaded.
                holder.recycleImages();

                LinearLayout multiLayout = holder.getMultiPicLayout();
                // Every cell is hidden first, so with two pictures the third cell stays hidden
                // instead of showing a stale image.
                for (int i = 0; i < multiLayout.getChildCount(); i++) {
                    View item = multiLayout.getChildAt(i);
                    hideView(item.findViewById(R.id.makup_item_pic_layout));
                }

                for (int i = 0; i < picCount && i < MAX_PICS; i++) {
                    View item = multiLayout.getChildAt(i);
                    showView(item.findViewById(R.id.makup_item_pic_layout));

                    // For example, i = 1 resolves the id named "pics_group_item_layout_part1". The
                    // lookup searches the whole multi layout, not just the current child.
                    String partName = PICS_GROUP_ITEM_LAYOUT_PART + i;
                    int partID = ResourceUtils.getIdentifier(partName, "id");
                    View part = multiLayout.findViewById(partID);

                    // A new MakeupPicHolder wraps the part on each bind. The click listener gets
                    // the full list, so the viewer receives every picture, not only the three
                    // shown.
                    MakeupPicHolder picHolder = new MakeupPicHolder(part);
                    picHolder.getPicImage().setOnClickListener(new PhotoClickListener(pics));
                    String url = pics.get(i).getString(CommentPictureField.thumbnail_url);
                    picHolder.getPicImage().loadCachedWithPlaceholder(url, R.drawable.talent_topic_detail_icon_default_multi);

                    // With 5 pictures, cells 0 and 1 hide their count, and cell 2 shows
                    // TOTAL_LABEL 5 SHEET_LABEL; with 3 or fewer pictures, every count is hidden.
                    if (picCount > MAX_PICS) {
                        if (i == MAX_PICS - 1) {
                            showView(picHolder.getCountText());
                            picHolder.getCountText().setText(TOTAL_LABEL + picCount + SHEET_LABEL);
                        } else {
                            hideView(picHolder.getCountText());
                        }
                    } else {
                        hideView(picHolder.getCountText());
                    }
                }
            }
            // 只有一张时
            else {
                hideView(holder.getMultiPicLayout());

                CommentPicture picture = pics.get(0);
                AsyncImageView image = null;
                // Type 1's placeholder is the starting value; the switch replaces it for types 2
                // and 3.
                int defaultResID = R.drawable.talent_topic_detail_icon_default_1;

                // 图片的类型不同(1, 2, 3)，其布局和默认图片也不同
                switch (picture.getInt(CommentPictureField.type)) {
                    case 1:
                        image = holder.getSinglePic1();
                        defaultResID = R.drawable.talent_topic_detail_icon_default_1;
                        break;
                    case 2:
                        image = holder.getSinglePic2();
                        defaultResID = R.drawable.talent_topic_detail_icon_default_2;
                        break;
                    case 3:
                        image = holder.getSinglePic3();
                        defaultResID = R.drawable.talent_topic_detail_icon_default_3;
                        break;
                }

                holder.recycleImages();

                if (image != null) {
                    showView(image);
                    image.setOnClickListener(new PhotoClickListener2(pics));
                    image.loadCachedWithPlaceholder(picture.getString(CommentPictureField.thumbnail_url), defaultResID);
                }
            }
        }
        // 没有图片
        else {
            // No pictures: only the group root is hidden, and the inner layouts keep whatever
            // state they had.
            hideView(holder.getGroupRoot());
        }
    }

    /**
     * 绑定属性
     */
    public static void bindStats(UserAgeHolder holder, String age, String skin, String level) {
        // Each stat view is optional and skipped when absent.
        setTextIfPresent(holder.getAgeText(), age);
        setTextIfPresent(holder.getSkinTypeText(), skin);
        setTextIfPresent(holder.getLevelText(), level);
    }

    /**
     * 绑定频道栏一项
     */
    public static void bindChannelItem(Brand item, TalentChannelTitleHolder holder) {
        // The channel icon, name and moods come straight from the Brand fields, with no null
        // checks on the views.
        holder.getIcon().loadCachedWithPlaceholder(item.getString(BrandKey.pic), R.drawable.talent_circle_icon_channel_default);
        holder.getTitleText().setText(item.getString(BrandKey.name));
        holder.getMoodsText().setText(item.getString(BrandKey.moods));
    }

    /**
     * 绑定贴子
     */
    public static void bindReplyItem(TopicDetailHolder holder, PostDetail item, AdapterView.OnItemClickListener listener) {
        // 用户基本信息
        UserInfoHolder infoHolder = holder.getReplyHolder();
        // Unlike bindTopicDetail, the avatar and name views are used without null checks, so reply
        // layouts must contain both.
        infoHolder.getAvatar().loadCachedWithPlaceholder(item.getString(PostField.avatar), R.drawable.icon_user_default);
        infoHolder.getUserNameText().setText(item.getString(PostField.user_name));

        // 用户属性
        bindStats(infoHolder.getUserAgeHolder(), item.getString(PostField.age), item.getString(PostField.skin_type), item.getString(PostField.user_level));

        // 楼层
        String floor = item.getString(PostField.floor_number);
        // For example, floor "12" shows "12" followed by FLOOR_LABEL; an empty floor hides the
        // view.
        if (!StringUtils.isEmpty(floor)) {
            showView(holder.getFloorText());
            holder.getFloorText().setText(floor + FLOOR_LABEL);
        } else {
            hideView(holder.getFloorText());
        }

        // 文字
        String content = item.getString(PostField.content);
        // The reply text goes through setEmotionText and is hidden when empty.
        if (StringUtils.isEmpty(content)) {
            hideView(holder.getContentText());
        } else {
            showView(holder.getContentText());
            holder.getContentText().setEmotionText(content);
        }

        // 附件
        bindPictures(holder.getPicGroupHolder(), item.getPictures());

        // 商品
        ProductDetail product = item.getProduct();
        if (product != null) {
            showView(holder.getProductLayout());
            // The product goes to the holder's base topic holder, not to the reply holder itself.
            bindProductItem(product, holder.getBaseTopicHolder(), true);

        } else {
            hideView(holder.getProductLayout());
        }

        // 回复
        ArrayList<ReplyText> replies = item.getReplies();
        // The reply preview needs a non-empty list; otherwise the reply layout is hidden.
        if (replies != null && !replies.isEmpty()) {
            // The post's reply_number, not an index into the list, becomes the adapter's selected
            // position.
            int replyCount = item.getInt(PostField.reply_number);
            showView(holder.getReplyLayout());
            AdapterView.OnItemClickListener l = listener;
            ListView list = holder.getRepliesList();
            ListAdapter outerAdapter = list.getAdapter();
            // This cast holds only when the ListView has header or footer views. Only then does
            // ListView wrap the ReplyPreviewAdapter in a HeaderViewListAdapter.
            ReplyPreviewAdapter adapter = (ReplyPreviewAdapter) ((HeaderViewListAdapter) outerAdapter).getWrappedAdapter();
            // The wrapped adapter is refilled and notified, so the list redraws the new replies.
            adapter.setItems(item.getReplies());
            adapter.setSelectedPosition(replyCount);
            adapter.notifyDataSetChanged();
            // The item click listener is set again on every bind, so the list always carries the
            // caller's current listener.
            holder.getRepliesList().setOnItemClickListener(l);

        } else {
            hideView(holder.getReplyLayout());
        }

        // 日期、统计等
        bindCounters(holder.getProductHolder(), item.getString(PostField.dateline), null, item.getString(PostField.goods),
                item.getString(PostField.comment_number), item.isPraised());
    }

    /**
     * A null view means the holder's layout has no such field; the call is then ignored.
     */
    private static void setTextIfPresent(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * All visibility changes in this class go through LayoutUtils.
     */
    private static void showView(View view) {
        LayoutUtils.show(view);
    }

    private static void hideView(View view) {
        LayoutUtils.hide(view);
    }
}
