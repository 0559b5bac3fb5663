/*
 * Titled dialog whose content layout holds a genuine option and a fake option. prepareViews wires
 * both to onClick, which turns the clicked view into one of the two option strings.
 */
package com.syvotor.mj.dialog;

import android.content.Context;
import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.TitleContentDialog;

/*
* 商家商品正品/假货投票的弹框
* */
public class EvaluateGoodsDialog extends TitleContentDialog {
    /**
     * The options sent as the vote's param.
     */
    public static final String OPTION_GENUINE = "genuine";
    public static final String OPTION_FAKE = "fake";

    private View genuineView;
    private View fakeView;
    private VoteListener voteListener;

    public EvaluateGoodsDialog(Context context) {
        super(context);
    }

    public void setVoteListener(VoteListener listener) {
        // A later call replaces the listener; null stops votes from being reported.
        voteListener = listener;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        genuineView = findViewByResId(R.id.dialog_evaluate_goods_tv_genuine);
        fakeView = findViewByResId(R.id.dialog_evaluate_goods_tv_fake);
        // Both options share this dialog as their click listener, so onClick tells them apart by
        // identity.
        genuineView.setOnClickListener(this);
        fakeView.setOnClickListener(this);
    }

    /**
     * Reports the choice and stays open; the caller dismisses it once the vote is sent.
     */
    @Override
    public void onClick(View v) {
        if (voteListener != null) {
            // Any view other than genuineView that reaches onClick counts as fake; with no
            // listener the click does nothing.
            voteListener.onVote(v == genuineView ? OPTION_GENUINE : OPTION_FAKE);
        }
    }

    @Override
    protected CharSequence initDialog() {
        return getContext().getString(R.string.dialog_evaluate_goods_title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_evaluate_goods;
    }

    public interface VoteListener {
        void onVote(String option);
    }
}
