/*
 * A titled dialog whose body is the dialog_trend layout, showing the lowest and highest price of a
 * PriceRange as text and drawing its dated prices with a TrendView. prepareViews looks up the
 * three views, and setData then fills them, so setData needs prepareViews to have run first.
 */
package com.syvotor.mj.dialog;

import android.content.Context;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.TitleContentDialog;
import com.syvotor.mj.model.PriceRange;
import com.syvotor.mj.view.trend.TrendView;

/*
* 价格趋势的弹框
* */
public class TrendDialog extends TitleContentDialog {
    private TextView minPriceText;
    private TextView maxPriceText;
    private TrendView trendView;

    public TrendDialog(Context context) {
        super(context);
    }

    /**
     * The super call comes first so the base dialog can do its own setup before the trend views
     * are looked up in the content layout.
     */
    @Override
    public void prepareViews() {
        super.prepareViews();
        minPriceText = (TextView) findViewByResId(R.id.dialog_trend_tv_min_value);
        maxPriceText = (TextView) findViewByResId(R.id.dialog_trend_tv_max_value);
        trendView = (TrendView) findViewByResId(R.id.dialog_trend_view);
    }

    /**
     * All three fields are assigned only in prepareViews, so calling this any earlier reaches null
     * views. The texts come from the range's string fields, and the chart takes the whole range,
     * which it scales by the same min_value and max_value.
     */
    public void setData(PriceRange range) {
        minPriceText.setText(range.getField(PriceRange.PriceRangeField.min_value));
        maxPriceText.setText(range.getField(PriceRange.PriceRangeField.max_value));
        trendView.bindData(range);
    }

    @Override
    protected CharSequence initDialog() {
        return getContext().getString(R.string.dialog_trend_title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_trend;
    }
}
