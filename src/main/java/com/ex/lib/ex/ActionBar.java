/*
 * Builds a title bar as a RelativeLayout holding three horizontal LinearLayouts: one pinned to the
 * left, one centred in the whole bar and one pinned to the right. When LayoutConfig asks for
 * status-bar padding, a spacer view sits on top and all three containers are placed below it. The
 * public add and set methods create icon buttons, text views or caller views and append them to
 * one container. Sizes, colours, padding and background come from LayoutAttrs, where 0 means "not
 * configured" and the platform default is kept. The constructor builds the containers, so every
 * add method works as soon as the object exists.
 */
package com.ex.lib.ex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.lib.ex.LayoutConfig.LayoutAttrs;
import com.ex.lib.resource.ResourceUtils;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.util.CanvasCompat;

/**
 * 自定义的ActionBar标题栏
 *
 */
public class ActionBar extends RelativeLayout {
    /**
     * Shorthand used for both the width and the fallback height of the containers, icons and
     * texts.
     */
    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    //处于左边的布局容器
    private LinearLayout leftContainer;

    //处于右边的布局容器
    private LinearLayout rightContainer;

    //处于中间的布局容器
    private LinearLayout centerContainer;

    /**
     * Kept from the constructor and used to create child views, convert dp values and resolve
     * string resources.
     */
    private Context context;

    /**
     * Calls initViews right away, so the three containers exist before any add or set call can
     * reach them.
     */
    public ActionBar(Context ctx) {
        super(ctx);
        this.context = ctx;
        initViews();
    }

    /**
     * 设置背景，按需添加状态栏占位视图，并创建左、中、右三个布局容器
     */
    private void initViews() {
        // Fixed id for the bar; the status-bar spacer takes the next lower value, so the two ids
        // differ.
        setId(Integer.MAX_VALUE);
        // A background resource wins over a colour, and the colour is read only when the resource
        // is 0. If both are 0, no background is set.
        int background = LayoutAttrs.getBackgroundRes();
        if (background != 0) {
            setBackgroundResource(background);
        } else {
            int bgColor = LayoutAttrs.getBackgroundColor();
            if (bgColor != 0) {
                setBackgroundColor(bgColor);
            }
        }
        // Stays null when no spacer is added. Each container checks it before adding a BELOW rule,
        // because BELOW needs a real sibling id.
        View v = null;
        if (LayoutConfig.isStatusBarPadding()) {
            // The same pixel height sizes the spacer and its layout params, so the containers
            // start exactly under it.
            int height = CanvasCompat.getStatusBarHeight(getContext());
            v = ViewHelper.createStatusBarView(height);
            // The id is set only so the three BELOW rules below can refer to this view.
            v.setId(Integer.MAX_VALUE - 1);
            RelativeLayout.LayoutParams params = LayoutUtils.createRelativeParams(LayoutParams.MATCH_PARENT, height);
            addView(v, params);

        }
        // 添加左边的布局容器
        leftContainer = new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width and the configured row height; see createRowParams.
        LayoutParams leftContainerParams = createRowParams();
        leftContainerParams.addRule(CENTER_VERTICAL);
        if (v != null) {
            leftContainerParams.addRule(BELOW, v.getId());
        }
        addView(leftContainer, leftContainerParams);
        // 添加中间的布局容器
        centerContainer = new LinearLayout(context);
        centerContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams centerContainerParams = createRowParams();
        if (v != null) {
            centerContainerParams.addRule(BELOW, v.getId());
        }
        // Centres within the whole bar rather than between the side containers, so the title stays
        // centred whatever the left and right widths are.
        centerContainerParams.addRule(CENTER_IN_PARENT);
        addView(centerContainer, centerContainerParams);
        // 添加右边的布局容器
        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams rightContainerParams = createRowParams();
        // Pins the right container to the bar's right edge; without this rule it would sit at the
        // left like the left container.
        rightContainerParams.addRule(ALIGN_PARENT_RIGHT);
        rightContainerParams.addRule(CENTER_VERTICAL);
        if (v != null) {
            rightContainerParams.addRule(BELOW, v.getId());
        }
        addView(rightContainer, rightContainerParams);
    }

    /**
     * 向左边添加一个按图标
     *
     * @param drawableId 指定按钮的图标，此参数不能为0
     * @param callback   按钮的点击的监听器，此参数能够为null
     */
    public void setLeftIcon(int drawableId, OnClickListener callback) {
        // Null when drawableId is 0, in which case nothing is added to the container.
        RelativeLayout btn = createIconButton(drawableId, callback);
        if (btn != null) {
            // Row-height params, so the button's clickable area spans the full bar height when a
            // row height is configured.
            LinearLayout.LayoutParams btnParams = createIconParams();
            leftContainer.addView(btn, btnParams);
        }

    }

    /**
     * 向右边添加一个图标
     *
     * @param drawableId 指定按钮的图标，此参数不能为0
     * @param callback   按钮的点击的监听器，此参数能够为null
     */
    public void setRightButton(int drawableId, OnClickListener callback) {
        RelativeLayout btn = createIconButton(drawableId, callback);
        if (btn != null) {
            LinearLayout.LayoutParams btnParams = createIconParams();
            rightContainer.addView(btn, btnParams);
        }
    }

    /**
     * 向左边布局添加一个View
     *
     * @param v        指定待添加的View
     * @param callback 待添加的View的点击监听器，此参数能够为null
     */
    public void addLeftView(View v, OnClickListener callback) {
        // Unlike icon buttons, caller views are wrapped in both directions. The listener is set
        // only when callback is non-null, so a listener already on v survives a null callback.
        LinearLayout.LayoutParams params = LayoutUtils.createLinearParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        if (callback != null) {
            v.setOnClickListener(callback);
        }
        leftContainer.addView(v, params);
    }

    /**
     * 向右部设置一个视图
     *
     * @param v        指定待添加的视图,此参数不能为null
     * @param callback 指定待添加的视图点击监听器,此参数能够为null
     */
    public void addRightView(View v, OnClickListener callback) {
        LinearLayout.LayoutParams params = LayoutUtils.createLinearParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        if (callback != null) {
            v.setOnClickListener(callback);
        }
        rightContainer.addView(v, params);
    }

    /**
     * 向中间布局，添加一个View
     *
     * @param v        指定待添加的视图,此参数不能为null
     * @param callback 指定待添加的视图点击监听器,此参数能够为null
     */
    public void addCenterView(View v, OnClickListener callback) {
        LinearLayout.LayoutParams params = LayoutUtils.createLinearParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        if (callback != null) {
            v.setOnClickListener(callback);
        }
        centerContainer.addView(v, params);
    }

    /**
     * Wraps a centred ImageView in a padded RelativeLayout that acts as the clickable button.
     * Returns null when id is 0, and each caller skips adding in that case.
     */
    private RelativeLayout createIconButton(int id, OnClickListener callback) {
        RelativeLayout btn = null;
        if (id != 0) {
            btn = new RelativeLayout(context);
            int padding = LayoutAttrs.getPaddingRes();
            if (padding != 0) {
                // The configured value is converted as dp. For example, 8 becomes dpToPx(8) pixels
                // on the left and right, with no top or bottom padding.
                int horizonPaddingInPx = CanvasCompat.dpToPx(padding, context);
                //处理图标左右有间距
                btn.setPadding(horizonPaddingInPx, 0, horizonPaddingInPx, 0);
            }
            // 设置点击效果为颜色变换
            if (LayoutAttrs.getPressedColor() != 0) {
                // StateListDrawable uses the first entry that matches the view state. A pressed
                // button shows the configured colour, and any other state shows transparent.
                StateListDrawable bg = new StateListDrawable();
                ColorDrawable normal = new ColorDrawable(Color.TRANSPARENT);
                ColorDrawable pressed = new ColorDrawable(LayoutAttrs.getPressedColor());
                {
                    bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
                    bg.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    LayoutUtils.setViewBackground(btn, bg);
                }
            }
            // 设置图标
            {
                ImageView img = new ImageView(getContext());
                RelativeLayout.LayoutParams params;
                // Icon size in dp. When it is non-zero the image is a fixed square; when it is 0
                // the image wraps its drawable and is scaled with CENTER_INSIDE.
                int iconSize = LayoutAttrs.getIconSize();
                // 如果大小不为0
                if (iconSize != 0) {
                    // For example, a configured size of 24 gives a square of dpToPx(24) pixels on
                    // each side.
                    iconSize = CanvasCompat.dpToPx(iconSize, context);
                    params = LayoutUtils.createRelativeParams(iconSize, iconSize);
                } else {
                    params = LayoutUtils.createRelativeParams(WRAP_CONTENT, WRAP_CONTENT);
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                if (id != 0) {
                    img.setImageResource(id);
                }
                // Centres the icon inside the padded button, both vertically and horizontally.
                params.addRule(CENTER_IN_PARENT);
                btn.addView(img, params);
            }
            // 设置图标的点击监听
            if (callback != null) {
                btn.setOnClickListener(callback);
            }
        }
        return btn;
    }

    /**
     * Height rule: a configured row height of 0 gives WRAP_CONTENT, and 48 gives dpToPx(48)
     * pixels. The width always wraps, and the button is centred in its container.
     */
    private LinearLayout.LayoutParams createIconParams() {
        // 获取actionbar高度
        int height = LayoutAttrs.getRowHeight();
        int groupHeight = (height == 0 ? WRAP_CONTENT : CanvasCompat.dpToPx(
                height, context));
        LinearLayout.LayoutParams params = LayoutUtils.createLinearParams(
                WRAP_CONTENT, groupHeight);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Applies the same height rule as createIconParams, but builds RelativeLayout params because
     * the containers are children of the bar.
     */
    private RelativeLayout.LayoutParams createRowParams() {
        int height = LayoutAttrs.getRowHeight();
        int groupHeight = (height == 0 ? WRAP_CONTENT : CanvasCompat.dpToPx(
                height, context));
        RelativeLayout.LayoutParams params = LayoutUtils.createRelativeParams(
                WRAP_CONTENT, groupHeight);
        return params;
    }

    /**
     * 为ActionBar创建文字视图
     *
     * @param textSize 字体大小
     * @param colorId  文字颜色
     * @param padding  文字左右添加的边距
     * @return 返回文字TextView控件
     */
    private TextView createTextView(int textSize, int colorId, int padding,
                                    OnClickListener callback) {
        // Each zero argument leaves the TextView default in place. textSize is applied in dip
        // units. colorId goes straight to setTextColor(int), which takes a colour value, not a
        // resource id.
        TextView tv = new TextView(context);
        {
            tv.setGravity(Gravity.CENTER);
            if (textSize != 0) {
                // For example, a textSize of 16 becomes 16 dip, so the text scales with density
                // but not with the user's font scale.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
            if (colorId != 0) {
                tv.setTextColor(colorId);
            }
            if (padding != 0) {
                int horizonPadding = CanvasCompat.dpToPx(padding, context);
                tv.setPadding(horizonPadding, 0, horizonPadding, 0);
            }
            if (callback != null) {
                tv.setOnClickListener(callback);
            }
        }
        return tv;
    }

    /**
     * Text views wrap in both directions and are centred in their container; unlike icon buttons,
     * they are not stretched to the row height.
     */
    private LinearLayout.LayoutParams createTextParams() {
        LinearLayout.LayoutParams params = LayoutUtils.createLinearParams(
                WRAP_CONTENT, WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    //////////////////////////添加左边按钮///////////////////////////
    public void addLeftText(CharSequence text, OnClickListener callback) {
        // Empty or null text still adds an empty TextView here, because applyText only skips the
        // setText call.
        TextView tv = createTextView(LayoutAttrs.getTextSize(), LayoutAttrs.getTextColor(), LayoutAttrs.getTextPadding(), callback);
        applyText(text, tv);
        leftContainer.addView(tv, createTextParams());
    }

    public void addLeftTextRes(int textRes, OnClickListener callback) {
        addLeftText(resolveString(textRes), callback);
    }

    public void addLeftTextResTinted(int textRes, int colorRes,
                                     boolean darkTheme, OnClickListener callback) {
        addLeftTextTinted(resolveString(textRes), colorRes, darkTheme, callback);
    }

    public void addLeftTextTinted(CharSequence text, int colorRes,
                                  boolean darkTheme, OnClickListener callback) {
        // Passes colour 0 so createTextView sets no colour; applyTextTinted sets the colour right
        // after.
        TextView tv = createTextView(LayoutAttrs.getTextSize(), 0, LayoutAttrs.getTextPadding(), callback);
        applyTextTinted(tv, text, colorRes, darkTheme);
        leftContainer.addView(tv, createTextParams());
    }

    ///////////////////////////中间///////////////////////////////
    public void addCenterText(CharSequence text) {
        addCenterTextColored(text, LayoutAttrs.getTextColor());
    }

    public void addCenterTextColored(CharSequence text, int colorRes) {
        // The centre skips empty or null text completely, unlike the left, right and tinted
        // variants, which still add an empty view.
        if (!TextUtils.isEmpty(text)) {
            // Centre text uses its own size from LayoutAttrs, with no horizontal padding and no
            // click listener.
            TextView tv = createTextView(LayoutAttrs.getCenterTextSize(), colorRes, 0, null);
            applyText(text, tv);
            centerContainer.addView(tv, createTextParams());
        }
    }

    /**
     * Replaces the title: whatever the centre holds is removed first.
     */
    public void setTitle(CharSequence text) {
        // removeAllViews also drops any views added through addCenterView, not just earlier
        // titles.
        centerContainer.removeAllViews();
        addCenterText(text);
    }

    public void setTitle(int textRes) {
        // When textRes is 0, the centre is left empty, because addCenterTextResColored adds
        // nothing for 0.
        centerContainer.removeAllViews();
        addCenterTextRes(textRes);
    }

    public void addCenterTextRes(int textRes) {
        addCenterTextResColored(textRes, LayoutAttrs.getTextColor());
    }

    public void addCenterTextResColored(int textRes, int colorRes) {
        if (textRes != 0) {
            addCenterTextColored(resolveString(textRes), colorRes);
        }
    }

    public void addCenterTextResTinted(int textRes, int colorRes,
                                       boolean darkTheme) {
        addCenterTextTinted(resolveString(textRes), colorRes, darkTheme);
    }

    public void addCenterTextTinted(CharSequence text, int colorRes,
                                    boolean darkTheme) {
        // Unlike addCenterTextColored, this adds the view even when the text is empty.
        TextView tv = createTextView(LayoutAttrs.getCenterTextSize(), 0, 0, null);
        applyTextTinted(tv, text, colorRes, darkTheme);
        centerContainer.addView(tv, createTextParams());
    }

    ////////////////////右侧///////////////////////
    public void addRightText(CharSequence text, OnClickListener callback) {
        // Right-side text uses its own size from LayoutAttrs but the shared colour and padding.
        TextView tv = createTextView(LayoutAttrs.getRightTextSize(),
                LayoutAttrs.getTextColor(), LayoutAttrs.getTextPadding(),
                callback);
        applyText(text, tv);
        rightContainer.addView(tv, createTextParams());
    }

    public void setRightText(int textRes, OnClickListener callback) {
        // Appends a new text view; any views already in the right container stay.
        addRightText(resolveString(textRes), callback);
    }

    public void addRightTextResTinted(int textRes, int colorRes,
                                      boolean darkColor, OnClickListener callback) {
        addRightTextTinted(resolveString(textRes), colorRes, darkColor,
                callback);
    }

    public void addRightTextTinted(CharSequence text, int colorRes,
                                   boolean darkColor, OnClickListener callback) {
        TextView tv = createTextView(LayoutAttrs.getRightTextSize(), 0,
                LayoutAttrs.getTextPadding(), callback);
        applyTextTinted(tv, text, colorRes, darkColor);
        rightContainer.addView(tv, createTextParams());
    }

    /**
     * Null or empty text leaves the TextView text unchanged, so a freshly created view stays
     * blank.
     */
    private void applyText(CharSequence text, TextView tv) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

    private void applyTextTinted(TextView tv, CharSequence text, int colorRes,
                                 boolean darkTheme) {
        applyText(text, tv);
        applyTextColor(tv, colorRes, darkTheme);
    }

    /**
     * darkTheme chooses how ResourceUtils resolves colorRes: the tinted lookup when true, the
     * plain colour lookup when false.
     */
    private void applyTextColor(TextView tv, int colorRes, boolean darkTheme) {
        if(darkTheme) {
            tv.setTextColor(ResourceUtils.getTintedColor(colorRes));
        } else {
            tv.setTextColor(ResourceUtils.getColor(colorRes));
        }
    }

    public void hide() {
        // GONE hides the bar and also removes the space it took in the parent layout.
        setVisibility(GONE);
    }

    private String resolveString(int ref) {
        return context.getString(ref);
    }

    /**
     * 添加一个返回按钮
     *
     * @param backId   按钮的图标
     * @param activity 按钮点击，将要finish的activity
     */
    public void setBackIcon(int backId, Activity activity) {
        // The listener finishes the given activity when clicked. A backId of 0 adds nothing, as
        // with setLeftIcon.
        setLeftIcon(backId, new BackClickListener(this, activity));
    }

}
