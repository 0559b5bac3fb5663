/*
 * Shows a price as one spanned text: a unit prefix from XML, then the number split at its first
 * decimal point, each run with its own absolute size and colour. setPrice rebuilds the whole text
 * on each call. An empty price shows a fixed no-price text after the unit instead of a number.
 */
package com.syvotor.mj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ex.lib.util.DimenUtils;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;

public class PriceTextView extends TextView {

    /** 默认整数字号 */
    private final static int INTEGER_SIZE_DEFAULT = 11;
    /** 默认小数字号 */
    private final static int DECIMAL_SIZE_DEFAULT = 14;
    /** 默认单位字号 */
    private final static int UNIT_SIZE_DEFAULT = 21;

    /** 默认整数颜色 */
    private final static int DEFAULT_INTEGER_COLOR = Color.parseColor("#616161");
    /** 默认小数颜色 */
    private final static int DECIMAL_COLOR = Color.parseColor("#f14c83");
    /** 默认单位颜色 */
    private final static int UNIT_COLOR = Color.parseColor("#616161");

    /** 小数点 */
    private final static String DOT = ".";
    /** 无报价文字 */
    private final static String NO_PRICE_TEXT = "暂无报价";

    /** 价格数字所占字号大小 */
    private final static int INTEGER_SIZE = 11;

    /** 整数的字号 */
    private int integerSize;
    /** 小数的字号 */
    private int decimalSize;
    /** 单位的字号 */
    private int unitSize;
    /** 无报价的字号 */
    private int noPriceSize;

    /** 整数的颜色 */
    private int integerColor;
    /** 小数的颜色 */
    private int decimalColor;

    /** 单位的颜色 */
    private int unitColor;

    /** 货币 */
    private String unit;

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by styleable index. -999 is what getDimensionPixelOffset returns for
        // an absent dimension, and each size is then passed to DimenUtils.resolveDimension with a
        // fallback constant.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
        integerSize = array.getDimensionPixelOffset(5, -999);
        decimalSize = array.getDimensionPixelOffset(6, -999);
        unitSize = array.getDimensionPixelOffset(7, -999);
        noPriceSize = array.getDimensionPixelOffset(8, -999);
        integerColor = array.getColor(2, DEFAULT_INTEGER_COLOR);
        decimalColor = array.getColor(3, DECIMAL_COLOR);
        unitColor = array.getColor(4, UNIT_COLOR);
        unit = array.getString(0);

        integerSize = DimenUtils.resolveDimension(getContext(), integerSize, INTEGER_SIZE_DEFAULT);
        decimalSize = DimenUtils.resolveDimension(getContext(), decimalSize, UNIT_SIZE_DEFAULT);
        unitSize = DimenUtils.resolveDimension(getContext(), unitSize, INTEGER_SIZE);
        noPriceSize = DimenUtils.resolveDimension(getContext(), noPriceSize, DECIMAL_SIZE_DEFAULT);

    }

    /**
     * 设置价格，同时处理显示格式
     * 
     * @param price
     */
    public void setPrice(String price) {
        // setText replaces the old content, so repeated calls never accumulate; the unit is always
        // first, in integerSize and integerColor.
        setText(buildSpan(unit, integerSize, integerColor));
        if (StringUtils.isEmpty(price)) {
            append(buildSpan(NO_PRICE_TEXT, noPriceSize, unitColor));
        } else {
            // For "12.50", "12." is drawn in decimalSize and "50" in unitSize, both in
            // decimalColor; "99" has no dot and is drawn whole in decimalSize. Only the first dot
            // splits the text.
            int index = price.indexOf(DOT);
            if (index != -1) {
                append(buildSpan(price.substring(0, index + 1), decimalSize, decimalColor));
                append(buildSpan(price.substring(index + 1, price.length()), unitSize, decimalColor));
            } else {
                append(buildSpan(price, decimalSize, decimalColor));
            }
        }
    }

    private SpannableString buildSpan(String text, int size, int color) {
        SpannableString span = new SpannableString(text);
        // The size span's second argument is false, so the size is in pixels. Both spans cover the
        // whole run.
        span.setSpan(new AbsoluteSizeSpan(size, false), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

}
