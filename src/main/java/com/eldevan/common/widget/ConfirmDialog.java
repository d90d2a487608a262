package com.eldevan.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds2;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;

/**
 * A custom confirm dialog that displays a title, a message below and a button to confirm the dialog, shown at the full screen width.
 */
public class ConfirmDialog extends Dialog {

	private Context context;
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;
	ConfirmCallback confirmCallback;
	DismissCallback dismissCallback;
	private FontManager fontManager;
	private String titleText;
	private String messageText;
	private String buttonText;
	private ImageView iconView;
	private RelativeLayout.LayoutParams iconParams;

	public ConfirmDialog(Context context) {
		// The second argument is used as the dialog theme.
		super(context, StringIds2.a);
		this.context =context;

		//Init the views
		initViews();

		//Set the click listeners
		setListeners();
	}

	private void initViews() {
		View layout =LayoutInflater.from(context).inflate(LayoutIds.b, null);
		setContentView(layout);

		// A touch outside the dialog closes it without calling the confirm callback.
		setCanceledOnTouchOutside(true);

		fontManager = FontManager.getInstance(getContext());
		titleView = (TextView)layout.findViewById(ViewIds.J);
		iconView = (ImageView)layout.findViewById(ViewIds.aq);

		iconParams = (RelativeLayout.LayoutParams)iconView.getLayoutParams();
		// The icon is 40% of the top bar height; a 100 px bar gives a 40 px icon.
		int iconSize = LayoutSizer.getInstance(context).getTopBarHeight() * 40 / 100;
		int padding = 5;

		iconParams.width = iconSize;
		iconParams.height = iconSize;
		iconParams.rightMargin = padding;
		iconView.setPadding(padding, padding, padding, padding);


		messageView = (TextView)layout.findViewById(ViewIds.I);
		confirmButton = (Button) layout.findViewById(ViewIds.H);

		//Use the status bar height for the button height
		DisplayUtil.statusBarHeight = DisplayUtil.getStatusBarHeight(context); 
		LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
		buttonParams.height = DisplayUtil.statusBarHeight;
		confirmButton.setLayoutParams(buttonParams);

		//Set the text sizes
		applyTextSizes();	}

	private void applyTextSizes() {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontManager.getHeadingSize());
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontManager.getNoteTextSize());
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontManager.getNoteTextSize());
	}

	/**
	 * Set the click listeners.
	 */
	private void setListeners() {

		iconView.setOnClickListener(new DialogCancelClickListener(this));


		confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When no confirm callback is set, the button does nothing and the dialog stays
				// open.
				if (confirmCallback != null) {
					confirmCallback.onConfirm();
					dismiss();
				}
			}
		});
	}

	/**
	 * Show the confirmation dialog
	 */
	public void showDialog() {
		//Set the title, button and message
		if (titleText != null) titleView.setText(titleText);
		if (messageText != null) messageView.setText(messageText);
		if (buttonText != null) confirmButton.setText(buttonText);

		DisplayMetrics m = context.getResources().getDisplayMetrics();

		WindowManager.LayoutParams params  =getWindow().getAttributes();
		params.width = m.widthPixels;

		//Position the window from the bottom of the screen
		int height = params.height;
		// params.height may still be a special value such as WRAP_CONTENT, not a pixel count, so
		// this offset does not always match the real window height.
		params.y = m.heightPixels - height;

		getWindow().setAttributes(params);

		// Showing the dialog after its activity window is gone throws BadTokenException; it is
		// caught and logged, and the dialog is not shown.
		try {
			show();
		}
		catch (WindowManager.BadTokenException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Set the title by resource.
	 */
	public void setTitleResource(int resourceId) {
		// The string is looked up now but only shown on the next showDialog call.
		titleText = context.getResources().getString(resourceId);
	}


	/**
	 * Set the dismiss callback
	 */
	public void setDismissCallback(DismissCallback callback) {
		this.dismissCallback = callback;
	}

	/**
	 * Set the confirm callback
	 */
	public void setConfirmCallback(ConfirmCallback confirmCallback) {
		this.confirmCallback = confirmCallback;
	}

	/**
	 * Set the title text directly from a string
	 */
	public void setTitleText(String title) {
		this.titleText = title;
	}

	/**
	 * Set the message resource id
	 */
	public void setMessageResource(int messageResourceId) {
		messageText = context.getResources().getString(messageResourceId);
	}

	public void setMessage(String message) {
		this.messageText = message;
	}

	public void setButtonResource(int buttonStateResourceId) {
		buttonText = context.getResources().getString(buttonStateResourceId);
	}

	/**
	 * Set a raw button text.
	 */
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	/**
	 * Set the button background
	 */
	public void setButtonBackground(int backgroundId) {
		confirmButton.setBackgroundResource(backgroundId);
	}

}
