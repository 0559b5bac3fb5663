package com.ex.lib.util;

import android.content.Context;

import com.ex.lib.layout.ScaleUtil;

public class DimenUtils {

    /**
     * Gets pixels from either designer units or platform constants.
     * <ul>
     * <li>If given pixels is -999, returns scaled value of designer units.</li>
     * <li>If given pixels is 0, no processing is needed, returns the same value.</li>
     * <li>Otherwise returns the given pixels converted by the scale util.</li>
     * </ul>
     *
     * @param pixelParam - Value to be converted in pixels.
     * @param desUnits   - The value in designer units.
     * @param cnxt       Context
     * @return The pixels.
     */
    public static int resolveDimension(Context cnxt, int pixelParam, int desUnits) {
        int px;
        // -999 selects desUnits and ignores pixelParam itself.
        if (pixelParam == -999) {
            px = ScaleUtil.toPx((float) desUnits, cnxt);
        } else if (pixelParam == 0) {
            // Zero passes through unconverted, so a zero size stays zero without calling
            // ScaleUtil.
            px = pixelParam;
        } else {
            px = ScaleUtil.toDesignUnitsInt(pixelParam, cnxt);
        }
        return px;
    }

}
