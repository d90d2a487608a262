/*
 * Screen for setting a password, typed once and confirmed in a second field. onCreate builds the
 * same set of controls as the change screen, but from its own layout, title and helper classes:
 * masked inputs with watchers, hidden clear icons, a show-password toggle and a save button. Each
 * helper receives this activity, and onPause hides the soft keyboard.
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

public class PwdSetMain extends BaseActivity {
    /**
     * Package-private, so helper classes in this package that are given the activity can use these
     * views.
     */
    EditText passwordInput;
    EditText confirmInput;
    ImageView clearPasswordView;
    ImageView clearConfirmView;
    private CheckBox showPasswordCheck;
    private Button confirmButton;
    private TopBarView topBar;
    /**
     * Initialised with the object, ahead of onCreate, and attached to the inputs only after
     * setContentView.
     */
    private final TextWatcher firstWatcher = new PwdSetFirstWatcher(this);
    private final TextWatcher secondWatcher = new PwdSetSecondWatcher(this);

    private void initTopBar() {
        this.topBar = ((TopBarView) findViewById(R.id.set_title));
        // The bar is initialised before the title is set; PwdChangeMain skips this step.
        this.topBar.updateTextSizes();
        this.topBar.setTitle(getString(2131362056));
        this.topBar.setFinishCallback(new PwdSetFinishListener(this));
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The window feature request has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903190);
        // The top bar is looked up in the content view, so this call must follow setContentView.
        initTopBar();
        passwordInput = ((EditText) findViewById(R.id.password));
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.addTextChangedListener(firstWatcher);
        confirmInput = ((EditText) findViewById(R.id.password_confirm));
        confirmInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmInput.addTextChangedListener(secondWatcher);
        clearPasswordView = ((ImageView) findViewById(R.id.clear_pwd));
        // Hidden with GONE at start, so it takes no space until shown.
        clearPasswordView.setVisibility(View.GONE);
        clearPasswordView.setOnClickListener(new PwdSetClearListener(this));
        clearConfirmView = ((ImageView) findViewById(R.id.clear_pwd_confirm));
        clearConfirmView.setVisibility(View.GONE);
        clearConfirmView.setOnClickListener(new PwdSetConfirmClearListener(this));
        showPasswordCheck = ((CheckBox) findViewById(R.id.show_pwd));
        showPasswordCheck.setOnClickListener(new PasswordVisibilityListener(this));
        confirmButton = ((Button) findViewById(R.id.set_confirm));
        confirmButton.setOnClickListener(new PasswordSaveListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            InputMethodManager localInputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any exception here, including one from a null focused view, is caught and ignored.
            // Flag 2 is HIDE_NOT_ALWAYS.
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
