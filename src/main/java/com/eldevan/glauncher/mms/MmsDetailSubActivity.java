/*
 * Activity that shows one message in detail. onCreate inflates the layout, sets up the top bar,
 * copies the body, time, ids and thread name from the launching intent into views, and sizes the
 * body area to the height from ScreenUtil. Buttons let the user reply through MessageCompose or
 * delete after a confirmation dialog. A BroadcastReceiver for SmsMessageDbHelper.ACTION_REFRESH is
 * registered in onResume and unregistered in onPause, so the two calls must stay paired.
 */
package com.eldevan.glauncher.mms;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;
import com.eldevan.glauncher.phone.CallLogUtils;
import com.eldevan.glauncher.service.InitializeService;

public class MmsDetailSubActivity extends BaseActivity implements View.OnClickListener {
    public final String tag = "MmsDetailSubActivity";
    long messageId, threadId;
    private String messageBody, threadNumber, threadName, messageTime;
    private TextView titleView, bodyView, timeView, labelView, contentView;
    /**
     * When true at pause, onPause resets the top bar's right icon to back and broadcasts the stop
     * action, then clears the flag.
     */
    boolean pendingBack = false;

    private FontManager screenConfig;
    TopBarView topBar;
    ConfirmDialog deleteDialog;

    /**
     * Also looks up and fills the views, so it must run after setContentView. It ends with
     * applyTextSizes, which needs every text view already found. Missing ids default to -1.
     */
    private void initExtras() {
        Intent intent = getIntent();
        screenConfig = FontManager.getInstance(this);

        messageBody = intent.getStringExtra("message_body");
        threadNumber = intent.getStringExtra("thread_number");
        threadName = intent.getStringExtra("thread_name");
        messageTime = intent.getStringExtra("message_time");
        messageId = intent.getLongExtra("message_id", -1);
        threadId = intent.getLongExtra("thread_id", -1);
        intent.getBooleanExtra("thread_contact_new", false);
        Log.d(tag, "mid=" + messageId + ",tid=" + threadId);
        
        bodyView = (TextView) this.findViewById(R.id.message_title);
        bodyView.setText(messageBody);

        timeView = (TextView) this.findViewById(R.id.message_time);
        timeView.setText(CallLogUtils.formatCallTime(this, messageTime));

        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(threadName);

        labelView = (TextView) this.findViewById(R.id.addr_label);

        contentView = (TextView) this.findViewById(R.id.addr_view);

        LinearLayout replyButton = (LinearLayout) this.findViewById(R.id.replay_container);

        LinearLayout deleteButton = (LinearLayout) this.findViewById(R.id.delete_container);

        replyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        applyTextSizes();
    }

    private void applyTextSizes() {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the FontManager sizes are applied as raw
        // pixels.
        titleView.setTextSize(0, screenConfig.getTitleTextSize());
        bodyView.setTextSize(0, screenConfig.getHugeScaledSize());
        timeView.setTextSize(0, screenConfig.getMinorTextSize());
        labelView.setTextSize(0, screenConfig.getTitleTextSize());
        contentView.setTextSize(0, screenConfig.getTitleTextSize());
    }

    private void initTopBar() {
        topBar = (TopBarView) findViewById(R.id.contact_topbar);
        topBar.updateTextSizes();
        topBar.setTitle(R.string.title_ra_msg_view);
        topBar.setRightIcon(R.drawable.btn_topbar_back_bg);
        topBar.setRightVisible(true);
        topBar.setFinishCallback(new MmsDetailFinishListener(this));
        topBar.setComposeConfirmListener(new MmsDetailToggleListener(this));
    }

    /**
     * Broadcasts the start action with incoming set to false and the body only; unlike
     * MessageView, it sends no message id.
     */
    final void resendMessage() {
        Intent intent = new Intent();
        intent.setAction(InitializeService.speakStartAction);
        intent.putExtra(InitializeService.extraIncoming, false);
        intent.putExtra(InitializeService.extraMessage, messageBody);
        sendBroadcast(intent);
    }

    /**
     * Creates a new confirm dialog only when none exists or the last one has closed, so repeated
     * taps cannot stack dialogs.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.setMessage(getString(R.string.dialog_confirm_delete_msg));
            deleteDialog.setButtonResource(R.string.dialog_delete_msg);
            deleteDialog.setConfirmCallback(new MmsDetailConfirmListener(this));
            deleteDialog.setDismissCallback(new MmsDetailDismissListener(this));
            deleteDialog.showDialog();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.reply_void:
            // Falls back to the thread name when no number was passed, so a null number with name
            // 555 dials tel:555. Any failure to start the call is only printed.
            String number = (threadNumber != null ? threadNumber : threadName);
            try {
                Uri Recipient = Uri.parse("tel:" + number);
                intent = new Intent(Intent.ACTION_CALL, Recipient);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.replay_container:
            // Only the body is forwarded, so the compose screen receives no number or thread id.
            intent.setClass(this, MessageCompose.class);
            intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY, messageBody);
            startActivity(intent);
            break;
        case R.id.delete_container:
            showDeleteDialog();
            break;
        default:
            break;
        }
    }

    /**
     * Holds a reference to this activity and is registered only while the activity is resumed.
     */
    private BroadcastReceiver receiver = new MmsDetailStatusReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mms_detail2);
        // The top bar is set up before initExtras, and both rely on the content view set on the
        // line above.
        initTopBar();
        initExtras();

        // Gives the body area full width and a fixed height taken from ScreenUtil.
        int bodyHeight = ScreenUtil.getBodyHeight(this);
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bodyHeight);
        LinearLayout body = (LinearLayout) this.findViewById(R.id.activity_body);
        body.setLayoutParams(lLayoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here matches the registration in onResume. Calling it without a prior
        // registration throws IllegalArgumentException.
        this.unregisterReceiver(receiver);
        if (pendingBack) {
            pendingBack = false;
            topBar.setRightIcon(R.drawable.btn_topbar_back_bg);
            Intent intent = new Intent();
            intent.setAction(InitializeService.speakStopAction);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsMessageDbHelper.ACTION_REFRESH);
        this.registerReceiver(receiver, intentFilter);
    }
}
