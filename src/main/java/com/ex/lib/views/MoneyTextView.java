/*
 * Shows amounts with thousands separators and can count a number up from zero. With formatPending
 * on, setText sorts text into integer, decimal or other. A number is kept in rawValue and shown as
 * "0" or "0.00" until animateValue starts a scheduled task. Other text is shown formatted at once.
 * merge interpolates between two values by the tween's progress, bind writes a value into a
 * TextView, and the view passes itself to the task.
 */
package com.ex.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.anim.TweenAnimator;
import com.ex.lib.ex.callback.ValueBinder;
import com.ex.lib.util.ConvertUtils;
import com.ex.lib.util.DecimalUtils;
import com.ex.lib.util.NumberUtils;
import com.ex.lib.util.RegexUtils;
import com.ex.lib.util.ScheduledTasks;

/**
 * @title 文本千分位
 */

public class MoneyTextView extends AutoScaleTextView implements ValueBinder<Object> {

    /**
     * Unformatted text held while formatting is pending; getRawText returns it and animateValue
     * parses it as the target.
     */
    private CharSequence rawValue;
    private boolean formatPending;
    private TextType textType;
    private TweenAnimator animator;
    private int decimalPlaces = 2;//小数位数
    private static final int ANIM_STEPS = 50;
    private static final long ANIM_DURATION = 700;

    private enum TextType {
        None,
        Integer,
        Decimal
    }

    public MoneyTextView(Context context) {
        super(context);
        init();
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setScaledText(String text) {
        // Separators are added before the text reaches the auto-scaling parent.
        super.setScaledText(NumberUtils.addThousandsSeparator(text));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        text = text == null ? "" : text;
        if (formatPending) {
            rawValue = text;
            textType = detectTextType(text.toString());
            // Non-numeric text ends the pending state at once, and with textType None a later
            // animateValue does nothing.
            if (textType == TextType.None) {
                super.setText(NumberUtils.addThousandsSeparator(text.toString()), type);
                formatPending = false;
                rawValue = null;
            } else if (textType == TextType.Decimal) {
                // A number keeps formatPending set and shows a zero placeholder of its type until
                // animateValue runs.
                super.setText("0.00", type);
            } else if (textType == TextType.Integer) {
                super.setText("0", type);
            }
        } else {
            super.setText(NumberUtils.addThousandsSeparator(text.toString()), type);
        }
    }

    private void init() {
        rawValue = null;
        formatPending = false;
        textType = TextType.None;
        animator = new TweenAnimator();
        animator.configure(ANIM_DURATION, TweenAnimator.InterpolatorType.ELinear, 0);
    }

    /**
     * [设置需要格式化(忽略其它显示属性)]
     *
     * @param enabled
     */
    public void setFormatPending(boolean enabled) {
        formatPending = enabled;
    }

    /**
     * [是否有一个格式化的事件正在执行]
     */
    public boolean isFormatPending() {
        return formatPending;
    }

    /**
     * [触发动画]
     */
    public void animateValue() {
        if (formatPending) {
            // Cleared first so that text written into this view during the animation takes the
            // direct formatting branch of setText instead of being captured again.
            formatPending = false;
        }
        if (textType == TextType.Integer) {
            LogUtil.info("=======", "====mTextType == ETextType.Integer=");
            new ScheduledTasks().scheduleTask(this, 0, ConvertUtils.parseInt(rawValue.toString()), 50, animator, this);
        } else if (textType == TextType.Decimal) {
            LogUtil.info("=======", "====mTextType == ETextType.Decimal=");
            new ScheduledTasks().scheduleTask(this, 0d, ConvertUtils.parseDouble(rawValue.toString()), 50, animator, this);
        }
    }

    @Override
    public void bind(View view, Object value) {
        String result = null;
        if (value instanceof Double) {
            // Doubles are formatted to decimalPlaces digits, 2 by default; any other value is
            // converted to a string.
            result = com.ex.lib.util.DecimalUtils.formatDouble(((Double) value).doubleValue(), decimalPlaces);
        } else {
            result = ConvertUtils.asString(value);
        }
        ((TextView) view).setText(result);
    }

    @Override
    public Object merge(Object value1, Object value2, TweenAnimator animator) {
        // Linear interpolation by progress: from 0 to 1200 at progress 0.25 gives 300. The type is
        // chosen from value2, so value1 must be the same boxed type. For integers the scaled
        // difference is truncated.
        return value2 instanceof Double ? (Object) Double.valueOf(((Double) value1).doubleValue()
                + (((Double) value2).doubleValue() - ((Double) value1).doubleValue()) * animator.getProgress()) : Integer
                .valueOf(((Integer) value1).intValue()
                        + (int) ((((Integer) value2).intValue() - ((Integer) value1).intValue()) * animator.getProgress()));
    }

    private TextType detectTextType(String text) {
        // The integer check runs first, so text that passes both checks is treated as an integer.
        if (RegexUtils.isInteger(text)) {
            return TextType.Integer;
        }
        if (RegexUtils.isDecimal(text)) {
            return TextType.Decimal;
        }
        return TextType.None;
    }

    /**
     * [设置小数点的位数]
     *
     * @param decimalPlaces
     */
    public void setDecimalPlaces(int decimalPlaces) {
        // Negative counts are ignored and the previous setting stays.
        if (decimalPlaces < 0) {
            return;
        }
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * [直接获取无千分位的显示内容]
     */
    public String getRawText() {
        return rawValue != null ? rawValue.toString() : null;
    }

    /**
     * [重置显示内容, 进入动画播放准备]
     */
    public void resetText() {
        // Only the numeric types are reset; for None the shown text stays.
        if (textType == TextType.Decimal) {
            super.setText("0.00");
        } else if (textType == TextType.Integer) {
            super.setText("0");
        }
    }

}
