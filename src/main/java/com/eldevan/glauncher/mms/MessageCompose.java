/*
 * Lets the user write an SMS, choose one or more recipients and send it from a chosen SIM card,
 * saving unsent text as a draft. Recipients live in two static lists, so they are shared across
 * instances and kept until onDestroy clears them. onCreate reads the number, name, body, thread id
 * and draft id from the starting intent, then builds the top bar, SIM send buttons, suggestion
 * list and contact panel in that order. The add button opens ContactsListActivity, whose result
 * onActivityResult merges into the static lists. A SIM button runs sendMessage, and on success the
 * activity finishes; onPause stores or updates a draft whenever nothing was sent.
 */
package com.eldevan.glauncher.mms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.DisplayUtil;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.contact.ContactsListActivity;
import com.eldevan.glauncher.tool.TextMeasure;

import java.util.ArrayList;
import java.util.List;

public class MessageCompose extends BaseActivity implements View.OnClickListener
{
	FontManager themeManager;
	String tag = "MessageCompose";

	// holds selected recipient list
	public static ArrayList<String> recipientNames = new ArrayList<String>();
	/**
	 * Numbers are not always added with a name: onCreate and sendMessage can append a typed number
	 * alone, so this list and recipientNames can differ in length.
	 */
	public static ArrayList<String> recipientNumbers = new ArrayList<String>();
	public static String mmsBodyKey = "mms_body";
	/**
	 * Key of the text that onActivityResult appends to the body for request code 2.
	 */
	public static String mmsSpeechBodyKey = "mms_speech_body";

	private TopBarView topBar;
	RecipientAdapter contactAdapter; // shows all contacts
	SuggestionAdapter suggestAdapter; // shows matched list
	ListView suggestList;
	EditText recipientInput;
	EditText bodyInput;
	RelativeLayout contactPanel; // a wrapper panel
	private FrameLayout addRecipientButton;
	private LinearLayout.LayoutParams listLayoutParams;
	/**
	 * Used as the height of content_panel and as the bottom margin of the contact panel, so the
	 * panel stops above that region.
	 */
	private int screenHeight;
	private int panelHeight;
	private RelativeLayout recipientRow;
	private TextView recipientsLabel;
	private LinearLayout topPanel;
	/**
	 * Set by sendMessage once every check passes; onPause skips all draft handling while it is
	 * true.
	 */
	private boolean sent = false; // have sent this message?
	private String bodyText; // initial message text
	/**
	 * -1 when the intent has no thread id; any other value shows the top bar instead of the
	 * recipient panel.
	 */
	private long threadId; // associated thread id
	/**
	 * -1 when absent; a positive id is deleted on send, or updated or deleted by onPause.
	 */
	private long draftId; // draft message id

	private TextView emptyLabel; // show noitems

	boolean closing = false;
	/**
	 * Null until setupSimCards runs; sendMessage reads its size to choose a SIM id.
	 */
	List<SimInfo> simCards = null;
	private TextView simOneLabel;
	private TextView simTwoLabel;
	/**
	 * Taken from the theme title size in onCreate before any view is set up, and also used to
	 * measure recipient text.
	 */
	private int textSizePx = 0;
	MessageHandler uiHandler = new MessageHandler(this);

	/**
	 * Dereferences views bound by setupTopBar, setupSimCards and setupContactPanel, so onCreate
	 * calls it only after all three.
	 */
	private void updateTextSizes()
	{
		int titleTextSize = themeManager.getTitleTextSize();
		simOneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		simTwoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		simOneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		recipientInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		recipientsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		bodyInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		emptyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	}

	/**
	 * Also binds recipientRow, recipientInput and recipientsLabel, which onCreate needs right
	 * after to place a prefilled number.
	 */
	private void setupTopBar(String toName)
	{
		topBar = (TopBarView) findViewById(R.id.topbar);
		topBar.updateTextSizes();
		topBar.setTitle(toName);
		topBar.setRightVisible(true);
		topBar.setRightIcon(R.drawable.ic_del);
		topBar.setFinishCallback(new ComposeCancelListener(this));
		topBar.setComposeConfirmListener(new ComposeCallListener(this));
		topPanel = (LinearLayout) findViewById(R.id.compose_toppanel);
		LayoutParams topPanelParams = topPanel.getLayoutParams();
		topPanelParams.height = this.panelHeight;
		topPanel.setLayoutParams(topPanelParams);

		ImageView closeImage = (ImageView) findViewById(R.id.ic_close);
		int screenWidth = LayoutSizer.getInstance(this).getScreenWidth();
		// The close icon is a square half the screen width, centred by equal margins; for a 720 px
		// width it is 360 px with 180 px top and bottom margins.
		int defaultSize = screenWidth / 2;
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(defaultSize, defaultSize);
		iconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		iconParams.topMargin = (screenWidth - defaultSize) / 2;
		iconParams.bottomMargin = (screenWidth - defaultSize) / 2;
		closeImage.setLayoutParams(iconParams);
		closeImage.setOnClickListener(new ComposeBackClickListener(this));
		addRecipientButton = (FrameLayout) findViewById(R.id.compose_add_recipient);
		addRecipientButton.setOnClickListener(this);
		recipientRow = (RelativeLayout) topPanel.findViewById(R.id.compose_recipient_row);
		recipientInput = (EditText) recipientRow.findViewById(R.id.compose_recipient_input);
		recipientsLabel = (TextView) recipientRow.findViewById(R.id.compose_recipient_label);
		recipientsLabel.setOnClickListener(this);
	}

	// send message
	private boolean sendMessage(View view)
	{
		// Checks run in order (body, SIM card, recipients, number format) and the first failure
		// shows a toast and returns false; true means the message was dispatched and onClick will
		// finish the activity.
		boolean result = false;
		// do not send blank message
		String body = bodyInput.getText().toString();
		if (body.length() < 1)
		{
			ToastUtil.showToast(this, getString(R.string.send_message_tip));
			return result;
		}

		if (!SimUtils.hasSimCard(this))
		{
			ToastUtil.showToast(this, getString(R.string.no_sim_card));
			return result;
		}

		// add recipient value
		String recipientInputValue = this.recipientInput.getText().toString();
		// Text typed but not picked from contacts becomes a recipient here, and stays in the
		// static list even if a later check returns false.
		if (recipientInputValue.length() > 0)
		{
			String clean = normalizeNumber(recipientInputValue);
			if (!MessageCompose.recipientNumbers.contains(clean))
			{
				MessageCompose.recipientNumbers.add(clean);
			}
		}

		// do not send a message without recipient
		int recipientCount = recipientNumbers.size();
		if (recipientCount < 1)
		{
			ToastUtil.showToast(this, getString(R.string.no_recipient_tip));
			return result;
		}

		// Only a single recipient has its number format checked; group sends skip this check.
		if (recipientCount == 1 && !PhoneNumberUtils.isGlobalPhoneNumber(recipientNumbers.get(0)))
		{
			ToastUtil.showToast(this, getString(R.string.number_invalid));
			return false;
		}

		// finish activity is success
		sent = true;

		// delete any draft
		if (draftId > 0)
		{
			SmsMessageDbHelper.deleteDraftById(this, draftId);
		}
		// With two or more SIMs the pressed button picks entry 0 or 1; with one SIM its id is
		// used; with none the id stays -1.
		int simId = -1;
		if (simCards.size() > 1)
		{
			if(view.getId() == R.id.compose_sim_one_out){
				simId = simCards.get(0).simId;
			}else{
				simId = simCards.get(1).simId;
			}
		}else if(simCards.size() > 0){
			simId = simCards.get(0).simId;
		}
		Log.i("MMS","send simid="+simId);
		// Group sends are handed to SendMessageTask on a new thread, while the single send below
		// runs on the UI thread.
		if (recipientCount > 1)
		{
			new Thread(new SendMessageTask(this, recipientCount, body, simId)).start();
		}
		else
		{
			// send single message
			String number = recipientNumbers.get(0);
			Log.i("MMS","send: number="+number);
			// The outbox row is inserted first so its id can go to the sender and to
			// MessageService; if sendSms reports failure that row is deleted again.
			long mid = SmsMessageDbHelper.insertOutboxMessage(this, number, body, simId);
			boolean sentSuccess = MmsSender.sendSms(this, number, body,simId, 
					mid,simCards.size(),null);
			if(mid > 0){
				if(sentSuccess){
					MessageService.startSend(this,number,body,mid);
				}else{
					//delete from db.
					Log.i("MMS","delMessageFromDB: mid="+mid);
					SmsMessageDbHelper.deleteSmsById(this,mid);
				}
			}
			// Runs whether or not the send succeeded, always with the first recipient number.
			SmsMessageDbHelper.openThreadByAddress(this,recipientNumbers.get(0));
		}
		InputMethodManager inputManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		// Both fields may hold the keyboard, so each window token is released before finish.
		inputManager.hideSoftInputFromWindow(recipientInput.getWindowToken(), InputMethodManager.RESULT_SHOWN);
		inputManager.hideSoftInputFromWindow(bodyInput.getWindowToken(), InputMethodManager.RESULT_SHOWN);

		result = true;
		return result;
	}

	/**
	 * Removes spaces, hyphens and semicolons, so "138-1234 5678;" becomes "13812345678"; the
	 * inline cleaning in onCreate, onActivityResult and onPause strips only spaces and hyphens.
	 */
	private String normalizeNumber(String recipientInputValue)
	{
		String clean = recipientInputValue.replace(" ", "").trim();
		clean = clean.replace("-", "").trim();
		clean = clean.replace(";", "").trim();
		return clean;
	}

	/**
	 * contacts list view bottom panel height should be same to main page height
	 */
	private void setupContactPanel()
	{
		contactPanel = (RelativeLayout) findViewById(R.id.compose_contact_panel);
		// Starts hidden; tapping the recipients label shows it and the add button hides it.
		contactPanel.setVisibility(View.GONE);
		contactListView = (ListView) findViewById(R.id.contactlist);
		FrameLayout.LayoutParams listLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A bottom margin of screenHeight keeps the panel clear of the content panel sized to the
		// same height in setupSimCards.
		listLayoutParams.bottomMargin = screenHeight;
		contactPanel.setLayoutParams(listLayoutParams);
		int iconSize = ContactManager.getItemHeight(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contactAdapter = new RecipientAdapter(this, inflater, iconSize);
		contactListView.setAdapter(contactAdapter);
		FrameLayout header_close = (FrameLayout) findViewById(R.id.header_close);
		header_close.setOnClickListener(new ComposeClickListener(this));
		emptyLabel = (TextView) findViewById(R.id.message_empty_label);
	}

	private void setupSuggestList()
	{
		suggestList = (ListView) findViewById(R.id.compose_suggest_list);
		int iconSize = ContactManager.getItemHeight(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		suggestAdapter = new SuggestionAdapter(this, inflater, iconSize);
		suggestList.setAdapter(suggestAdapter);
		// Stays invisible until refreshSuggestions finds a match.
		suggestList.setVisibility(View.INVISIBLE);
		suggestList.setOnItemClickListener(new ComposeItemClickListener(this));
	}

	private ListView contactListView;

	/**
	 * Searches contacts by the partial number and passes matches and query to the adapter; empty
	 * input or no match hides the list. It returns early once the activity is finishing, so no
	 * list is touched while the screen closes.
	 */
	final void refreshSuggestions(String number)
	{
		Log.d(tag, "handleMsg TextWatcher-->in");
		if (isFinishing())
		{
			Log.d(tag, "handleMsg TextWatcher-->in, but act finishing.");
			return;
		}
		if (number.length() > 0)
		{
			List resultList = ContactManager.searchContactsByNumber(this,

					number);
			Log.d(tag, "**number.length=" + number.length() + "**mResultContactList="
					+ resultList.size());

			if (resultList.size() == 0)
			{
				suggestList.setVisibility(View.INVISIBLE);
			}
			else
			{
				suggestList.setVisibility(View.VISIBLE);
				suggestAdapter.setData(resultList,number);
				suggestAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			Log.d(tag, "**number.length=0, will set View invisible");
			suggestList.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * sets up one send button per available SIM card
	 */
	private void setupSimCards()
	{
		// The send area gets a fixed height of screenHeight, matching the margin used for the
		// contact panel.
		LinearLayout contentPanel = (LinearLayout) findViewById(R.id.content_panel);
		contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				screenHeight));
		simCards = MmsSender.getSimInfos(this);
		Log.e(tag, "init siminfo size=" + simCards.size());
		simOneLabel = (TextView) findViewById(R.id.compose_sim_one_name);
		simTwoLabel = (TextView) findViewById(R.id.compose_sim_two_name);
		LinearLayout simOneOut = null;
		// Only exactly two SIM cards wire both buttons and show the splitter; any other count
		// wires just the first button and relabels it with the generic send text.
		if (simCards.size() == 2){
			simOneOut = (LinearLayout)findViewById(R.id.compose_sim_one_out);
			simOneOut.setOnClickListener(this);
			LinearLayout simTwoOut = (LinearLayout)findViewById(R.id.compose_sim_two_out);
			simTwoOut.setOnClickListener(this);
			FrameLayout simSplitter = (FrameLayout)findViewById(R.id.compose_sim_splitter);
			simSplitter.setBackgroundResource(R.drawable.bt_bg);
		}else{
			findViewById(R.id.compose_sim_splitter).setVisibility(View.GONE);
			simOneOut = (LinearLayout)findViewById(R.id.compose_sim_one_out);
			simOneOut.setOnClickListener(this);
			simOneLabel = (TextView) findViewById(R.id.compose_sim_one_name);
			simOneLabel.setText(R.string.compose_send);
		}
	}

	/**
	 * Joins names as "A;B;" into the label and sizes the label so it and the input hint share the
	 * row; it does nothing before setupTopBar has bound recipientRow.
	 */
	final void updateRecipientDisplay()
	{
		int recipientCount = MessageCompose.recipientNames.size();
		if (this.recipientRow != null)
		{
			// Row width minus the horizontal padding of both the label and the input.
			int specifiedWidth = recipientRow.getMeasuredWidth() - recipientsLabel.getPaddingLeft()
					- recipientsLabel.getPaddingRight() - recipientInput.getPaddingLeft()
					- recipientInput.getPaddingRight();
			StringBuilder strBuilder = new StringBuilder();
			for (String name : MessageCompose.recipientNames)
			{
				strBuilder.append(name);
				strBuilder.append(";");
			}
			String showText = "";
			String hintText = "";
			if (recipientCount == 0)
			{
				recipientsLabel.setText("");
				hintText = getString(R.string.compose_add_recipient_hint);
				recipientInput.setHint(hintText);
			}
			else
			{
				recipientsLabel.setVisibility(View.VISIBLE);
				hintText = getString(R.string.compose_add_recipients_hint, recipientCount);
				recipientInput.setHint(hintText);
				showText = strBuilder.toString();
				recipientsLabel.setText(showText);
			}
			float measuredWidth = TextMeasure.measureTextWidth(textSizePx, hintText);
			float measuredWidth2 = TextMeasure.measureTextWidth(textSizePx, strBuilder.toString());
			// With 600 px available, a 200 px hint and 500 px of names, 700 > 600 so the label
			// gets 600 - 200 + 1 = 401 px; with 300 px of names it gets 301 px.
			if (measuredWidth2 + measuredWidth > specifiedWidth)
			{
				recipientsLabel.setWidth(specifiedWidth - Math.round(measuredWidth) + 1);
			}
			else
			{
				recipientsLabel.setWidth(Math.round(measuredWidth2) + 1);
			}
			this.contactAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 0 is the contact picker started from onClick; request 2 carries text under
		// mmsSpeechBodyKey that is appended to the body.
		if (resultCode == Activity.RESULT_OK && data != null)
		{
			switch (requestCode)
			{
			case 0:
				ArrayList<String> nameList = data.getStringArrayListExtra(ContactManager.COLUMN_NAME);
				for (String name : nameList)
				{
				}
				ArrayList<String> numberList = data.getStringArrayListExtra(ContactManager.COLUMN_NUMBER);
				int num = numberList.size();
				int oldCount = MessageCompose.recipientNames.size();
				for (int idx = 0; idx < num; idx++)
				{
					String number = numberList.get(idx).replace(" ", "").trim();
					number = number.replace("-", "").trim();
					// Duplicates are detected by cleaned number, and a name is added only with a
					// new number, so a repeated number keeps its first name. The name list must be
					// at least as long as the number list.
					if (!MessageCompose.recipientNumbers.contains(number))
					{
						MessageCompose.recipientNumbers.add(number);
						String name = nameList.get(idx);
						MessageCompose.recipientNames.add(name);
					}
				}
				// The adapter is refreshed here only when a new recipient was added;
				// updateRecipientDisplay refreshes it again either way.
				if (MessageCompose.recipientNames.size() != oldCount && contactAdapter != null)
				{
					contactAdapter.notifyDataSetChanged();
				}
				updateRecipientDisplay();
				break;
			case 2:
				String appandBody = data.getStringExtra(MessageCompose.mmsSpeechBodyKey);
				bodyInput.append(appandBody);
				break;
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		// The label opens the contact panel; the add button hides the panel and suggestions before
		// launching the picker in mode 1; both SIM buttons share one send path.
		int vid = view.getId();
		Intent intent = null;
		switch (vid)
		{
		case R.id.compose_recipient_label:
			contactPanel.setVisibility(View.VISIBLE);

			if (this.contactAdapter != null)
			{
				this.contactAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.compose_add_recipient:
			if (contactPanel.getVisibility() == View.VISIBLE)
			{
				contactPanel.setVisibility(View.GONE);
			}

			if (suggestList.getVisibility() == View.VISIBLE)
			{
				suggestList.setVisibility(View.INVISIBLE);
			}
			intent = new Intent(this, ContactsListActivity.class);
			intent.putExtra(ContactManager.COLUMN_MODE, 1);
			startActivityForResult(intent, 0);
			break;
		case R.id.compose_sim_one_out:
		case R.id.compose_sim_two_out:
			boolean successSend = sendMessage(view);
			if (successSend)
			{
				finish();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_compose);

		themeManager = FontManager.getInstance(this);
		Intent startIntent = getIntent();
		Uri uri = startIntent.getData();
		String number = null;
		if (uri != null)
		{
			// For a URI such as "smsto:12345" the scheme-specific part is "12345".
			number = uri.getSchemeSpecificPart();
		}
		else
		{
			number = startIntent.getStringExtra(SmsMessageDbHelper.EXTRA_NUMBER);
		}
		String name = startIntent.getStringExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME);
		// A shared EXTRA_TEXT takes precedence over the app's own body extra.
		if (startIntent.hasExtra(Intent.EXTRA_TEXT))
		{
			bodyText = startIntent.getStringExtra(Intent.EXTRA_TEXT);
		}
		else
		{
			bodyText = startIntent.getStringExtra(SmsMessageDbHelper.EXTRA_SMS_BODY);
		}
		threadId = startIntent.getLongExtra(SmsMessageDbHelper.EXTRA_THREAD_ID, -1);
		draftId = startIntent.getLongExtra(SmsMessageDbHelper.EXTRA_MESSAGE_ID, -1);

		// sizes for contact panel and content panel
		this.panelHeight = ScreenUtil.getPanelHeight(this);
		this.screenHeight = ScreenUtil.getScreenHeight(this);
		listLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screenHeight);
		textSizePx = themeManager.getTitleTextSize();
		setupTopBar(name);
		setupSimCards();
		bodyInput = (EditText) findViewById(R.id.compose_content);

		// Opening with a thread id shows the conversation title bar; otherwise the recipient entry
		// panel is shown.
		if (threadId != -1)
		{
			this.topBar.setVisibility(View.VISIBLE);
			topPanel.setVisibility(View.GONE);
		}
		else
		{
			topBar.setVisibility(View.GONE);
			topPanel.setVisibility(View.VISIBLE);
		}

		// A number with a name becomes a chosen recipient; a number without a name is only placed
		// in the input box, where sendMessage and onPause pick it up.
		if (name != null && number != null)
		{
			recipientNames.add(name);
			String clean = number.replace(" ", "").trim();
			clean = clean.replace("-", "").trim();
			if (clean.length() > 0)
			{
				MessageCompose.recipientNumbers.add(clean);
			}
		}
		else if (number != null)
		{
			String clean = number.replace(" ", "").trim();
			clean = clean.replace("-", "").trim();
			recipientInput.setText(clean);
			recipientInput.setSelection(clean.length());
		}
		bodyInput.setText(bodyText);
		// The watcher is attached after any prefilled number has been set.
		this.recipientInput.addTextChangedListener(numberWatcher);
		setupSuggestList();
		setupContactPanel();
		updateTextSizes();
		
		// ComposeRunnable runs on uiHandler 600 ms after creation.
		uiHandler.postDelayed(new ComposeRunnable(this), 600);
	}

	/**
	 * Initialised with the instance, so it already exists when onCreate attaches it.
	 */
	private final TextWatcher numberWatcher = new ComposeTextWatcher(this);

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Clearing the static lists lets the next compose screen start with no recipients.
		if(MessageCompose.recipientNumbers != null && MessageCompose.recipientNames != null){
			MessageCompose.recipientNumbers.clear();
			MessageCompose.recipientNames.clear();
		}
	}

	@Override
	public void onResume()
	{
		Log.i(tag, "onResume-->in");
		super.onResume();
	}

	@Override
	public void onPause()
	{
		Log.i(tag, "onPause-->in");
		super.onPause();
		// With an empty body an existing draft is deleted; with text, a known draft is updated,
		// otherwise a thread's draft is looked up and updated or a new one saved with all
		// recipients. Without a thread id nothing is saved.
		if (!sent)
		{
			String messageContent = bodyInput.getText().toString();
			if (messageContent.length() < 1)
			{
				if (draftId > 0 && threadId > 0)
				{
					SmsMessageDbHelper.deleteDraft(this, String.valueOf(threadId),
							String.valueOf(draftId));
				}
				return;
			}

			if (draftId > 0 && threadId > 0)
			{
				SmsMessageDbHelper.updateDraft(this, threadId, draftId, messageContent);
			}
			else if (threadId > 0)
			{
				long alreadyDraftId = SmsMessageDbHelper.getDraftId(this, threadId);
				if (alreadyDraftId == -1)
				{
					String recipientInputValue = this.recipientInput.getText().toString();
					if (recipientInputValue.length() > 0)
					{
						String clean = recipientInputValue.replace(" ", "").trim();
						clean = clean.replace("-", "").trim();
						if (!MessageCompose.recipientNumbers.contains(clean))
						{
							MessageCompose.recipientNumbers.add(clean);
						}
					}
					SmsMessageDbHelper.saveDraft(this, threadId, MessageCompose.recipientNumbers,
							messageContent);
				}
				else
				{
					SmsMessageDbHelper.updateDraft(this, threadId, alreadyDraftId, messageContent);
				}
			}
		}
	}
}
