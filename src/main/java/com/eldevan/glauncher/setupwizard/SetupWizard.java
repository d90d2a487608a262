/*
 * Runs a step-by-step setup flow in one activity, with one fragment per step index: font size,
 * mode select and its sub-step, SOS preview, three SOS screens, settings and end. Intent extras
 * choose the first and last step of a launch. The Previous and Next buttons, and callbacks from
 * the fragments, move mCurrentStepIndex and record mPreStepIndex. updateView then hides the
 * fragment at mPreStepIndex and shows the current one, creating it on first visit and caching it
 * in mList. The chosen mode goes to ModeManager when leaving the mode steps, and contacts returned
 * from a picker are saved through SosManager.
 */
package com.eldevan.glauncher.setupwizard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.sos.SosManager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SetupWizard extends FragmentActivity implements View.OnClickListener, ModeChangedListener, TopbarCancelListener,
        SkippedListener, ClickNextListener {
	public static int SETUPWIZARD_LOCAL = 0;
	public static int SETUPWIZARD_CHOOSE = 1;
	public static String MODE_SELECT = "mode_select";
	public static String FONT_SIZE = "font_size";
	public static String SOS_SELECT = "sos_setup";
	
	/**
	 * Request codes for contact results: onActivityResult saves the two MMS codes as non-phone
	 * contacts and every other code as a phone contact.
	 */
	public static  int CODE_SOS_PHONE_CREATE = 0;
	public static  int CODE_SOS_PHONE_CHOOSE = 1;
	public static  int CODE_SOS_MMS_CREATE = 2;
	public static  int CODE_SOS_MMS_CHOOSE = 3;

	/**
	 * Step indices are also the keys of mList and the order that Next walks; steps run from 1 to
	 * INDEX_END, and Next never moves past INDEX_END.
	 */
	public static final int INDEX_FONTSIZE = 1;
	public static final int INDEX_MODE_SELECT = 2;
	public static final int INDEX_MODE_SELECT_SUB = 3;
	public static final int INDEX_SOS_PERVIEW = 4;
	public static final int INDEX_SOS_PHONE = 5;
	public static final int INDEX_SOS_MMS = 6;
	public static final int INDEX_SOS_MESSAGE = 7;
	public static final int INDEX_SETTINGS = 8;
	public static final int INDEX_END = 9;

	/**
	 * Step whose fragment updateView hides before showing the current one; goPreFragment also
	 * reads it to tell whether settings was reached by skipping from the SOS preview.
	 */
	private int mPreStepIndex = 1;
	private int mCurrentStepIndex = 1;
	private LinearLayout mBottomLayout;
	private Button mPreBtn;
	private Button mNextBtn;
	/**
	 * Fragment cache keyed by step index; an entry is added on the first visit, and later visits
	 * hide, show and refresh it.
	 */
	private SparseArray<BaseFragment> mList = new SparseArray<BaseFragment>();
	private RelativeLayout.LayoutParams mParams;

	private FragmentManager mFragmentManager;
	/**
	 * Mode picked on the mode screen, seeded from the saved mode; -1 means none, and
	 * goNextFragment then uses 0.
	 */
	private int mSelectMode = -1;
	private int mCurrentMode = -1;
	/**
	 * First and last steps of this launch, read from intent extras in onCreate.
	 */
	private int mWizardStartIndex = -1;
	private int mWizardEndIndex = -1;
	private boolean mSetupWizard = false;

	private void goNextFragment() {
		// Next closes the activity when the launch ends at the font step or the SOS message step
		// and that step is showing.
		if ((mCurrentStepIndex == INDEX_FONTSIZE && mWizardEndIndex == INDEX_FONTSIZE)
				|| (mCurrentStepIndex == INDEX_SOS_MESSAGE && mWizardEndIndex == INDEX_SOS_MESSAGE)) {
			finish();
		} else if (mCurrentStepIndex == INDEX_MODE_SELECT || mCurrentStepIndex == INDEX_MODE_SELECT_SUB) {
			// A launch that ends at the sub-step saves the mode with true and stays put; otherwise
			// mode 0 jumps to the SOS preview, e.g. step 2 with mode 0 goes to 4, and mode 1 goes
			// to 3.
			boolean isSelectSub = (mWizardEndIndex == INDEX_MODE_SELECT_SUB);
			if (isSelectSub) {
				ModeManager.getInstance(this).setMode(mSelectMode, true);
			} else {
				if (mSelectMode == -1) {
					mSelectMode = 0;
				}
				ModeManager.getInstance(this).setMode(mSelectMode, false);
				if (mSelectMode == 0) {
					mPreStepIndex = mCurrentStepIndex;
					mCurrentStepIndex = INDEX_SOS_PERVIEW;
				} else {
					mPreStepIndex = mCurrentStepIndex;
					mCurrentStepIndex++;
				}
			}
		} else {
			mPreStepIndex = mCurrentStepIndex;
			mCurrentStepIndex++;

			// Clamp so that repeated Next presses stay on the end step.
			if (mCurrentStepIndex > INDEX_END) {
				mCurrentStepIndex = INDEX_END;
			}
		}
		updateView();
	}

	private void goPreFragment() {
		// Back from the preview always returns to mode select (2), which matches the mode 0 jump
		// that skips the sub-step.
		if (mCurrentStepIndex == INDEX_SOS_PERVIEW) {
			mPreStepIndex = mCurrentStepIndex;
			mCurrentStepIndex = INDEX_MODE_SELECT;
		} else if ((mCurrentStepIndex == INDEX_SETTINGS && mPreStepIndex == INDEX_SOS_PERVIEW)) {
			mCurrentStepIndex = INDEX_SOS_PERVIEW;
			mPreStepIndex = INDEX_SOS_PERVIEW - 1;
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			if (mList.get(INDEX_SETTINGS) != null) {
				ft.hide(mList.get(INDEX_SETTINGS));
				ft.commitAllowingStateLoss();
			}
		} else {
			mPreStepIndex = mCurrentStepIndex;
			mCurrentStepIndex--;
		}
		updateView();
	}

	private void initViews() {
		mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		mPreBtn = (Button) findViewById(R.id.pre);
		mPreBtn.setOnClickListener(this);
		mNextBtn = (Button) findViewById(R.id.next);
		mNextBtn.setOnClickListener(this);

		// The bottom bar spans the width, is as tall as the top bar and is pinned to the bottom of
		// the parent.
		mParams = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
		mParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		mParams.height = LayoutSizer.getInstance(this).getTopBarHeight();
		mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	private void setTextSize() {
		int buttonSize = FontManager.getInstance(this).getButtonTextSize();
		mPreBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
		mNextBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
	}

	private void updateBottomView() {
		if (mCurrentStepIndex == INDEX_END) {
			mBottomLayout.setVisibility(View.GONE);
		} else {
			mBottomLayout.setVisibility(View.VISIBLE);
			if (mCurrentStepIndex == 1) {
				mPreBtn.setVisibility(View.GONE);
			} else {
				mPreBtn.setVisibility(View.VISIBLE);
			}
		}
		// This later check sets the Previous button's final visibility: hidden on the font step
		// and on whatever step this launch started at.
		if (mCurrentStepIndex == INDEX_FONTSIZE || mCurrentStepIndex == mWizardStartIndex) {
			mPreBtn.setVisibility(View.GONE);
		} else {
			mPreBtn.setVisibility(View.VISIBLE);
		}

		// The Next button reads as setup on the settings step and on this launch's last step, and
		// as next everywhere else.
		if (mCurrentStepIndex == INDEX_SETTINGS) {
			mNextBtn.setText(getString(R.string.app_setup));
		} else if (mCurrentStepIndex == mWizardEndIndex) {
			mNextBtn.setText(getString(R.string.app_setup));
		} else {
			mNextBtn.setText(getString(R.string.app_next));
		}
	}

	private void updateView() {
		updateBottomView();

		FragmentTransaction ft = mFragmentManager.beginTransaction();
		if (mList.get(mPreStepIndex) != null) {
			ft.hide(mList.get(mPreStepIndex));
			// The SOS message fragment gets onPause called directly, which hides the soft
			// keyboard, because a hidden fragment is not paused by the framework.
			if (mPreStepIndex == INDEX_SOS_MESSAGE) {
				mList.get(mPreStepIndex).onPause();
			}
		}
		BaseFragment baseFragment = mList.get(mCurrentStepIndex);

		if (baseFragment == null) {

			switch (mCurrentStepIndex) {
				case INDEX_FONTSIZE:
					baseFragment = new FontSizeFragment();
					break;
				case INDEX_MODE_SELECT:
					baseFragment = new ModeSelectFragment();
					baseFragment.setModeChangedListener(this);
					break;
				case INDEX_MODE_SELECT_SUB:
					baseFragment = new ModeSelectSubFragment();
					// The sub-step's selection comes from the saved mode: saved 1 or 2 gives 1,
					// and any other value gives 3.
					int mode = ModeManager.getInstance(this).loadSavedMode();
					baseFragment.setSetupWizard(mSetupWizard);
					if (mode == 1 || mode == 2) {
						baseFragment.setSelectedMode(1);
					} else {
						baseFragment.setSelectedMode(3);
					}
					baseFragment.setModeChangedListener(this);
					baseFragment.setTopbarCancelListener(this);
					baseFragment.setClickNextListener(this);
					baseFragment.setSkippedListener(this);
					break;
				case INDEX_SOS_PERVIEW:
					baseFragment = new SosPreviewFragment();
					break;
				case INDEX_SOS_PHONE:
					// Steps 5 to 7 share SosFragment; setSelectedMode gives it screen 0, 1 or 2.
					baseFragment = new SosFragment();
					baseFragment.setSelectedMode(0);
					break;
				case INDEX_SOS_MMS:
					baseFragment = new SosFragment();
					baseFragment.setSelectedMode(1);
					break;
				case INDEX_SOS_MESSAGE:
					baseFragment = new SosFragment();
					baseFragment.setSelectedMode(2);
					break;
				case INDEX_SETTINGS:
					baseFragment = new SettingFragment();
					break;
				case INDEX_END:
					baseFragment = new EndFragment();
					baseFragment.setSelectedMode(mCurrentMode);
					break;
			}
			// Every newly created fragment gets the setup flag and this activity as its cancel,
			// next and skip listener before it is added and cached.
			if (baseFragment != null) {
				baseFragment.setSetupWizard(mSetupWizard);
				baseFragment.setTopbarCancelListener(this);
				baseFragment.setClickNextListener(this);
				baseFragment.setSkippedListener(this);
				ft.add(R.id.main_content, baseFragment);
				mList.put(mCurrentStepIndex, baseFragment);
			}
		} else {
			// A cached fragment is refreshed before it is shown, so it reflects contacts or
			// settings changed while it was hidden.
			baseFragment.refreshStep();
			ft.show(baseFragment);
		}
		// commitAllowingStateLoss lets the transaction commit even after the activity state has
		// been saved, instead of throwing.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only an OK result with a valid raw contact id is saved; the current fragment is then
		// refreshed so the new contact appears in its list.
		if (resultCode == Activity.RESULT_OK && intent != null) {
			int contactId = intent.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID, -1);
			if (contactId != -1) {
				boolean isPhone = (requestCode == CODE_SOS_MMS_CREATE || requestCode == CODE_SOS_MMS_CHOOSE) ? false : true;

				SosManager.getInstance(this).saveContact(contactId, isPhone);

				FragmentTransaction ft = mFragmentManager.beginTransaction();
				BaseFragment baseFragment = mList.get(mCurrentStepIndex);
				if (baseFragment != null) {
					baseFragment.refreshStep();
					ft.show(baseFragment);
					ft.commitAllowingStateLoss();
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.pre:
				goPreFragment();
				break;
			case R.id.next:
				goNextFragment();
				break;
		}
	}

	@Override
	public void onClickNextListener() {
		goNextFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setupwizard);
		mFragmentManager = getSupportFragmentManager();
		mSelectMode = ModeManager.getInstance(this).loadSavedMode();
		// The defaults 1 and 9 make a launch without extras run the whole wizard; the setup flag
		// defaults to true.
		mWizardStartIndex = getIntent().getIntExtra(SetupWizardExtras.EXTRA_START_INDEX, 1);
		mWizardEndIndex = getIntent().getIntExtra(SetupWizardExtras.EXTRA_END_INDEX, 9);
		mSetupWizard = getIntent().getBooleanExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, true);

		// Both indices start at the first step, so the first updateView finds nothing to hide and
		// creates the start fragment.
		mPreStepIndex = mWizardStartIndex;
		mCurrentStepIndex = mWizardStartIndex;
		mCurrentMode = ModeManager.getInstance(this).loadSavedMode();
		initViews();
		updateView();

		setTextSize();
	}

	@Override
	public void onModeChangedListener(int selectMode, boolean setMode) {
		// With setMode true, the wizard advances one step and always builds a fresh sub-step
		// fragment for selectMode, replacing any cached entry; otherwise it only records the
		// choice for Next.
		if (setMode) {
			mPreStepIndex = mCurrentStepIndex;
			mCurrentStepIndex++;
			updateBottomView();

			FragmentTransaction ft = mFragmentManager.beginTransaction();
			if (mList.get(mPreStepIndex) != null) {
				ft.hide(mList.get(mPreStepIndex));
			}

			BaseFragment baseFragment = mList.get(mCurrentStepIndex);
			if (baseFragment != null) {
				mList.delete(mCurrentStepIndex);
			}

			baseFragment = new ModeSelectSubFragment();
			baseFragment.setSetupWizard(mSetupWizard);
			baseFragment.setSelectedMode(selectMode);
			baseFragment.setModeChangedListener(this);
			baseFragment.setTopbarCancelListener(this);
			baseFragment.setClickNextListener(this);
			baseFragment.setSkippedListener(this);
			ft.add(R.id.main_content, baseFragment);
			mList.put(mCurrentStepIndex, baseFragment);
			ft.commitAllowingStateLoss();
		} else {
			mSelectMode = selectMode;
		}
	}

	@Override
	public void onSkippedListener() {
		// Jumps straight to settings; mPreStepIndex keeps the step skipped from, which
		// goPreFragment uses to return to the preview.
		mPreStepIndex = mCurrentStepIndex;
		mCurrentStepIndex = INDEX_SETTINGS;
		updateBottomView();

		FragmentTransaction ft = mFragmentManager.beginTransaction();
		if (mList.get(mPreStepIndex) != null) {
			ft.hide(mList.get(mPreStepIndex));
		}

		BaseFragment baseFragment = mList.get(mCurrentStepIndex);
		if (baseFragment == null) {
			baseFragment = new SettingFragment();
			baseFragment.setTopbarCancelListener(this);
			baseFragment.setClickNextListener(this);
			baseFragment.setSkippedListener(this);
			ft.add(R.id.main_content, baseFragment);
			mList.put(mCurrentStepIndex, baseFragment);
		} else {
			ft.show(baseFragment);
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onTopbarCancelListener() {
		// Cancel in the top bar closes the wizard on its first step and acts like Previous
		// elsewhere.
		if (mCurrentStepIndex == mWizardStartIndex) {
			finish();
		} else {
			goPreFragment();
		}
	}
}
