/*
 * Shows one seller's offer for a product: price, trend arrow, shipping rule, coin count, odds and
 * a genuine-versus-fake vote bar. The seller comes from the intent, and a delayed message to
 * SellerDetailHandler starts the detail load. parseResponse and onTaskResponse route by request
 * code to fill the views. Voting opens EvaluateGoodsDialog, and a successful vote marks the detail
 * as voted and reloads it so the counts refresh. sellerDetail is null until the first detail
 * response, so the vote and trend taps depend on that response having arrived.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.StateLayout;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.WebViewActivity;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.api.request.product.ProductInfoRequest;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.dialog.EvaluateGoodsDialog;
import com.syvotor.mj.dialog.TrendDialog;
import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.model.entity.ProductDetail;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.view.PriceTextView;

import org.json.JSONException;

public class MakupSellerDetailActivity extends BaseActivity {
    private TextView titleView;
    private View tuanView;
    private TextView sellerNameView;
    private AsyncImageView logoView;
    private ImageView arrowView;
    private TextView coinNumberView;
    private TextView sendRuleView;
    private PriceTextView priceView;
    private TextView realNumberView;
    private View realBar;
    private TextView fakeNumberView;
    private View fakeBar;
    private PriceTextView oddsView;
    private TextView oddsSymbolView;
    private TextView oddsDescView;

    /**
     * Seller passed in the "seller" extra; it supplies the pi_id, logo, coin count, buy link and
     * name, while the rest of the screen comes from sellerDetail.
     */
    SellerItem seller;
    /**
     * The open vote dialog, kept so that a successful vote can dismiss it.
     */
    private EvaluateGoodsDialog voteDialog;
    /**
     * Detail from the last REQUEST_DETAIL response; it is replaced on each reload.
     */
    private ProductDetail sellerDetail;

    /**
     * Request codes used to route parseResponse, onTaskResponse and onTaskComplete.
     */
    private final int REQUEST_DETAIL = 0;
    private final int REQUEST_VOTE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_makup_seller_detail;
    }

    @Override
    public void startLoad() {
        seller = (SellerItem) getIntent().getSerializableExtra("seller");
        // With logging enabled, a missing extra is replaced by a seller holding only a fixed
        // pi_id, so the screen can still load.
        if (LogUtil.isEnabled() && seller == null) {
            seller = new SellerItem();
            seller.put(SellerItem.SellerField.pi_id, 63589);
        }

        // Posts REQUEST_DETAIL to the handler after 200 ms instead of requesting here.
        new SellerDetailHandler(this).sendEmptyMessageDelayed(REQUEST_DETAIL, 200);
        setContentBackgroundColor(Color.WHITE);
    }

    @Override
    public void stopLoad() {
        getStatusView().setTitle(R.string.titlebar_compare_price);
        getStatusView().setLeftIcon(R.drawable.titlebar_icon_close, new SellerCloseClickListener(this));
        getStatusView().setRightButton(R.drawable.titlebar_icon_share, new SellerShareClickListener(this));
    }

    @Override
    public void prepareViews() {
        titleView = (TextView) findViewById(R.id.makup_seller_detail_tv_title);
        tuanView = findViewById(R.id.makup_seller_detail_iv_tuan);
        sellerNameView = (TextView) findViewById(R.id.makup_seller_detail_tv_seller_name);
        logoView = (AsyncImageView) findViewById(R.id.makup_seller_detail_iv_logo);
        arrowView = (ImageView) findViewById(R.id.makup_seller_detail_iv_arrow);
        priceView = (PriceTextView) findViewById(R.id.makup_seller_detail_tv_price);
        coinNumberView = (TextView) findViewById(R.id.makup_seller_detail_tv_coin_number);
        sendRuleView = (TextView) findViewById(R.id.makup_seller_detail_tv_send_rule);
        realNumberView = (TextView) findViewById(R.id.makup_seller_detail_tv_real_number);
        realBar = findViewById(R.id.makup_seller_detail_v_bar_real);
        fakeNumberView = (TextView) findViewById(R.id.makup_seller_detail_tv_fake_number);
        fakeBar = findViewById(R.id.makup_seller_detail_v_bar_fake);
        oddsView = (PriceTextView) findViewById(R.id.makup_seller_detail_tv_odds);
        oddsSymbolView = (TextView) findViewById(R.id.makup_seller_detail_tv_odds_symbol);
        oddsDescView = (TextView) findViewById(R.id.makup_seller_detail_tv_odds_desc);
    }

    @Override
    public void prepareData() {
        bindClick(R.id.makup_seller_detail_layout_identify);
        bindClick(R.id.makup_seller_detail_layout_vote);
        bindClick(R.id.makup_seller_detail_layout_price_trend);
        bindClick(R.id.makup_seller_detail_tv_buy);
        // Stays in the loading state until the detail arrives. onTaskResponse switches to normal and
        // onTaskComplete to failed.
        setState(StateLayout.ViewState.ELoading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.makup_seller_detail_layout_vote:
                // checkLogin gates voting, and the voted flag is checked before a dialog opens, so
                // a user who already voted sees the toast instead of a second dialog.
                if (checkLogin()) {
                    if (sellerDetail.isVoted()) {
                        showToast("您已投过票");
                    } else {
                        voteDialog = new EvaluateGoodsDialog(this);
                        voteDialog.setVoteListener(new SellerSearchCallback(this));
                        voteDialog.show();
                    }
                }
                break;
            case R.id.makup_seller_detail_layout_price_trend:
                // A detail without seller data shows a toast instead of an empty trend dialog.
                if (sellerDetail.getSeller() == null) {
                    showToast("暂无价格趋势");
                } else {
                    TrendDialog dialog = new TrendDialog(this);
                    dialog.setData(sellerDetail.getSeller());
                    dialog.show();
                }
                break;
            case R.id.makup_seller_detail_layout_identify:
                Navigator.openTopicDetail(this, "11");
                break;
            case R.id.makup_seller_detail_tv_buy:
                // Opens the seller's goods page in the in-app web view, titled with the seller
                // name.
                String url = seller.getString(SellerItem.SellerField.goods_detail_url);
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("url", url);
                i.putExtra("title", seller.getString(SellerItem.SellerField.seller_name));
                startActivity(i);
                break;
        }
    }

    @Override
    public Object parseResponse(int resultId, String responseString) {
        LogUtil.debug(TAG, responseString);
        BaseRequest result = null;
        // Unknown request codes return null. A JSON error is only logged, and the partly filled
        // object is still returned.
        switch (resultId) {
            case REQUEST_DETAIL:
                result = new ProductInfoRequest();
                try {
                    ApiResponseParser.parseProductInfo(responseString, (ProductInfoRequest)result);
                } catch (JSONException e) {
                    LogUtil.logThrowable(TAG, e);
                }
                break;
            case REQUEST_VOTE:
                result = new CategoryRequest();
                try {
                    // The vote reply is only checked for success, so a CategoryRequest serves as a
                    // generic holder.
                    ApiResponseParser.checkResponse(responseString, result);
                } catch (JSONException e) {
                    LogUtil.logThrowable(TAG, e);
                }
                break;
        }
        return result;
    }

    @Override
    public void onTaskResponse(int resultId, Object data) {
        switch (resultId) {
            case REQUEST_DETAIL:
                ProductInfoRequest info = (ProductInfoRequest) data;
                sellerDetail = info.getData();

                titleView.setText(sellerDetail.getString(ProductDetail.ProductKey.product_title));

                if (sellerDetail.isGroupPurchase()) {
                    showView(tuanView);
                } else {
                    goneView(tuanView);
                }

                coinNumberView.setText(seller.getString(SellerItem.SellerField.coin_number));
                logoView.loadCachedWithPlaceholder(seller.getString(SellerItem.SellerField.seller_logo), R.drawable.seller_item_logo_default);
                priceView.setPrice(sellerDetail.getString(ProductDetail.ProductKey.min_value));

                // The values -1, 0 and 1 pick the down, flat and up arrows; any other value leaves
                // the arrow unchanged.
                switch (sellerDetail.getInt(ProductDetail.ProductKey.price_trend)) {
                    case -1:
                        arrowView.setImageResource(R.drawable.compare_price_icon_arrow_down);
                        break;
                    case 0:
                        arrowView.setImageResource(R.drawable.compare_price_icon_arrow_balance);
                        break;
                    case 1:
                        arrowView.setImageResource(R.drawable.compare_price_icon_arrow_up);
                        break;
                }

                sellerNameView.setText(sellerDetail.getString(ProductDetail.ProductKey.remark));

                sendRuleView.setText(sellerDetail.getString(ProductDetail.ProductKey.send_rule));

                String odds = sellerDetail.getString(ProductDetail.ProductKey.product_odds);
                // An empty odds value shows "无" as plain text and hides the symbol; otherwise the
                // symbol shows and the value is formatted as a price.
                if (StringUtils.isEmpty(odds)) {
                    goneView(oddsSymbolView);
                    oddsView.setText("无");
                } else {
                    showView(oddsSymbolView);
                    oddsView.setPrice(odds);
                }

                oddsDescView.setText(sellerDetail.getString(ProductDetail.ProductKey.product_odds_desc));

                realNumberView.setText(sellerDetail.getString(ProductDetail.ProductKey.genuine_goods_num));
                fakeNumberView.setText(sellerDetail.getString(ProductDetail.ProductKey.fake_goods_num));

                int real = sellerDetail.getInt(ProductDetail.ProductKey.genuine_goods_num);
                int fake = sellerDetail.getInt(ProductDetail.ProductKey.fake_goods_num);
                // total is a float, so real / total divides in floating point; with ints, 3 / 4
                // would give 0. Example: real 3, fake 1 and maxWidth 200 px give bars of 150 px
                // and 50 px.
                float total = real + fake;
                // With no votes the bars keep their layout widths, which also avoids dividing by
                // zero.
                if (total != 0) {
                    float maxWidth = ScaleUtil.toScaledPx(R.dimen.makup_seller_detail_bar_max_width, this);
                    realBar.getLayoutParams().width = (int) (real / total * maxWidth);
                    // Changing the width in place does not lay the view out again, so
                    // requestLayout is needed.
                    realBar.requestLayout();
                    fakeBar.getLayoutParams().width = (int) (fake / total * maxWidth);
                    fakeBar.requestLayout();
                }
                // Leaves the loading state that prepareData set.
                setState(StateLayout.ViewState.ENormal);
                break;

            case REQUEST_VOTE:
                if (voteDialog != null) {
                    voteDialog.dismiss();
                    voteDialog = null;
                }
                // Marks the vote locally at once, so a tap before the reload finishes already sees
                // the voted toast.
                sellerDetail.put(ProductDetail.ProductKey.is_voted, true);

                showToast("投票成功");

                // Reloads the detail through getPollDetail so the genuine and fake counts include
                // the new vote; the response comes back as REQUEST_DETAIL.
                executeRequest(REQUEST_DETAIL, ApiRequests.getPollDetail(seller.getString(SellerItem.SellerField.pi_id)));
                break;

        }
    }

    @Override
    public void onTaskComplete(int resultId, int loadTime) {
        // Both branches show a failure toast: the detail case switches to the failed state, and
        // the vote case hides the loading indicator.
        switch (resultId) {
            case REQUEST_DETAIL:
                showToast("获取数据失败");
                setState(StateLayout.ViewState.EFaild);
                break;
            case REQUEST_VOTE:
                hideLoading();
                showToast("投票失败");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to Navigator.handleSsoResult after the base class has
        // handled it.
        Navigator.handleSsoResult(requestCode, resultCode, data);
    }
}
