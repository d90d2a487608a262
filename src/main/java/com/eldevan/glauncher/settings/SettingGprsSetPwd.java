/*
 * Screen for entering and saving the APN password. onCreate sizes the input area to one cell
 * height and the button bar to the screen height. It also wires the clear button, the
 * show-password checkbox and the text watcher to the input, and applies FontManager's title size
 * to the input, checkbox and buttons. onClick saves a non-empty password through
 * SettingsPrefs.setPassword and finishes, shows a hint when the input is empty, and finishes on
 * cancel. onPause hides the soft keyboard.
 */
package com.eldevan.glauncher.settings;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;

public class SettingGprsSetPwd extends BaseActivity implements View.OnClickListener{
	private LinearLayout.LayoutParams bottomLayoutParams;
	private LinearLayout.LayoutParams fullLayoutParams;
	private TopBarView topBar;
	
	private FrameLayout inputContainer;
	EditText passwordInput;
	/**
	 * Hidden in onCreate until its listener or the text watcher acts on it.
	 */
	ImageView clearButton;
	
	private CheckBox showPwdCheckBox;
	private LinearLayout buttonBar;
	private Button cancelButton;
	private Button confirmButton;
	
	private void initTopBar(){
	    topBar = (TopBarView) this.findViewById(R.id.actionBar);
	    topBar.updateTextSizes();
	    topBar.setTitle(getString(R.string.apn));    
	    topBar.setFinishCallback(new SetPwdFinishCallback(this));
	}
	
	/**
	 * Handles only the two dialog buttons. Other ids fall through to default and do nothing.
	 */
	public void onClick(View v){
		switch (v.getId()){
		case R.id.dialog_cancel_btn:
			finish();
			break;
		case R.id.dialog_ok_btn:
			String password = passwordInput.getText().toString();
			// Only the length is checked, with no trimming, so a password of two spaces has length
			// 2 and is saved.
			if(password.length() > 0){
				SettingsPrefs.getInstance(this).setPassword(password);
				ToastUtil.showToast(this, getString(2131363026));
				finish();
			}else{
				ToastUtil.showToast(this, getString(R.string.password_tips));
			}
			break;
		default:
			break;
		}
		return;
	}
	
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    // Must come before setContentView, which Android requires for window features.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.set_apn_password);
	    
	    // fullHeight is reused. The first value sizes the input container to one cell height and
	    // the second sizes the button bar to the full screen height. The -1 width is MATCH_PARENT.
	    int fullHeight = CellManager.getInstance(getApplicationContext()).getCellHeight();
	    this.fullLayoutParams = new LinearLayout.LayoutParams(-1, fullHeight);
	    
	    fullHeight = ScreenUtil.getScreenHeight(this);
	    this.bottomLayoutParams = new LinearLayout.LayoutParams(-1, fullHeight);
	    
	    this.initTopBar();
	    inputContainer = (FrameLayout) findViewById(R.id.pwd_input_container);
	    inputContainer.setLayoutParams(this.fullLayoutParams);

	    passwordInput = (EditText)findViewById(R.id.edtText);
	    passwordInput.setInputType(0x81);
	    // textWatcher is a field initializer, so it already exists when onCreate runs.
	    passwordInput.addTextChangedListener(this.textWatcher);
	    
	    clearButton = (ImageView)findViewById(R.id.pwd_input_clear);
	    clearButton.setVisibility(View.GONE);
	    clearButton.setOnClickListener(new ClearPasswordListener(this));
	    
	    showPwdCheckBox = (CheckBox)findViewById(R.id.showPwdCheckBox);
	    showPwdCheckBox.setOnClickListener(new SetPwdVisibilityListener(this));
	    
        this.buttonBar = ((LinearLayout)findViewById(R.id.button_bar));
        this.buttonBar.setLayoutParams(this.bottomLayoutParams);
	    
	    this.cancelButton = ((Button)findViewById(R.id.dialog_cancel_btn));
	    this.confirmButton = ((Button)findViewById(R.id.dialog_ok_btn));
	    
	    this.cancelButton.setOnClickListener(this);
	    this.confirmButton.setOnClickListener(this);
        
	    int textSize = FontManager.getInstance(this).getTitleTextSize();
	    
	    this.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    this.showPwdCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    this.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	public void onPause(){
		super.onPause();
	    // getCurrentFocus returns null when no view has focus, and the resulting exception is
	    // caught and ignored so that pausing always completes.
	    try {
		      InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
		      localInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
	    }catch (Exception localException){
	    }
	}
	
	public void onResume(){
		super.onResume();
	}
	
	/**
	 * Created during construction, before onCreate attaches it to the password input.
	 */
	private final TextWatcher textWatcher = new PasswordTextWatcher(this);
}
