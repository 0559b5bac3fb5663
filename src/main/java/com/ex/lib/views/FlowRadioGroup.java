/*
 * Places visible children left to right and wraps to a new row when the width runs out. onMeasure
 * walks the children to count rows for the height, and onLayout repeats the same walk to position
 * them, so both passes must keep the same wrapping rule. Row offsets use the current child's
 * height, so rows line up only when all children share one height.
 */
package com.ex.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see android.view.View#measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 可用的宽度
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 当前行的宽度、所占的总高度以及当前行号
        int rowWidth = 0, rowHeight = 0, row = 0;
        // 获得子视图的数目
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // 存放当前子视图
            View child = getChildAt(i);
            // 如果当前子视图的可见状态是GONE
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // 除GONE状态外，模式是wrap_content。测量子视图。
            child.measure(0, 0);
            // 获得当前视图的宽和高。
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 累加当前行的宽度
            rowWidth += childWidth;
            // Height is rows times this child's height: row index 2 with 40 px children gives 120
            // px. The last visible child decides the final value.
            rowHeight = row * childHeight + childHeight;
            // 超出宽度时换行
            if (rowWidth > maxWidth) {
                row++;
                rowHeight = row * childHeight + childHeight;
                rowWidth = childWidth;
            }
        }
        // Width is taken straight from the spec size, whatever the spec mode.
        setMeasuredDimension(maxWidth, rowHeight);

    }

    /**
     * @see android.view.View#layout(int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 得到可用的宽度
        int maxWidth = r - l;
        // 子视图的视图数目
        int count = getChildCount();
        // 当前行的宽度以及当前行号
        int rowWidth = 0, row = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 如果子视图状态是GONE，则跳过
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // 获得子视图的宽和高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 累加当前行的宽度
            rowWidth += childWidth;
            // 当前行的底部位置
            int rowHeight = row * childHeight + childHeight;
            // 超出宽度时换行
            if (rowWidth > maxWidth) {
                row++;
                rowHeight = row * childHeight + childHeight;
                rowWidth = childWidth;
            }
            // Still too wide after wrapping means the child alone exceeds the row. It is laid out
            // at full row width, so a 500 px child in a 400 px group spans 0 to 400.
            if (rowWidth > maxWidth) {
                // 确定子视图的位子
                child.layout(0, rowHeight - childHeight, maxWidth, rowHeight);
            } else {
                // 确定子视图的位子
                child.layout(rowWidth - childWidth, rowHeight - childHeight, rowWidth, rowHeight);
            }
        }
    }

}
