/*
 * Covers LoginActivity and the screens that send the user to it, under Robolectric against
 * StubServer. Logins.logIn performs a full login and returns the activity, after which UserPrefs
 * and App.getCurrentUser hold the profile. The other tests check how the user centre fragment and
 * the trial detail screen behave before and after that login. They also check that bad input is
 * refused on the device or by the server's message. setUp restarts StubServer and clears the
 * current user, so every test starts logged out.
 */
package com.syvotor.mj.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvotor.mj.App;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.home.TrialDetailActivity;
import com.syvotor.mj.model.UserProfile.UserProfileField;
import com.syvotor.mj.prefs.UserPrefs;
import com.syvotor.mj.tabs.UserCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        App.setCurrentUser(null);
    }

    @Test
    public void logInStoresTheProfile() {
        LoginActivity activity = Logins.logIn("demo", "demo123");
        // The uid and the name are both persisted in UserPrefs, the name under the
        // UserProfileField's toString key, and they are mirrored in the in-memory current user.
        assertEquals("1", UserPrefs.getInstance().getString(UserPrefs.KEY_UID));
        assertEquals("小美", UserPrefs.getInstance().getString(UserProfileField.user_name.toString()));
        assertEquals("小美", App.getCurrentUser().getString(UserProfileField.user_name));
        assertTrue(App.isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUserCentreLetsTheUserInAndShowsThem() {
        // A bare FragmentActivity hosts UserCenterFragment so that the fragment is tested on its
        // own. executePendingTransactions applies the commit before any view is looked up.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserCenterFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, host.findViewById(R.id.user_center_header_layout_login).getVisibility());
        host.findViewById(R.id.user_center_header_tv_login).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Logins.logIn("demo", "demo123");
        // Pausing and resuming the host makes the fragment refresh for the now logged-in user, and
        // the name is awaited because that refresh may finish later.
        controller.pause().resume();
        TextView name = (TextView) host.findViewById(R.id.uc_header_tv_nick_name);
        assertTrue(Logins.waitFor(() -> "小美".equals(name.getText().toString())));
        assertEquals(View.VISIBLE, host.findViewById(R.id.user_center_header_layout_info).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.user_center_header_layout_login).getVisibility());
    }

    @Test
    public void theLoginGateLetsTheUserThrough() {
        Intent trial = new Intent().putExtra("product_id", "7");
        TrialDetailActivity activity = Robolectric.buildActivity(TrialDetailActivity.class, trial).setup().get();
        // While logged out, the bottom button starts LoginActivity instead of acting.
        activity.findViewById(R.id.trial_detail_tv_bottom).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Logins.logIn("demo", "demo123");
        activity.findViewById(R.id.trial_detail_tv_bottom).performClick();
        // Once logged in, the same click starts no activity and shows a dialog instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPasswordUnderSixCharactersIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_user_name)).setText("demo");
        ((EditText) activity.findViewById(R.id.login_et_password)).setText("demo1");
        activity.findViewById(R.id.global_btn).performClick();
        // The six-character minimum is checked on the device, so the toast is already set right
        // after the click, without waiting.
        assertEquals("请填写至少6位密码", Logins.toastText());
        // waitFor is asserted false here, so the login flag must stay false for as long as it
        // polls.
        assertFalse(Logins.waitFor(() -> App.isLoggedIn()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_user_name)).setText("demo");
        ((EditText) activity.findViewById(R.id.login_et_password)).setText("wrong1");
        activity.findViewById(R.id.global_btn).performClick();
        // A wrong password of six characters passes the local check and reaches StubServer, whose
        // error text becomes the toast.
        assertTrue(Logins.waitFor(() -> "密码错误".equals(Logins.toastText())));
        assertFalse(App.isLoggedIn());
    }
}
