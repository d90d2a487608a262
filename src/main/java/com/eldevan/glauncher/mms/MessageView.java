/*
 * Custom LinearLayout that renders one message row. After inflation it looks up its child views
 * and wires click, tap and long-click listeners. bind then fills the text, sizes, colours and
 * bubble background from a MessageItem according to its type. The row can open the message in
 * another screen, build an options menu, and broadcast InitializeService start or stop requests
 * carrying the message. bind depends on displayConfig, which onFinishInflate sets, so it must only
 * be called on an inflated view.
 */
package com.eldevan.glauncher.mms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.phone.CallLogUtils;
import com.eldevan.glauncher.service.InitializeService;

import java.util.ArrayList;

/**
 * This class provides view of a message in the messages list.
 */
@SuppressLint("ResourceAsColor")
public class MessageView extends LinearLayout implements View.OnClickListener {
	String tag = "MessageView";
	private TextView addressView;
	private TextView dateView;
	private Button actionButton;
	private TextView statusView;
	private LinearLayout contentContainer;
    MessageItem messageModel;
    private LinearLayout bubble;
    /**
     * Both stay a single space until bind supplies the thread's number and name; openDetail
     * forwards whatever they hold at that moment.
     */
    private String threadNumber = " ", threadName = " ";

    private int textSize;
    private FontManager displayConfig;
    private TextView hiddenView;

    public MessageView(Context context) {
        super(context);
    }

    public MessageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Must run after inflation, since every lookup reads the inflated children. The hidden text
     * view starts gone, and the three listeners each receive this row so their handler classes can
     * act on it.
     */
    private void bindViews()
    {
        addressView = (TextView) findViewById(R.id.message_title);
        dateView = (TextView) findViewById(R.id.message_time);
        actionButton = (Button) findViewById(R.id.action_button);
        statusView = (TextView) findViewById(R.id.message_status);
        bubble = (LinearLayout) findViewById(R.id.message_bubble);
        contentContainer = (LinearLayout) findViewById(R.id.message_content_container);
        hiddenView = (TextView) findViewById(R.id.hidden_text);
        hiddenView.setVisibility(View.GONE);

        contentContainer.setOnClickListener(new MessageViewClickListener(this));
        setOnClickListener(new MessageViewTapListener(this));
        setOnLongClickListener(new MessageViewLongClickListener(this));
    }

    /**
     * Kept so showMenu can tell whether a menu dialog is already open and avoid building a second
     * one.
     */
    ItemListDialog menuDialog = null;

    /**
     * Builds a fresh dialog only when none exists or the previous one is no longer showing. It
     * fills the dialog with four entries (play, forward, copy, delete) and sends item clicks and
     * close to listener classes that hold this row.
     */
    final void showMenu()
    {
        if ((menuDialog == null) || (!menuDialog.isShowing())) {
            menuDialog = new ItemListDialog(getContext());
            menuDialog.setTitle(R.string.menu);

            ArrayList<ListItem> list = new ArrayList<ListItem>();
            list.add(new ListItem(R.string.mms_option_play, R.drawable.btn_group_menu_bg));
            list.add(new ListItem(R.string.forward, R.drawable.btn_group_menu_bg));
            list.add(new ListItem(R.string.copy, R.drawable.btn_group_menu_bg));
            list.add(new ListItem(R.string.delete_this_message, R.drawable.btn_group_menu_bg));

            menuDialog.setItems(list);
            menuDialog.setOnItemClickListener(new MessageViewMenuListener(this));
            menuDialog.setCloseClickListener(new MessageViewCloseListener(this));
        }
    }

    /**
     * Types 5 and 3 open MessageCompose with the thread number, name, body and both ids. Every
     * other type opens MmsDetailSubActivity with the body, date, ids and thread details under
     * plain string keys.
     */
    protected void openDetail() {
        Intent intent = new Intent();
        Log.d(tag, "click[draftordetail]->tid=" + messageModel.threadId + ",mid=" + messageModel.id);
        if (messageModel.type == 5 || messageModel.type == 3) {
            intent.setClass(getContext(), MessageCompose.class);

            intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, threadNumber);
            intent.putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, threadName);
            intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY, messageModel.body);
            intent.putExtra(SmsMessageDbHelper.EXTRA_THREAD_ID, messageModel.threadId);
            intent.putExtra(SmsMessageDbHelper.EXTRA_MESSAGE_ID, messageModel.id);
        } else {
            intent.setClass(getContext(), MmsDetailSubActivity.class);
            intent.putExtra("message_body", messageModel.body);
            intent.putExtra("message_time", messageModel.date);
            intent.putExtra("message_id", messageModel.id);
            intent.putExtra("thread_id", messageModel.threadId);
            intent.putExtra("thread_name", threadName);
            intent.putExtra("thread_number", threadNumber);
        }

        getContext().startActivity(intent);
    }

    /**
     * Needs displayConfig from onFinishInflate. The title line shows the body, followed by the
     * carrier name in parentheses when simId is not -1 and SimInfo finds that SIM; for example,
     * body Hi with carrier X becomes Hi(X).
     */
    public final void bind(MessageItem msgItem, String tNumber, String tName)
    {
        textSize = displayConfig.getMinorTextSize();
        addressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.getHugeScaledSize());
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        messageModel = msgItem;
        Log.d(tag, "***mMessageModel.type="+messageModel.type + ",mid=" + messageModel.id);
        threadNumber = tNumber;
        threadName = tName;
        if (messageModel.simId != -1) {
            SimInfo infoSimId = SimInfo.getSIMInfoById(getContext(), messageModel.simId);
            if (infoSimId != null) {
                addressView.setText(messageModel.body + "(" + infoSimId.carrierName + ")");
            } else {
                addressView.setText(messageModel.body);
            }
        } else {
            addressView.setText(messageModel.body);
        }

        dateView.setText(CallLogUtils.formatCallTime(getContext(), messageModel.date));
        // Only type 1 is drawn left-aligned in black on bubble_ra with an empty status, and only
        // type 1 keeps the container click listener. Types 3, 5, 4 and any other value use white
        // right-aligned text on bubble_a with a warning-coloured status, and they remove that
        // listener. Once removed, the listener is not restored by a later bind of type 1.
        if (messageModel.type == 1)
        {
            addressView.setTextColor(Color.BLACK);
            addressView.setGravity(Gravity.LEFT);
            dateView.setTextColor(Color.GRAY);
            statusView.setText("");
            statusView.setTextColor(getContext().getResources().getColor(R.color.list_times));

            bubble.setBackgroundResource(R.drawable.bubble_ra);
        } else if (messageModel.type == 3)
        {
            addressView.setTextColor(Color.WHITE);
            addressView.setGravity(Gravity.RIGHT);
            dateView.setTextColor(Color.WHITE);
            statusView.setText(R.string.schedule_statu);
            statusView.setTextColor(getContext().getResources().getColor(R.color.warning_color));
            contentContainer.setOnClickListener(null);

            bubble.setBackgroundResource(R.drawable.bubble_a);
        } else if (messageModel.type == 5)
        {
            addressView.setTextColor(Color.WHITE);
            addressView.setGravity(Gravity.RIGHT);
            dateView.setTextColor(Color.WHITE);
            statusView.setText(getContext().getString(R.string.draft_tip));
            statusView.setTextColor(getContext().getResources().getColor(R.color.warning_color));
            contentContainer.setOnClickListener(null);

            bubble.setBackgroundResource(R.drawable.bubble_a);
        } else if (messageModel.type == 4)
        {
            addressView.setTextColor(Color.WHITE);
            addressView.setGravity(Gravity.RIGHT);
            dateView.setTextColor(Color.WHITE);
            statusView.setText(getContext().getString(R.string.outbox_tip));
            statusView.setTextColor(getContext().getResources().getColor(R.color.warning_color));
            contentContainer.setOnClickListener(null);

            bubble.setBackgroundResource(R.drawable.bubble_a);
        } else
        {
            // Any type not matched above, including values outside 1, 3, 4 and 5, shows the click
            // tip as its status.
            addressView.setTextColor(Color.WHITE);
            addressView.setGravity(Gravity.RIGHT);
            dateView.setTextColor(getContext().getResources().getColor(R.color.white_500));
            bubble.setBackgroundResource(R.drawable.bubble_a);

            contentContainer.setOnClickListener(null);
            statusView.setText(R.string.click_tip);
            statusView.setTextColor(getContext().getResources().getColor(R.color.warning_color));
        }
    }

    /**
     * If AppManager.speechPackage is not installed, AppManager launches or downloads it and
     * nothing is broadcast. Otherwise, a message whose id equals SmsMessageDbHelper.lastId sends
     * the stop action. Any other message sends the start action with incoming set to false, its id
     * and its body.
     */
    protected void retrySend()
    {
        if (!AppManager.getInstance(this.getContext()).isPackageInstalled(AppManager.speechPackage)) {
            AppManager.getInstance(this.getContext()).launchOrDownload(getContext(), AppManager.speechPackage);
        } else {
            Intent intent = new Intent();
            if (messageModel.id == SmsMessageDbHelper.lastId) {
                intent.setAction(InitializeService.speakStopAction);
            } else {
                intent.setAction(InitializeService.speakStartAction);
                intent.putExtra(InitializeService.extraIncoming, false);
                // The long id is narrowed to int here, so only its low 32 bits are carried in the
                // extra.
                intent.putExtra(InitializeService.extraMessageId, (int)messageModel.id);
                intent.putExtra(InitializeService.extraMessage
, messageModel.body);
            }
            getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        default:
            break;
        }
    }

    @Override
    protected void onFinishInflate()
    {
        // displayConfig is fetched before bindViews so that later bind calls can read text sizes
        // from it.
        displayConfig = FontManager.getInstance(getContext());
        bindViews();
    }
}
