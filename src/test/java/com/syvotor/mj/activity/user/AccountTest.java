/*
 * Drives the account screens under Robolectric against StubServer: registering, the prompt on an
 * unfinished profile, the two-step password reset, phone binding and the agreement link. Each test
 * builds its activity, types into fields through type and clicks the shared global_btn. It then
 * reads the outcome from the shadow's next started intent, from the toast that Logins.toastText
 * reports, or from App's current user. setUp restarts StubServer and clears the current user
 * before every test, so no test sees a login left by another.
 */
package com.syvotor.mj.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvotor.mj.App;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.talentCircle.TopicDetailActivity;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.UserProfile;
import com.syvotor.mj.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register, reset a password, bind a phone and the agreement link, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        StubServer.start();
        // Clearing the current user makes App.isLoggedIn start false, which the register tests
        // rely on when they check it after submitting.
        App.setCurrentUser(null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills every register field, ticks the agreement box and submits, returning at once without
     * waiting, so callers wait on the outcome themselves. Only the user name varies: the tests
     * show StubServer accepting "newbie" and refusing "lily".
     */
    private static RegisterActivity register(String user) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.register_et_user_name, user);
        type(activity, R.id.register_et_password, "secret1");
        type(activity, R.id.register_et_invite_code, "MJDEMO");
        ((CheckBox) activity.findViewById(R.id.register_cb_agree)).setChecked(true);
        activity.findViewById(R.id.global_btn).performClick();
        return activity;
    }

    @Test
    public void registerLeadsToTheProfileScreen() {
        RegisterActivity activity = register("newbie");
        // The register reply arrives asynchronously, so the test polls App.isLoggedIn through
        // Logins.waitFor before it reads the started intent.
        assertTrue(Logins.waitFor(() -> App.isLoggedIn()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen below is built from this same intent, so the back-press prompt is
        // checked on a screen opened with from_register set.
        assertTrue(next.getBooleanExtra("from_register", false));
        assertTrue(activity.isFinishing());
        // Leaving the unfinished profile asks first; leaving closes it.
        SetUserInfoActivity profile = Robolectric.buildActivity(SetUserInfoActivity.class, next).setup().get();
        profile.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(profile.getString(R.string.dialog_incomplete_profile_content),
                ((TextView) dialog.findViewById(R.id.dialog_base_style1_tv_content)).getText().toString());
        assertFalse(profile.isFinishing());
        // Clicking the dialog's right-hand button is what finishes the profile screen; until then
        // isFinishing stayed false.
        dialog.findViewById(R.id.dialog_base_style1_tv_right).performClick();
        assertTrue(profile.isFinishing());
        // The registered user's profile is held, as after a login: a level a review can be checked against.
        assertEquals("newbie", App.getCurrentUser().getValue(UserProfile.UserProfileField.user_name));
        assertEquals(1, Navigator.getUserLevel());
        // Logging in again with the registration password must succeed and store the uid
        // StubServer gives the new account.
        Logins.logIn("newbie", "secret1");
        assertEquals("5", UserPrefs.getInstance().getString(UserPrefs.KEY_UID));
    }

    @Test
    public void aTakenUsernameShowsTheServersMessage() {
        RegisterActivity activity = register("lily");
        // The refusal shows only as a toast; the checks after it make sure neither a login nor a
        // next screen follows.
        assertTrue(Logins.waitFor(() -> "该用户名已被注册".equals(Logins.toastText())));
        assertFalse(App.isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetPasswordWithTheCodeThenLogIn() {
        FindPwStep1Activity step1 = Robolectric.buildActivity(FindPwStep1Activity.class).setup().get();
        type(step1, R.id.find_pw_step1_et_user_name, "13800000002");
        step1.findViewById(R.id.global_btn).performClick();
        // Step 1 starts step 2 only after the server answers, so the test peeks without consuming
        // until an intent appears, then takes it.
        assertTrue(Logins.waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null));
        Intent next = shadowOf(step1).getNextStartedActivity();
        FindPwStep2Activity step2 = Robolectric.buildActivity(FindPwStep2Activity.class, next).setup().get();
        type(step2, R.id.find_pw_step2_et_verify_code, "bad");
        type(step2, R.id.find_pw_step2_et_new_password, "newpass1");
        step2.findViewById(R.id.global_btn).performClick();
        assertTrue(Logins.waitFor(() -> "验证码错误".equals(Logins.toastText())));
        // The retry uses the code StubServer.lastCode reports for lily, the account the phone
        // number from step 1 resolves to, as the login as lily with the new password shows.
        type(step2, R.id.find_pw_step2_et_verify_code, StubServer.lastCode("lily"));
        step2.findViewById(R.id.global_btn).performClick();
        assertTrue(Logins.waitFor(() -> step2.isFinishing()));
        assertEquals("密码找回成功", Logins.toastText());
        Logins.logIn("lily", "newpass1");
        assertEquals("2", UserPrefs.getInstance().getString(UserPrefs.KEY_UID));
    }

    @Test
    public void anEmailAsksTheServerForTheResetCode() {
        FindPwStep1Activity step1 = Robolectric.buildActivity(FindPwStep1Activity.class).setup().get();
        type(step1, R.id.find_pw_step1_et_user_name, "mei@example.com");
        step1.findViewById(R.id.global_btn).performClick();
        // An email address goes to the server as well; StubServer knows no account for it and
        // answers with its not-registered message.
        assertTrue(Logins.waitFor(() -> "该账号未注册".equals(Logins.toastText())));
    }

    @Test
    public void bindPhoneShowsItsFields() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.bind_phone_tv_get_captcha));
        // With both fields empty, tapping bind must start no other activity.
        activity.findViewById(R.id.bind_phone_tv_bind).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theAgreementLinkOpensTopicFive() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.register_tv_app_user_agreement).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // topic_id travels as a string extra, so the check compares against "5", not an int.
        assertEquals("5", next.getStringExtra("topic_id"));
    }
}
