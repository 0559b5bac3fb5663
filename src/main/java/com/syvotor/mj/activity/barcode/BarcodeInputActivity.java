/*
 * Lets the user type a barcode by hand and passes it to ScanResultActivity under the extra key
 * "barcode". It then finishes, so the result screen replaces this one. The search view is looked
 * up in prepareViews and gets this activity as its click listener in prepareData, so prepareViews
 * must run first.
 */
package com.syvotor.mj.activity.barcode;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;

public class BarcodeInputActivity extends BaseActivity {

    private EditText inputField;
    private View searchButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_barcode_input;
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        // Calls super first so BaseActivity sets the back icon, then sets this screen's own title.
        getStatusView().setTitle(R.string.titlebar_barcode_input);
    }

    @Override
    public void prepareViews() {
        inputField = (EditText) findViewById(R.id.barcord_input_et);
        searchButton = findViewById(R.id.barcord_input_tv_search);
    }

    @Override
    public void prepareData() {
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String barcode = inputField.getText().toString();
        // An empty entry does nothing: there is no message and no navigation, and the input screen
        // stays open.
        if (!StringUtils.isEmpty((CharSequence) barcode)) {
            Intent intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra("barcode", barcode);
            startActivity(intent);
            finish();
        }
    }
}
