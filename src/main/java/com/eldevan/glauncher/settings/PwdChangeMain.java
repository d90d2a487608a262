/*
 * Screen for entering a new password twice. onCreate inflates the layout, sets the top bar title
 * and finish callback, then wires up two masked fields with text watchers, two hidden clear icons,
 * a show-password checkbox and a confirm button. Each of these is handled by a helper object given
 * this activity. onPause hides the soft keyboard.
 */
package com.eldevan.glauncher.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

public class PwdChangeMain extends BaseActivity {
    /**
     * These are package-private, so same-package helpers holding this activity can reach the
     * fields and clear icons.
     */
    EditText passwordInput;
    EditText confirmInput;
    ImageView clearPasswordView;
    ImageView clearConfirmView;
    private CheckBox showPasswordCheck;
    private Button confirmButton;
    private TopBarView topBar;
    /**
     * Created when the activity object is constructed, before any view exists. They receive events
     * only once added to the fields in onCreate.
     */
    private final TextWatcher firstWatcher = new PwdChangeFirstWatcher(this);
    private final TextWatcher secondWatcher = new PwdChangeSecondWatcher(this);

    private void initTopBar() {
        topBar = ((TopBarView) findViewById(R.id.set_title));
        topBar.setTitle(getString(2131362057));
        topBar.setFinishCallback(new PwdCallback(this));
    }

    private void initFields() {

    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Must precede setContentView, because Android throws if a window feature is requested
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903163);
        initFields();
        // Must follow setContentView, since the top bar is found in the inflated content.
        initTopBar();
        passwordInput = ((EditText) findViewById(R.id.password));
        // The text class with the password variation masks the typed characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.addTextChangedListener(firstWatcher);

        confirmInput = ((EditText) findViewById(R.id.password_confirm));
        confirmInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmInput.addTextChangedListener(secondWatcher);

        clearPasswordView = ((ImageView) findViewById(R.id.clear_pwd));
        // GONE, so the icon takes no layout space until a helper shows it.
        clearPasswordView.setVisibility(View.GONE);
        clearPasswordView.setOnClickListener(new PwdClearListener(this));

        clearConfirmView = ((ImageView) findViewById(R.id.clear_pwd_confirm));
        clearConfirmView.setVisibility(View.GONE);
        clearConfirmView
                .setOnClickListener(new PwdClearConfirmListener(this));

        showPasswordCheck = ((CheckBox) findViewById(R.id.show_pwd));
        showPasswordCheck.setOnClickListener(new PwdVisibilityListener(
                this));
        confirmButton = (Button) findViewById(R.id.set_confirm);
        confirmButton.setOnClickListener(new PwdSubmitListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            InputMethodManager localInputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 2 is HIDE_NOT_ALWAYS. A null current focus throws inside the try and is
            // swallowed, as is any other failure, so pausing always continues.
            localInputMethodManager2.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 2);
        } catch (Exception localException2) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
