/*
 * Shows a row of star ImageViews for a rating counted in half-stars, configured from XML
 * attributes. The attribute constructor reads the count, spacing, size, three drawables and the
 * initial rating, then adds and paints the stars. When enabled, a click sets the rating to the
 * tapped star, and setRating repaints only on change. Only the attribute constructor builds stars.
 */
package com.ex.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ex.lib.ResourceIds;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.util.DimenUtils;

public class RatingView extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_SPACING_DP = 1;
    private static final int DEFAULT_STAR_SIZE_DP = 15;
    private boolean ratingEnabled;
    /**
     * Rating is in half-star units: 2 is one full star and 5 is two and a half.
     */
    private int     rating  = 0;
    private int     starCount;
    private int     starSpacing;
    private int     starSize;
    private int     fullStarRes;
    private int     emptyStarRes;
    private int     halfStarRes;

    public RatingView(Context context) {
        super(context);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.styleable.RatingView);

        // Attributes are read by index into the styleable array, so these indices must match its
        // declared order.
        starCount = ta.getInt(1, 0);
        // When the XML omits spacing or size, -999 is the value that reaches resolveDimension
        // below.
        starSpacing = ta.getDimensionPixelOffset(2, -999);
        starSize = ta.getDimensionPixelOffset(3, -999);
        fullStarRes = ta.getResourceId(4, 0);
        emptyStarRes = ta.getResourceId(6, 0);
        halfStarRes = ta.getResourceId(5, 0);
        rating = ta.getInt(0, 0);

        starSpacing = DimenUtils.resolveDimension(getContext(), starSpacing, DEFAULT_SPACING_DP);

        starSize = DimenUtils.resolveDimension(getContext(), starSize, DEFAULT_STAR_SIZE_DP);

        init();
    }


    private void init() {

        addStarViews();

        updateStars();
    }

    private void addStarViews() {

        for (int i = 0; i < starCount; i++) {
            ImageView iv = new ImageView(getContext());

            LinearLayout.LayoutParams lp;
            // A resolved starSize of 0 falls back to wrap_content. Any other value makes a square
            // star of that size.
            if (starSize != 0) {
                lp = LayoutUtils.createLinearParams(starSize, starSize);
            } else {
                lp = LayoutUtils.createLinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Spacing goes only between stars, so the last star gets no right margin.
            if (i < starCount - 1)
                lp.rightMargin = starSpacing;
            iv.setOnClickListener(this);
            addView(iv, lp);

        }

    }

    private void updateStars() {
        // The rating is halved and rounded, and rounding up past the half marks a half star.
        // Rating 5 gives 2.5, which rounds to 3, so full_rating becomes 2 and star index 2 shows
        // half. Rating 4 gives exactly 2 full stars.
        final float temp_rating = (float) rating / 2f;
        int full_rating = Math.round(temp_rating);
        boolean supports_half = full_rating > temp_rating;
        if (supports_half) {
            full_rating--;
        }

        ImageView iv;
        for (int i = 0; i < starCount; i++) {
            // Relies on children 0 to starCount-1 being the stars added by addStarViews, in that
            // order.
            iv = (ImageView) getChildAt(i);

            if (i < full_rating) {
                iv.setImageResource(this.fullStarRes);
            } else if (supports_half && i == full_rating) {
                iv.setImageResource(halfStarRes);
            } else {
                iv.setImageResource(this.emptyStarRes);
            }
        }
    }

    public void setRating(int rating) {
        // Negative values clamp to 0. Values above twice starCount simply show every star full.
        if (rating < 0)
            rating = 0;
        if (rating != this.rating) {
            this.rating = rating;
            updateStars();
        }
    }

    public void setRatingEnabled(boolean enabled) {
        this.ratingEnabled = enabled;
    }

    @Override
    public void onClick(View v) {
        if (ratingEnabled) {
            for (int i = 0; i < getChildCount(); i++) {
                if (v.equals(getChildAt(i))) {
                    // Tapping the star at index i sets the rating to (i+1)*2, a whole number of
                    // stars, so a click never produces a half star.
                    setRating((i + 1) * 2);
                    return;
                }
            }
        }
    }

    public int getRating() {
        return rating;
    }
}
