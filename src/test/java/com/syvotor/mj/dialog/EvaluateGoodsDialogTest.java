package com.syvotor.mj.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.syvotor.mj.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EvaluateGoodsDialogTest {

    @Test
    public void eachButtonReportsItsVoteAndTheDialogStaysOpen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> votes = new ArrayList<String>();
        EvaluateGoodsDialog dialog = new EvaluateGoodsDialog(activity);
        dialog.setVoteListener(new EvaluateGoodsDialog.VoteListener() {
            @Override
            public void onVote(String option) {
                votes.add(option);
            }
        });
        dialog.show();

        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.dialog_evaluate_goods_tv_fake).performClick();
        shown.findViewById(R.id.dialog_evaluate_goods_tv_genuine).performClick();

        assertEquals(2, votes.size());
        assertEquals(EvaluateGoodsDialog.OPTION_FAKE, votes.get(0));
        assertEquals(EvaluateGoodsDialog.OPTION_GENUINE, votes.get(1));
        assertEquals(true, dialog.isShowing());
    }
}
