/*
 * Edits the member's nickname or signature, depending on the "purpose" intent extra, which
 * defaults to NICKNAME. The field is pre-filled from the stored AccountInfo, with address used for
 * the signature. The title bar's action button saves through EditMemberSaveListener. Text size
 * follows the app mode: MODE_NORMAL uses the Children font level and any other mode the Parent
 * level.
 */
package com.eldevan.account;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.widget.HappyTopBarView;
import com.eldevan.common.PrefsConfig;

public class EditMember extends BaseActivity {
	private final String TAG = "accountmember";
    EditText mEditText;
	/**
	 * Default only until onCreate reads the intent extra. initTitleLayout reads this field, so it
	 * runs after that.
	 */
	int mPurpose = NICKNAME;
	private HappyTopBarView mTitleLayoutView;
	private TextView mEditInfo;
	private LayoutLevel mLeleMode;
	private int mFontSize;
    public static final String EXTRA_PURPOSE = "purpose";
    public static final String EXTRA_EDIT_CONTENT = "realname";
    // parameters of purpose
    public static final int NICKNAME = 1;
    public static final int SIGNATURE = 2;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editmember);
        
        mPurpose = getIntent().getIntExtra(EXTRA_PURPOSE, NICKNAME);

		int mMode = PrefsConfig.getMode(this);
		if(mMode == PrefsConfig.MODE_NORMAL) {
			mLeleMode = LayoutLevel.Children;
		} else {
			mLeleMode = LayoutLevel.Parent;
		}
		// Pixel size for the current level, applied below with COMPLEX_UNIT_PX so it is used
		// unscaled.
		mFontSize = FontManager.getInstance(this)
				.getDimensionForLevel(mLeleMode);
        
        initTitleLayout();
        // AccountController supplies the stored account, which is read here once to pre-fill the
        // field.
        AccountInfo  info =  AccountController.getInstance(this).getAccountModel(this, false);
        mEditText = (EditText) findViewById(R.id.edit_name);
        mEditInfo = (TextView) findViewById(R.id.edit_info);
		mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
		mEditInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        // The signature editor hides the info text and edits the address field. Any other purpose
        // value edits the nickname.
        if(mPurpose == SIGNATURE){
        	mEditInfo.setVisibility(View.GONE);
            if(info.address != null){
            	mEditText.setText(info.address);
            	// Moves the cursor to the end of the pre-filled text.
            	mEditText.setSelection(info.address.length());
            }
        }else {
            if (info.nickname != null) {
                mEditText.setText(info.nickname);
                mEditText.setSelection(info.nickname.length());
            }
        }
    }
	private void initTitleLayout(){
		mTitleLayoutView = (HappyTopBarView) findViewById(R.id.edit_number_titleView);
		if(mPurpose == EditMember.NICKNAME){
			mTitleLayoutView.setTitle(R.string.edit_user_info);
		}else{
			mTitleLayoutView.setTitle(R.string.signature);
		}
    
		// Action mode shows the save text on the title bar, and the title listener receives the
		// save tap.
		mTitleLayoutView.setActionMode(true);
		mTitleLayoutView.setActionText(R.string.editmember_save);
		mTitleLayoutView.setTitleListener(new EditMemberSaveListener(this));
	}
}
