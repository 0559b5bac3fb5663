package com.syvotor.mj.activity.userCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.activity.userCenter.myCoinChild.RechargeRecordActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * Phone recharge form. The user picks an amount of 100 or 50 and enters a number, and the button
 * sends a check-code request whose reply is parsed into a CategoryRequest and reported with a
 * toast.
 */
public class RechargePhoneActivity extends BaseActivity {


    private EditText phoneEditText;


    private TextView tipView;



    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_phone;
    }

    /**
     * These fields are package-visible because RechargeCheckListener reads and toggles their
     * selected state.
     */
    View layout100;

    View layout50;

    @Override
    public void startLoad() {
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        this.getStatusView().setTitle(R.string.titlebar_recharge);


    }

    @Override
    public void prepareViews() {
        this.layout100 = findViewById(R.id.recharge_phone_layout_100);
        this.layout50  = findViewById(R.id.recharge_phone_layout_50);
        this.phoneEditText = (EditText) findViewById(R.id.recharge_phone_et_phone);
        this.tipView = (TextView) findViewById(R.id.recharge_phone_tv_tip);
    }

    @Override
    public void prepareData() {
        bindClick(R.id.global_btn);
        bindClick(R.id.recharge_phone_tv_record);
        // The 100 layout starts selected, so an amount is always chosen before the first submit.
        layout100.setSelected(true);
        RechargeCheckListener listener = new RechargeCheckListener(this);
        layout100.setOnClickListener(listener);
        layout50.setOnClickListener(listener);


    }

    @Override
    protected void onLoadFinished() {
        // Uses the phone and amount that onClick stores just before calling this, so the request
        // always carries the latest form values.
        executeRequest(0, ApiRequests.requestCheckCode(phone, amount));
    }

    /**
     * Filled in only when the button is pressed, and read by onLoadFinished.
     */
    private String phone;
    private String amount;

    @Override
    public void onClick(View v) {


        switch (v.getId()) {


            case R.id.global_btn:
                phone = phoneEditText.getText().toString();
                // An empty number shows the tip view and returns before any loading or request
                // starts.
                if (StringUtils.isEmpty((CharSequence) phone)) {
                    showView(tipView);
                    return;
                }
                // The amount follows the selected layout: 100 if its layout is selected, otherwise
                // 50.
                if (layout100.isSelected()) {
                    amount = "100";
                } else {
                    amount = "50";
                }
                // The loading view is shown before the request goes out, and each response and
                // failure callback hides it again.
                showLoading();
                onLoadFinished();
                break;
            case R.id.recharge_phone_tv_record:
                startActivity2(RechargeRecordActivity.class);
                break;
        }

    }

    @Override
    public Object parseResponse(int resId, String result) {
        // A new request object per response keeps the success flag and message of one reply from
        // mixing with another.
        CategoryRequest request = new CategoryRequest();
        // On a parse failure the request object is still returned as-is and reaches
        // onTaskResponse.
        try {
            ApiResponseParser.checkResponse(result, request);
        } catch (JSONException e) {
            LogUtil.logThrowable(TAG, e);
        }
        return request;
    }

    @Override
    public void onTaskComplete(int resId, int result) {
        super.onTaskComplete(resId, result);
        hideLoading();
        showToast("充值失败!");
    }

    @Override
    public void onTaskFailed(int resId) {
        super.onTaskFailed(resId);
        hideLoading();
        showToast("充值失败!");
    }

    @Override
    public void onTaskResponse(int resId, Object result) {
        super.onTaskResponse(resId, result);

        CategoryRequest request = (CategoryRequest) result;
        // On failure the toast shows the message the server returned.
        if (request.isSuccess()) {
            showToast(("充值成功!"));
        }
        else
            showToast(request.getMessage());

        hideLoading();

    }
}
