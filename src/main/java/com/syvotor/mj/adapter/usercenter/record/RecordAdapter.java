/*
 * Base adapter for coin-record lists: every row uses one layout and a MyCoinChildHolder, and
 * subclasses supply only three column strings, a unit and, if they choose, a status. bindItem
 * pulls those values per position through the abstract getters and writes each non-empty one into
 * its view, then maps the status to a word in the fourth column. Subclasses that show a status
 * make that column visible in onItemViewCreated and then call up to this class.
 */
package com.syvotor.mj.adapter.usercenter.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.MyCoinChildHolder;

/**
 * ClassName : RecordAdapter <br/>
 * Function : 我的美币记录列表 适配器基类 <br/>
 */
public abstract class RecordAdapter<T> extends BaseListAdapter<T> {
    protected static final int STATUS_REVIEWING = 0;
    protected static final int STATUS_SUCCESS = 1;
    protected static final int STATUS_FAILED = -1;

    @Override
    protected void onItemViewCreated(int itemPosition, View convertView, ViewGroup parent) {
        super.onItemViewCreated(itemPosition, convertView, parent);
    }

    @Override
    protected void bindItem(int itemPosition, View convertView, ViewGroup parent) {
        MyCoinChildHolder holder = getHolder(convertView);
        setTextIfNotEmpty(holder.getPart1Text(), getFirstText(itemPosition));
        setTextIfNotEmpty(holder.getPart2Text(), getSecondText(itemPosition));
        setTextIfNotEmpty(holder.getPart3Text(), getThirdText(itemPosition));
        setTextIfNotEmpty(holder.getPart2SymbolText(), getUnit());
        // Status 1, for example, makes the fourth column read "成功" and turns its underline off.
        // Status -1 sets "失败" but leaves the underline as it was. Any value other than -1, 0 and 1
        // changes nothing.
        int status = getStatus(itemPosition);
        // -999 表示该列表没有状态
        if (status != -999) {
            switch (status) {
                case STATUS_FAILED:// 失败
                    holder.getPart4Text().setText("失败");
                    break;
                case STATUS_REVIEWING:// 审核中
                    holder.getPart4Text().setText("审核中");
                    holder.getPart4Text().setUnderLine(false);
                    break;
                case STATUS_SUCCESS:// 成功
                    holder.getPart4Text().setText("成功");
                    holder.getPart4Text().setUnderLine(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Subclasses override this to return an item's status; the default keeps bindItem away from
     * the fourth column.
     */
    protected int getStatus(int itemPosition) {
        return -999;
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.user_center_my_coin_child_item;
    }

    @Override
    protected ViewHolder newGroupViewHolder(View convertView) {
        return new MyCoinChildHolder(convertView);
    }

    /**
     * Assumes the row's tag holds the MyCoinChildHolder built by newGroupViewHolder; a tag of
     * another type throws ClassCastException.
     */
    protected MyCoinChildHolder getHolder(View convertView) {
        return (MyCoinChildHolder) convertView.getTag();
    }

    /**
     * Null or empty text skips setText, so the view keeps whatever text it already shows.
     */
    private void setTextIfNotEmpty(TextView textview, String text) {
        if (!StringUtils.isEmpty((CharSequence) text)) {
            textview.setText(text);
        }
    }

    protected abstract String getFirstText(int itemPosition);

    protected abstract String getSecondText(int itemPosition);

    protected abstract String getThirdText(int itemPosition);

    protected abstract String getUnit();

}
