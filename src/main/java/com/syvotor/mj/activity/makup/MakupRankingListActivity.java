/*
 * Shows a makeup ranking, with one tab per ranking type across the header and a sliding indicator
 * beneath the tabs. startLoad takes the ranking names and ids from TagManager and starts a
 * KeywordSearchFragment on the first id. prepareData builds one equal-width tab per name, tagged
 * with its id. A tap finds the tab's index, animates the indicator there and hands the tab's id to
 * the fragment.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.lib.view.LayoutUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.model.RankingInfo;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.search.KeywordSearchFragment;

/**
 * 彩妆排行榜
 */
public class MakupRankingListActivity extends BaseViewPagerActivity implements View.OnClickListener {
    LinearLayout classifyLayout;
    View indicatorView;
    private KeywordSearchFragment classifyPresenter;
    private RankingInfo rankingInfo;

    /**
     * Index of the tab where the indicator currently sits; it starts at 0, matching the first
     * keyword set in startLoad.
     */
    private int selectedIndex;

    private final int animDuration = 250;
    /**
     * Pixel step and start offset for the indicator; both start at 0, are package-visible, and are
     * read by onClick.
     */
    int itemWidth, itemOffset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_makup_ranking;
    }

    @Override
    public void startLoad() {
        rankingInfo = TagManager.getInstance().getTagList(TagManager.TagType.EClassifyRanking);
        classifyPresenter = new KeywordSearchFragment();
        // Needs at least one ranking id, as get(0) throws on an empty list.
        classifyPresenter.setKeyword(rankingInfo.getIds().get(0));
        addFragment(classifyPresenter);

    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_makup_ranking_list);

    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        classifyLayout = (LinearLayout) findViewById(R.id.makup_ranking_list_header_layout_classify);
        indicatorView = findViewById(R.id.makup_ranking_list_header_indicator);
    }

    @Override
    public void prepareData() {
        super.prepareData();

        for (int i = 0; i < rankingInfo.getNames().size(); i++) {
            View child = getLayoutInflater().inflate(R.layout.makup_ranking_header_tv, null);
            // Weight 1 on every tab makes the tabs split the row evenly.
            LinearLayout.LayoutParams childLp = LayoutUtils.createLinearParams(-1, -1);
            childLp.weight = 1;
            ((TextView) child).setText(rankingInfo.getNames().get(i));
            // The id tag is what onClick matches to find a tab's index.
            child.setTag(rankingInfo.getIds().get(i));
            classifyLayout.addView(child, childLp);
        }

        classifyLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new RankingLayoutListener(this));

        for (int i = 0; i < classifyLayout.getChildCount(); i++) {
            classifyLayout.getChildAt(i).setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        int selectItem = 0;
        // Takes the first tab whose tag equals the tapped one; if none matches, index 0 is used.
        for (int i = 0; i < classifyLayout.getChildCount(); i++) {
            if (classifyLayout.getChildAt(i).getTag().equals(v.getTag())) {
                selectItem = i;
                break;
            }
        }

        // Example: with itemWidth 120 and itemOffset 10, moving from tab 0 to tab 2 animates from
        // x 10 to x 250. setFillAfter keeps the indicator at the end position, since a
        // TranslateAnimation does not move the view itself.
        int fromXDelta = selectedIndex * itemWidth + itemOffset;
        int toXDelta = selectItem * itemWidth + itemOffset;
        TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        anim.setFillAfter(true);
        anim.setDuration(animDuration);
        indicatorView.startAnimation(anim);

        // Stored so the next animation starts from this tab.
        selectedIndex = selectItem;
        classifyPresenter.applyKeyword(rankingInfo.getIds().get(selectItem));
    }


}
