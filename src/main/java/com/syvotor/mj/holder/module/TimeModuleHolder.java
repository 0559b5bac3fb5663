/*
 * Wraps a footer block showing a time, a comment count, a like count with its icon, and visit and
 * involvement counts, each count paired with its own layout. Views come from resolveView with
 * time_moduel ids. setGoodSelected switches the like icon between its focused and normal
 * drawables. CommentAllHolder builds one of these over its own root on first request.
 */
package com.syvotor.mj.holder.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

/**
 * 时间 点赞 评论
 */
public class TimeModuleHolder extends ViewHolder {

    private TextView timeText;                    //时间

    private TextView commentNumberText;           //评论数量

    private TextView goodNumberText;              //点赞数量
    private ImageView goodIcon;                   //点赞icon

    private View visitLayout;                    //浏览数量layout
    private TextView visitCountText;
    private View involveLayout;
    private TextView involveCountText;

    public TimeModuleHolder(View root) {
        super(root);
    }

    public TextView getTimeText() {
        return resolveView(timeText, R.id.time_moduel_tv_time);
    }

    public TextView getCommentNumberText() {
        return resolveView(commentNumberText, R.id.time_moduel_tv_comment_number);
    }

    public TextView getGoodNumberText() {
        return resolveView(goodNumberText, R.id.time_moduel_tv_good_number);
    }

    public ImageView getGoodIcon() {
        return resolveView(goodIcon, R.id.time_moduel_iv_good);
    }

    /**
     * The visit and involve layouts are looked up separately from their count texts, by
     * time_moduel_layout ids.
     */
    public View getVisitLayout() {
        return resolveView(visitLayout, R.id.time_moduel_layout_visit);
    }

    public TextView getVisitCountText() {
        return resolveView(visitCountText, R.id.time_moduel_tv_visit_count);
    }

    public View getInvolveLayout() {
        return resolveView(involveLayout, R.id.time_moduel_layout_involve);
    }

    public TextView getInvolveCountText() {
        return resolveView(involveCountText, R.id.time_moduel_tv_involve_count);
    }

    /**
     * Does nothing when the like icon getter returns null. Otherwise, true sets the focused
     * drawable and false the normal one. getGoodIcon is called again for the check and for the
     * set, so each call resolves the icon twice.
     */
    public void setGoodSelected(boolean selected) {
        if (getGoodIcon() != null) {
            if (selected) {
                getGoodIcon().setImageResource(R.drawable.talent_detail_icon_good_focus);
            } else {
                getGoodIcon().setImageResource(R.drawable.talent_detail_icon_good_normal);
            }
        }
    }
}
