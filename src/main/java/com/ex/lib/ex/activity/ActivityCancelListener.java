/*
 * Clears the owning ActivityEx's items whenever a dialog it listens to is cancelled, by calling
 * its clearItems.
 */
package com.ex.lib.ex.activity;

import android.content.DialogInterface;

class ActivityCancelListener implements DialogInterface.OnCancelListener {

    final ActivityEx activity;
    
    ActivityCancelListener(ActivityEx activity){
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.clearItems();
    }
	
}
