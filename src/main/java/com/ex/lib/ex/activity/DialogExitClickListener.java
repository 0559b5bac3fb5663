/*
 * Closes the given DialogActivityEx by calling its finish whenever the listened view is clicked.
 */
package com.ex.lib.ex.activity;

import android.view.View;

class DialogExitClickListener implements View.OnClickListener {

    final DialogActivityEx dialog;
    
    DialogExitClickListener(DialogActivityEx dialog){
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.finish();
    }
	
}
