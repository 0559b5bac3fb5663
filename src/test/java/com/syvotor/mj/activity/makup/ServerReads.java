/*
 * Runs one of the app's HttpTask requests through ActionManager and blocks with Logins.waitFor
 * until a callback fills the single reply slot. parseResponse stores the raw body, and the failure
 * callbacks store a string starting with "failed".
 */
package com.syvotor.mj.activity.makup;

import static com.syvotor.mj.Logins.waitFor;

import com.app.http.task.HttpTask;
import com.net.http.ActionManager;

/** Reads what the server keeps for the user through one of the app's own request builders. */
final class ServerReads {

    private ServerReads() {
    }

    static String read(HttpTask task) {
        final String[] reply = new String[1];
        new ActionManager().execute(0, task, new ActionManager.ResponseCallback() {
            public void onTaskStart(int id) {
            }

            public Object parseResponse(int id, String content) {
                reply[0] = content;
                return content;
            }

            public boolean shouldHandleResult(int id, Object content) {
                return true;
            }

            public void onTaskResponse(int id, Object content) {
            }

            public void onTaskComplete(int id, int errorType) {
                reply[0] = "failed " + errorType;
            }

            public void onTaskFailed(int id) {
                reply[0] = "failed";
            }
        });
        // waitFor's result is ignored; if no callback ever fills the slot, null is returned.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }
}
