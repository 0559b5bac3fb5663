/*
 * Shares a topic through the share dialog and confirms that the stub server recorded the share.
 * The server's stored shares are read by reflection.
 */
package com.syvotor.mj.binding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;

import com.share.helper.ShareCallback;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The shares the API stand-in has recorded, as JSON text. */
    private static String sharesOnServer() throws Exception {
        // Loads the class through the system class loader rather than the test's, so it sees the
        // static state of the server that is actually running.
        Class<?> server = Class.forName("mjstub.ApiServer", true, ClassLoader.getSystemClassLoader());
        Field db = server.getDeclaredField("db");
        db.setAccessible(true);
        // Holds the class's monitor, the lock that the class's static synchronized methods take,
        // while reading the shared data.
        synchronized (server) {
            Object data = db.get(null);
            return String.valueOf(data.getClass().getMethod("get", String.class).invoke(data, "shares"));
        }
    }

    @Test
    public void aPlatformChosenInTheShareDialogSharesAndReportsTheShare() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] succeeded = {false};
        Navigator.shareWithTitle(activity, "12", new ShareCallback() {
            @Override
            public void onShareSuccess() {
                succeeded[0] = true;
            }

            @Override
            public void onShareFailed() {
            }
        });

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.dialog_share_gv)).performItemClick(null, 0, 0);

        // The success callback has run before the click returns, but the server's record arrives
        // later, so it is polled.
        assertTrue(succeeded[0]);
        assertTrue(Logins.waitFor(() -> {
            try {
                String shares = sharesOnServer();
                return shares.contains("\"sharing_channel\":\"wx\"") && shares.contains("\"item_id\":\"12\"");
            } catch (Exception e) {
                // Checked reflection errors are rethrown unchecked because the waitFor lambda
                // cannot throw them.
                throw new IllegalStateException(e);
            }
        }));
    }
}
