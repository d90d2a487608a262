package com.eldevan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;

/**
 * A custom search edit box with a label, an edit field and a clear button.
 */
public class SearchEditText extends RelativeLayout {

	private RelativeLayout container;
	private TextView label;
	EditText editText;
	ImageView clearButton;
	TextChangeListener textChangeListener;

	/**
	 * A search edittext combination box that contains a label with an edit box and a clear button.
	 */
	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater =  
				(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(LayoutIds.x, this, true);

		//Init the views and set the listeners
		initViews();
	}

	/**
	 * Load the UI views.
	 */
	private void initViews() {
		container = (RelativeLayout)findViewById(ViewIds.bc);
		label = (TextView)findViewById(ViewIds.ai);
		editText = (EditText)findViewById(ViewIds.ah);
		clearButton = (ImageView)findViewById(ViewIds.ag);

		editText.addTextChangedListener(new SearchTextWatcher(this));
		clearButton.setOnClickListener(new SearchClearClickListener(this));
	}

	/**
	 * Returns the edit text field value.
	 */
	public String getText() {
		// Returns an empty string if the edit field was not found.
		if (editText != null) return editText.getText().toString();
		return "";
	}

	/**
	 * Set the label text.
	 */
	public void setLabelText(int textId) {
		label.setText(textId);
	}

	/**
	 * Sets the pixel height of the view, and adjusts icon positions.
	 */
	public void setSize(int height, boolean clearShadows) {
		//Get the label and clear icon size
		int labelSize = (int)(height * .73);
		// With a height of 100 px the label is 73 px and the clear icon is 45 px.
		int clearIconSize = (int)(height * .45);

		// These sizes change the existing params objects directly, so they take effect at the next
		// layout pass.
		container.getLayoutParams().height = height;

		RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams)label.getLayoutParams();
		labelParams.height = labelSize;

		// When clearShadows is false the label is made square and its background is cleared. When
		// it is true the label keeps its own width and background.
		if (clearShadows == false) {
			labelParams.width = labelSize;

			//Hide the background after the label is resized
			label.setBackgroundResource(android.R.color.transparent);
		}

		//Clear button params
		RelativeLayout.LayoutParams clearParams = (RelativeLayout.LayoutParams)clearButton.getLayoutParams();
		clearParams.height = clearIconSize;
		clearParams.width = clearIconSize;
		
	}

	public void setTextChangeListener(TextChangeListener onTextChange) {
		this.textChangeListener = onTextChange;
	}

	public void setLabelTextColor(int textColor) {
		label.setTextColor(textColor);
	}

	public void setLabelBackground(int background) {
		label.setBackgroundResource(background);
	}

	public void setEditTextColor(int textColor) {
		editText.setTextColor(textColor);
	}

	public void setTextSize(int labelSize) {
		// Both sizes are in pixels, not scaled units, so the caller must pass a pixel value.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
	}

	public void setInputType(int inputType) {
		editText.setInputType(inputType);
	}

	public void setHint(int hint) {
		if (editText != null) editText.setHint(hint);
	}

}
