/*
 * Robolectric tests of the trial screens against a stub server whose current date is pinned, so
 * deadlines and ended states do not depend on when the tests run. The centre lists trials, and the
 * detail screen shows counts, a rating and a description, choosing its bottom button from the
 * trial's state. Applying goes through a share confirm and a share target to an apply form started
 * for a result. Robolectric does not deliver results itself, so that result is handed back to the
 * detail screen with receiveResult.
 */
package com.syvotor.mj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.setToday(java.time.LocalDate.of(2026, 12, 1));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browseTrialsAndOpenOne() {
        TrialCenterActivity center = Robolectric.buildActivity(TrialCenterActivity.class).setup().get();
        ListView list = (ListView) center.findViewById(R.id.pullListView);
        assertTrue(Logins.waitFor(() -> center.getCount2() == 3));
        // The header count is used as the position so the click lands on the first data row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(TrialDetailActivity.class.getName(), open.getComponent().getClassName());

        TrialDetailActivity detail = Robolectric.buildActivity(TrialDetailActivity.class, open).setup().get();
        // The name is polled because it appears only once the detail request answers; the other
        // fields are then read directly.
        assertTrue(Logins.waitFor(() -> text(detail, R.id.trial_detal_tv_name).contains("科颜氏")));
        assertTrue(text(detail, R.id.trial_detail_tv_price).contains("450"));
        assertEquals("20", text(detail, R.id.trial_detail_tv_total_number));
        assertEquals("2026-12-31", text(detail, R.id.trial_detail_tv_deadline));
        assertEquals("0", text(detail, R.id.trial_detail_tv_apply_number));
        // Each value with its label.
        ViewGroup counts = (ViewGroup) detail.findViewById(R.id.trial_detail_tv_total_number).getParent();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < counts.getChildCount(); i++) {
            shown.append(((TextView) counts.getChildAt(i)).getText()).append(' ');
        }
        assertEquals("名额 20 0 人申请 截止日期 2026-12-31", shown.toString().trim());
        // The rating view must report a rating of 9 for this trial.
        assertEquals(9, ((com.ex.lib.views.RatingView) detail.findViewById(R.id.trial_detail_rating_view)).getRating());
        assertTrue(text(detail, R.id.trial_detail_tv_desc).startsWith("适合干性"));
        assertEquals("提交我的申请", text(detail, R.id.trial_detail_tv_bottom));
    }

    @Test
    public void applyAfterSharingThenASecondApplicationIsRefused() {
        Logins.logIn("demo", "demo123");
        Intent open = new Intent().putExtra("product_id", "7");
        TrialDetailActivity detail = Robolectric.buildActivity(TrialDetailActivity.class, open).setup().get();
        assertTrue(Logins.waitFor(() -> "0".equals(text(detail, R.id.trial_detail_tv_apply_number))));
        // Pressing the bottom button first asks the user to share, and the dialog's right button
        // carries the share-confirm text.
        detail.findViewById(R.id.trial_detail_tv_bottom).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.dialog_share_trial_confirm),
                ((TextView) ask.findViewById(R.id.dialog_base_style1_tv_right)).getText().toString());
        ask.findViewById(R.id.dialog_base_style1_tv_right).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_gv)).performItemClick(null, 0, 0);
        // Choosing the first target in the share grid starts the apply form for a result, which is
        // read back from the recorded for-result start.
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(TrialApplyActivity.class.getName(), form.getComponent().getClassName());

        TrialApplyActivity apply = Robolectric.buildActivity(TrialApplyActivity.class, form).setup().get();
        // The click goes to the parent of the title bar's text view, which acts as the submit
        // button.
        View submit = (View) apply.findViewById(R.id.titlebar_right_btn_with_text_tv).getParent();
        // Submitting empty content is refused locally with a toast, and the form stays open.
        submit.performClick();
        assertEquals("请填写内容", Logins.toastText());
        assertFalse(apply.isFinishing());
        ((EditText) apply.findViewById(R.id.trial_apply_et_content)).setText("北京市朝阳区 小美 13800000001");
        submit.performClick();
        assertTrue(Logins.waitFor(apply::isFinishing));
        // The form's result code and intent are passed back to the detail screen by hand. The
        // screen then shows one applicant and a disabled already-applied button.
        shadowOf(detail).receiveResult(form, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        assertEquals("1", text(detail, R.id.trial_detail_tv_apply_number));
        assertEquals("已申请过", text(detail, R.id.trial_detail_tv_bottom));
        assertFalse(detail.findViewById(R.id.trial_detail_tv_bottom).isEnabled());

        // A second form built from the same intent is refused by the server with an
        // already-applied toast, and that form stays open.
        TrialApplyActivity again = Robolectric.buildActivity(TrialApplyActivity.class, form).setup().get();
        ((EditText) again.findViewById(R.id.trial_apply_et_content)).setText("再申请一次");
        ((View) again.findViewById(R.id.titlebar_right_btn_with_text_tv).getParent()).performClick();
        assertTrue(Logins.waitFor(() -> "你已经申请过了".equals(Logins.toastText())));
        assertFalse(again.isFinishing());
    }

    @Test
    public void anotherScreensResultLeavesTheCountAndTheApplyButton() {
        Intent open = new Intent().putExtra("product_id", "7");
        TrialDetailActivity detail = Robolectric.buildActivity(TrialDetailActivity.class, open).setup().get();
        assertTrue(Logins.waitFor(() -> "0".equals(text(detail, R.id.trial_detail_tv_apply_number))));
        // A share's sign-in answers under a request code of its own.
        detail.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent());
        assertEquals("0", text(detail, R.id.trial_detail_tv_apply_number));
        assertEquals("提交我的申请", text(detail, R.id.trial_detail_tv_bottom));
    }

    @Test
    public void aTrialWithNoPlacesLeftHasEnded() {
        Intent open = new Intent().putExtra("product_id", "2");
        TrialDetailActivity detail = Robolectric.buildActivity(TrialDetailActivity.class, open).setup().get();
        // Product 2 has no places left. Waiting on its applicant count ensures the detail has
        // loaded before the disabled ended button is checked.
        assertTrue(Logins.waitFor(() -> "2".equals(text(detail, R.id.trial_detail_tv_apply_number))));
        assertEquals("活动已结束", text(detail, R.id.trial_detail_tv_bottom));
        assertFalse(detail.findViewById(R.id.trial_detail_tv_bottom).isEnabled());
    }
}
