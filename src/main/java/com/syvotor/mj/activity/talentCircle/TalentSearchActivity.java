/*
 * Collects a search keyword for one channel and hands it to TalentFilterActivity, closing itself
 * afterwards. The clear icon empties the input, and SearchTextWatcher receives every edit to it.
 */
package com.syvotor.mj.activity.talentCircle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;

/**
 * 搜索
 */
public class TalentSearchActivity extends BaseActivity {

    View clearButton;
    TextView searchButton;
    private EditText searchInput;
    private String channelId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talent_circle_search;
    }

    @Override
    public void startLoad() {
        channelId = getIntent().getStringExtra("channel_id");
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_search);
    }

    @Override
    public void prepareViews() {
        clearButton = findViewById(R.id.talent_search_iv_clear);
        searchInput = (EditText) findViewById(R.id.talent_search_et);
        searchButton = (TextView) findViewById(R.id.talent_search_tv_search);
    }

    @Override
    public void prepareData() {
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        // Both registered views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.talent_search_iv_clear:
                searchInput.setText("");
                break;
            case R.id.talent_search_tv_search:
                String keyword = searchInput.getText().toString();
                // An empty keyword closes the screen without searching.
                if (keyword.length() == 0) {
                    finish();
                    return;
                }
                Intent intent = new Intent(this, TalentFilterActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("channel_id", channelId);
                startActivity(intent);
                // Finishing after the launch removes the search screen from the back stack, so
                // going back from the results returns to the screen that opened search.
                finish();
                break;
        }
    }
}
