/*
 * Checks where TrendView places its price points. The view is laid out at 210×110 with padding 5,
 * and bindData is given a PriceRange. Each dated price is then spread evenly across the width and
 * scaled between the minimum at the bottom and the maximum at the top. A range with no numeric
 * spread puts its single point at the centre.
 */
package com.syvotor.mj.view.trend;

import static org.junit.Assert.assertEquals;

import com.syvotor.mj.model.DatedPrice;
import com.syvotor.mj.model.PriceRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrendViewTest {

    /**
     * Sets min and max as strings and adds one DatedPrice per price, in the order given.
     */
    private static PriceRange range(String min, String max, String... prices) {
        PriceRange range = new PriceRange();
        range.setField(PriceRange.PriceRangeField.min_value, min);
        range.setField(PriceRange.PriceRangeField.max_value, max);
        for (String price : prices) {
            DatedPrice day = new DatedPrice();
            day.setField(DatedPrice.DatedPriceField.price, price);
            range.addEntry(day);
        }
        return range;
    }

    @Test
    public void pricesAreScaledBetweenMinAtTheBottomAndMaxAtTheTop() {
        TrendView view = new TrendView(RuntimeEnvironment.getApplication(), null);
        view.setPadding(5, 5, 5, 5);
        view.layout(0, 0, 210, 110);

        view.bindData(range("10", "20", "10", "15", "20"));
        // padding 5 plus the dot radius 6 on each side
        assertEquals(11f, view.getPointX(0), 0.01f);
        assertEquals(105f, view.getPointX(1), 0.01f);
        assertEquals(199f, view.getPointX(2), 0.01f);
        assertEquals(99f, view.getPointY(0), 0.01f);
        assertEquals(55f, view.getPointY(1), 0.01f);
        assertEquals(11f, view.getPointY(2), 0.01f);

        // "no price" gives no spread: one point, in the middle
        view.bindData(range("暂无报价", "暂无报价", "0"));
        // With one point and non-numeric min and max, the point sits at the centre of the inset
        // area: x = (11 + 199) / 2 = 105 and y = (11 + 99) / 2 = 55.
        assertEquals(105f, view.getPointX(0), 0.01f);
        assertEquals(55f, view.getPointY(0), 0.01f);
    }
}
