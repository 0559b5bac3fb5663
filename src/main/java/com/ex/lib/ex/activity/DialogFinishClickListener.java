/*
 * Finishes the given DialogActivityEx on any click, doing the same single finish call as
 * DialogExitClickListener.
 */
package com.ex.lib.ex.activity;

import android.view.View;

class DialogFinishClickListener implements View.OnClickListener{

    final DialogActivityEx dialog;
    
    DialogFinishClickListener(DialogActivityEx dialog){
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.finish();
    }
	
}
