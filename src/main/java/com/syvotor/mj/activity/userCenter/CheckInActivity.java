/*
 * Daily check-in screen. On start it loads the check-in status, and tapping the check button while
 * not checked in sends a check-in request. Both replies are parsed into the same award record,
 * which fills the tips, consecutive days, total days and credits texts. checkedIn follows the
 * server's flag but is forced to true after a successful check-in, when the alert text is also
 * shown. A reply, a completion or a failure each return the view to its normal state.
 */
package com.syvotor.mj.activity.userCenter;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.ex.StateLayout.ViewState;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.reward.AwardRecord;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.b.reward.CheckinStatus;
import com.syvotor.mj.b.reward.CheckinStatus.CheckinField;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 每日签到界面
 */
public class CheckInActivity extends BaseActivity {
    private TextView tipsText;
    private TextView consecutiveDaysText;
    private TextView totalDaysText;
    private TextView creditsText;

    private View checkButton;

    private boolean checkedIn;

    /**
     * Both types share parsing and display; only requestCheckIn adds the forced flag and the alert
     * toast.
     */
    private final int requestLoad = 0;
    private final int requestCheckIn = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_in;
    }

    @Override
    public void startLoad() {
        // The loading state set here is cleared by resetToNormalState in the reply, completion and
        // failure handlers.
        setState(ViewState.ELoading);
        executeRequest(requestLoad, ApiRequests.markRead());
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_sign_in);
    }

    @Override
    public void prepareViews() {
        checkButton = findViewById(R.id.check_in_iv_to_check);

        tipsText = (TextView) findViewById(R.id.check_in_tv_tips);
        consecutiveDaysText = (TextView) findViewById(R.id.check_in_tv_consecutive_days);
        totalDaysText = (TextView) findViewById(R.id.check_in_tv_total_days);
        creditsText = (TextView) findViewById(R.id.check_in_tv_credits);
    }

    @Override
    public void prepareData() {
        bindClick(R.id.check_in_tv_score_tip);
        checkButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_in_iv_to_check:
                // Taps do nothing once checked in. Otherwise, a still-enabled check-in request
                // item is removed before the new request is executed.
                if (!checkedIn) {
                    showLoading();

                    if (isItemEnabled(requestCheckIn)) {
                        removeItem(requestCheckIn);
                    }

                    executeRequest(requestCheckIn, ApiRequests.checkIn());
                }
                break;
            case R.id.check_in_tv_score_tip:
                // Opens the topic detail page for the fixed id passed here.
                Navigator.openTopicDetail(this, "7");
                break;
            default:
                break;
        }
    }

    @Override
    public Object parseResponse(int type, String data) {
        LogUtil.debug(TAG, data);

        // On a JSON error the empty record is still returned, so its success check decides which
        // branch onTaskResponse takes.
        AwardRecord response = new AwardRecord();

        try {
            ApiResponseParser.parseAwardRecord(data, response);
        } catch (JSONException e) {
            LogUtil.logThrowable(TAG, e);
        }

        return response;
    }

    @Override
    public void onTaskResponse(int type, Object data) {
        AwardRecord response = (AwardRecord) data;

        if (response != null && response.isSuccess()) {
            CheckinStatus holder = response.getData();

            tipsText.setText(holder.getString(CheckinField.tips));
            consecutiveDaysText.setText(holder.getString(CheckinField.consecutive_days_number));
            totalDaysText.setText(holder.getString(CheckinField.total_days_number));
            creditsText.setText(holder.getString(CheckinField.credits));
            // The server's is_checkin value sets both the field and the button's selected look,
            // which also blocks further taps.
            checkedIn = holder.getBoolean(CheckinField.is_checkin);
            checkButton.setSelected(checkedIn);

            // A successful check-in reply counts as checked in even when is_checkin says
            // otherwise.
            if (type == requestCheckIn) {
                checkedIn = true;
                checkButton.setSelected(true);

                showToast(holder.getString(CheckinField.alert));
            }

            resetToNormalState();
        } else {
            // A failed reply shows the server message when a record exists; either way the view
            // returns to normal.
            if (response != null) {
                showToast(response.getMessage());
            }

            resetToNormalState();
        }
    }

    @Override
    public void onTaskComplete(int type, int httpStatusCode) {
        // The base handling runs first, then the reset, so the loading state also clears after a
        // completion or failure callback.
        super.onTaskComplete(type, httpStatusCode);
        resetToNormalState();
    }

    @Override
    public void onTaskFailed(int type) {
        super.onTaskFailed(type);
        resetToNormalState();
    }
}
