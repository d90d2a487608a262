/*
 * Listener SearchTextWatcher feeds with the text before and after each change.
 */
package com.eldevan.common.widget;

import android.text.Editable;

public interface TextChangeListener {
	public void afterTextChanged(Editable s);

	public void beforeTextChanged(CharSequence s);
}
