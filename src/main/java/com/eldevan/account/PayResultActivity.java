/*
 * Displays a recharge result screen. onCreate inflates the layout, sets up the top bar, caches the
 * text views and then fills them from the launching intent's "time" and "money" extras. getView
 * must run before setData, because setData writes through the cached view fields.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.TopBarView;

public class PayResultActivity extends BaseActivity {

    private final static String TAG = "AccountPayresult";
    private TopBarView mTitleLayoutView;
    private TextView mRuyiDouText;
    private TextView mPlayState;
    private TextView mValueText;
    private TextView mPlayText;
    private TextView mPlayNumberText;
    private TextView mPlayTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargeinfo_main);
        initTitleLayout();
        getView();
        setData();
    }

    private void getView() {

        mValueText = (TextView) findViewById(R.id.info_value);
        mRuyiDouText = (TextView) findViewById(R.id.info_ruyidou);
        mPlayText = (TextView) findViewById(R.id.info_playtext);
        mPlayNumberText = (TextView) findViewById(R.id.info_numbertext);
        mPlayTimeText = (TextView) findViewById(R.id.info_timetext);
        mPlayState = (TextView) findViewById(R.id.info_state);
    }

    private void initTitleLayout() {

        mTitleLayoutView = (TopBarView) findViewById(R.id.rechage_info_titleView);
        mTitleLayoutView.setRightVisible(false);
        mTitleLayoutView.setTitle(R.string.account_info);
        mTitleLayoutView.setLeftVisible(true);
        mTitleLayoutView.setFinishCallback(new BackClickListener(this));
    }

    private void setData() {

        Intent intent = getIntent();
        // This is null when the launching intent carries no "time" extra.
        String dateTime = intent.getStringExtra("time");
        // A missing "money" extra gives 0, so both amount texts then show zero.
        int money = intent.getIntExtra("money", 0);

        // Integer division drops the remainder: a money value of 1250 is shown as 12.
        mValueText.setText(getString(R.string.consume_unit, String.valueOf(money / 100)));
        mPlayText.setText(R.string.alipay);
        // Unlike the line above, the undivided money value is formatted here.
        mRuyiDouText.setText(getString(R.string.play_exchange, money));
        mPlayNumberText.setText("20140826761426");
        mPlayTimeText.setText(dateTime);
    }
}
