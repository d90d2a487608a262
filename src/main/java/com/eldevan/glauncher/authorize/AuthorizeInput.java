/*
 * Screen where the user types an authorization code. onCreate opens the keyboard, sizes text from
 * FontManager, wires the submit button and the editor action, and hides the progress overlay.
 * Verification runs on a worker thread and reports back through handler, which toggles
 * progressLayout and finishes the screen on success. The keyboard is hidden whenever the screen
 * pauses or is left with back.
 */
package com.eldevan.glauncher.authorize;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

public class AuthorizeInput extends BaseActivity {
	EditText codeInput;
	private TopBarView topBar;
	private Button submitButton;
	private FontManager displayInfo;
	RelativeLayout progressLayout;
	/**
	 * Built while the activity is constructed, on the main thread, so messages from AuthorizeTask
	 * are handled there; the handler holds this activity only weakly.
	 */
	AuthorizeHandler handler = new AuthorizeHandler(this);

	private void initTopBar() {
		this.topBar = ((TopBarView) findViewById(R.id.topbar));
		this.topBar.setTitle(getString(R.string.authorize_input_title));
		this.topBar.setLeftVisible(true);
		this.topBar.setFinishCallback(new FinishInputAction(this));
	}

    @Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null when no view has focus; the catch swallows that and
			// any other error so the rest of the method still runs.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		// Result 0 is RESULT_CANCELED, so a caller sees no accepted code.
		setResult(0);
		finish();
	}

    @Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// Shows the keyboard on entry and resizes the layout so the input and button stay above
		// it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.authorize_input);
		this.codeInput = ((EditText) findViewById(R.id.authorize_code_input));
		this.submitButton = ((Button) findViewById(R.id.submit_button));
		this.displayInfo = FontManager.getInstance(this);
		initTopBar();
		this.codeInput.setTextSize(0,
				displayInfo.getTitleTextSize());
		this.submitButton.setTextSize(0,
				displayInfo.getButtonTextSize());
		this.submitButton.setOnClickListener(new SubmitClickListener(this));
		this.codeInput.setOnEditorActionListener(new SubmitEditorListener(this));
		this.progressLayout = ((RelativeLayout) findViewById(R.id.root_layout_progress));
		// Starts hidden (8 is View.GONE); handler message 1 shows it during verification.
		this.progressLayout.setVisibility(8);
	}

    @Override
	public void onPause() {
		super.onPause();
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

    @Override
	public void onResume() {
		super.onResume();
	}
}
