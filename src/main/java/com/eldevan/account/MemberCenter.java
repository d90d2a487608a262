/*
 * Shows the signed-in account's profile as a list of rows: avatar, nickname, gender, member level,
 * signature, points, mobile, id, password and quit. Each row's tap goes to a listener class that
 * opens an editor or a dialog. onCreate loads the AccountInfo from AccountController and finishes
 * when there is none. It then sizes rows and fonts for the current layout mode and calls getView,
 * which wires the views and fills them from accountModel. Results from child screens come back
 * through onActivityResult, which reloads the model, updates the row and saves the change on a
 * background thread. Phone binding sends an SMS, registers a receiver for
 * "action.bind.phone.result" and starts a 60-second timer; the receiver reports through mHandler.
 */
package com.eldevan.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.account.mms.MmsUtils;
import com.eldevan.glauncher.mms.MmsSender;
import com.eldevan.glauncher.mms.SimInfo;
import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.PrefsConfig;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog2;
import com.eldevan.common.widget.HappyTopBarView;
import com.eldevan.common.widget.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *
          * MemberCenter is used to manage member's information, including icon,
         * nickname, gender, ruyi points, mobile, signature, password and quit
         * account.
 *
 */
public class MemberCenter extends BaseActivity {

    private static final String TAG = "AccountMCenter";

    /**
     * Message codes sent to mHandler; sendSmsToBindPhone posts MSG_BIND_START and
     * MyBroadcastReceiver posts the bind success, refuse and fail codes.
     */
    private static final int MSG_BIND_START = 0;

    private static final int MSG_BIND_SUCCESS = 1;

    private static final int MSG_ACTIVE_END = 2;

    private static final int MSG_ACTIVE_START = 3;

    private static final int UNBIND_SUCCESS = 4;

    private static final int UNBIND_FAIL = 5;

    private static final int MSG_BIND_FAIL = 6;

    private static final int NET_EXCEPETION = 7;

    private static final int MSG_BIND_REFUSE = 8;

    private static final int MSG_UPDATE_INFO = 9;

    /**
     * Request codes for child screens; onActivityResult picks its branch by these values.
     */
    private static final int REQUEST_CODE_RUYI_DOU = 1;

    private static final int REQUEST_CODE_EDIT_NICKNAME = 2;

    private static final int REQUEST_CODE_CHOOSE_ICON = 3;

    private static final int REQUEST_CODE_MEMBER_DETAIL = 4;

    private static final int REQUEST_CODE_EDIT_SIGNATURE = 5;

    /**
     * Points count copied once from accountModel in onCreate; it is package-private so
     * same-package helpers can reach it.
     */
    int dou;

    private TextView mTitle;

    private TextView mValue;

    protected HappyTopBarView mTitleLayoutView;

    protected RelativeLayout mAvatarLayout;

    private ImageView mAvatar;

    private TextView mAvatarLabel;

    protected RelativeLayout mNicknameLayout;

    private TextView mNickname;

    private TextView mNicknameLabel;

    protected RelativeLayout mBirthdayLayout;

    private TextView mBirthday;

    private TextView mBirthdayLabel;

    protected RelativeLayout mGenderLayout;

    TextView mGender;

    private TextView mGenderLabel;

    protected RelativeLayout mRuyiMemberLayout;

    private TextView mMemberLevel;

    private TextView mRuyiMemberLabel;

    protected RelativeLayout mSignatureLayout;

    private TextView mSignature;

    private TextView mSignatureLabel;

    protected RelativeLayout mRuyiDouLayout;

    protected RelativeLayout mFamilyLayout;

    private TextView mFamilyTitle;

    protected RelativeLayout mMobileLayout;

    private TextView mMobile;

    private TextView mMobileLabel;

    protected RelativeLayout mRuyiJidLayout;

    private TextView mRuyiJid;

    private TextView mRuyiJidLabel;

    protected RelativeLayout mPasswordLayout;

    private TextView mPassword;

    private TextView mPasswordLabel;

    protected RelativeLayout mQuitLayout;

    private TextView mOutInfo;

    // bottom tips
    protected TextView mSafeLabel;

    protected TextView mAccountLabel;

    AccountController mAccountCtrl;

    /**
     * Current account snapshot, replaced in onCreate, onResume and at the start of every
     * onActivityResult. MyBroadcastReceiver also writes the bound number straight into its idCard.
     */
    AccountInfo accountModel = null;

    /**
     * A new timer is created for each SMS send, running 60 seconds with 1-second ticks.
     */
    CallCountDownTimer mCallTimer = null;

    /**
     * True only when the package name is the lele one; getView then hides the mobile, password and
     * quit rows and leaves the points row as the layout has it.
     */
    private boolean mIsLele = false;

    /**
     * Base row height in pixels from LayoutSizer; the avatar row is 1.5× and the avatar image 1.2×
     * this. For example, 80 gives a 120 px avatar row and a 96 px square image.
     */
    private int mHeight;

    /**
     * Label text size in pixels; the two bottom tips use 0.8× of it.
     */
    private int mFontSize;

    private int mIconHeight;

    /**
     * Created at the end of onCreate, after getView, so nothing in getView may post to it.
     */
    Handler mHandler = null;

    /**
     * Non-null only while registered; registerOnekeyLoginReceiver checks it so it never registers
     * twice or unregisters a receiver that is not registered.
     */
    private MyBroadcastReceiver mOnekeyReceiver = null;

    /**
     * Lazily built dialogs, each kept in its field and reused by show() on later calls.
     */
    ConfirmDialog2 mWarningDialog;

    ConfirmDialog2 mGenderDialog;

    private ConfirmDialog2 mQuitDialog;

    private LoginDialog mWaitingDialog;

    FontManager mFontMgr;

    private LayoutLevel mLeleMode;

    private View.OnClickListener mBindPhoneClickListener = new BindPhoneClickListener(this);


    /**
     * Needs the network, or it only shows a toast. An empty or null idCard offers one-key binding;
     * otherwise it offers unbinding. The actual work runs in the dismiss listener, and this dialog
     * is built anew on each call.
     */
    final void doBindOrUnBindPhone() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, getString(R.string.no_network));
        } else {
            ConfirmDialog2 dialog = new ConfirmDialog2(this);

            // idCard holds the bound mobile number; the receiver stores the "mobile" extra there
            // and updateMobile displays it.
            if ((accountModel.idCard == null) || (accountModel.idCard.length() <= 0)) {
                // no mobile bound yet: offer one-key binding
                dialog.showTitle(R.string.bind_phone);
                dialog.showMessage(R.string.bind_phone_msg);
                dialog.showFooter(R.string.onekeybind);
                dialog.setOnDismissListener(new BindPhoneConfirmListener(this));
            } else {
                dialog.showTitle(R.string.menu_options);
                dialog.showMessage(R.string.unbind_operation);
                dialog.showFooter(R.string.dialog_yes);
                dialog.setOnDismissListener(new UnbindPhoneConfirmListener(this));
            }
        }
    }

    /**
     * Reads accountModel, mIsLele, mHeight and mFontSize, so onCreate must set all of them before
     * calling this.
     */
    private void getView() {
        // Member personal info Layout
        mAvatarLayout = (RelativeLayout)findViewById(R.id.avatar_layout);
        mAvatarLabel = (TextView)findViewById(R.id.avatar_label);
        mAvatar = (ImageView)findViewById(R.id.avatar);
        mNicknameLayout = (RelativeLayout)findViewById(R.id.nickname_layout);
        mNicknameLabel = (TextView)findViewById(R.id.nickname_label);
        mNickname = (TextView)findViewById(R.id.nickname);

        mBirthdayLayout = (RelativeLayout)findViewById(R.id.birthday_layout);
        mBirthdayLabel = (TextView)findViewById(R.id.birthday_label);
        mBirthday = (TextView)findViewById(R.id.birthday);

        mGenderLayout = (RelativeLayout)findViewById(R.id.gender_layout);
        mGenderLabel = (TextView)findViewById(R.id.gender_label);
        mGender = (TextView)findViewById(R.id.gender);
        // Member Level Layout
        mRuyiMemberLayout = (RelativeLayout)findViewById(R.id.ruyi_member);
        mRuyiMemberLabel = (TextView)findViewById(R.id.ruyi_member_label);
        mMemberLevel = (TextView)findViewById(R.id.member_level);
        // Member Purpose Layout
        mSignatureLayout = (RelativeLayout)findViewById(R.id.signature_layout);
        mSignatureLabel = (TextView)findViewById(R.id.signature_label);
        mSignature = (TextView)findViewById(R.id.signature);
        // Member ruyi dou Layout
        mRuyiDouLayout = (RelativeLayout)findViewById(R.id.ruyidoulayout);
        mTitle = (TextView)findViewById(R.id.title);
        mValue = (TextView)findViewById(R.id.value);
        // family layout
        mFamilyLayout = (RelativeLayout)findViewById(R.id.familylayout);
        mFamilyTitle = (TextView)findViewById(R.id.family_title);
        // Member Mobile Layout
        mMobileLayout = (RelativeLayout)findViewById(R.id.mobile_layout);
        mMobileLabel = (TextView)findViewById(R.id.mobile_label);
        mMobile = (TextView)findViewById(R.id.mobile);
        // ruyiJid Layout
        mRuyiJidLayout = (RelativeLayout)findViewById(R.id.ruyi_jid_layout);
        mRuyiJidLabel = (TextView)findViewById(R.id.ruyi_jid_label);
        mRuyiJid = (TextView)findViewById(R.id.ruyi_jid);
        // Member Password Layout
        mPasswordLayout = (RelativeLayout)findViewById(R.id.password_layout);
        mPasswordLabel = (TextView)findViewById(R.id.password_label);
        mPassword = (TextView)findViewById(R.id.password);
        // quit Layout
        mQuitLayout = (RelativeLayout)findViewById(R.id.quit_layout);
        mOutInfo = (TextView)findViewById(R.id.outInfo);

        // bottom tips labels
        mSafeLabel = (TextView)findViewById(R.id.safe_label);
        mAccountLabel = (TextView)findViewById(R.id.account_label);

        // show or hide product affected views
        if (mIsLele) {
            mMobileLayout.setVisibility(View.GONE);
            mPasswordLayout.setVisibility(View.GONE);
            mQuitLayout.setVisibility(View.GONE);
            mBirthdayLayout.setVisibility(View.GONE);
        } else {
            mBirthdayLayout.setVisibility(View.GONE);
        }

        // row heights
        mAvatarLayout.getLayoutParams().height = (int)(mHeight * 1.5);
        mNicknameLayout.getLayoutParams().height = mHeight;
        mGenderLayout.getLayoutParams().height = mHeight;
        mRuyiMemberLayout.getLayoutParams().height = mHeight;
        mSignatureLayout.getLayoutParams().height = mHeight;
        mRuyiDouLayout.getLayoutParams().height = mHeight;
        mBirthdayLayout.getLayoutParams().height = mHeight;
        mFamilyLayout.getLayoutParams().height = mHeight;
        mMobileLayout.getLayoutParams().height = mHeight;
        mRuyiJidLayout.getLayoutParams().height = mHeight;
        mPasswordLayout.getLayoutParams().height = mHeight;
        mQuitLayout.getLayoutParams().height = mHeight;

        // avatar image size
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mAvatar.getLayoutParams();
        params.height = (int)(mHeight * 1.2);
        params.width = (int)(mHeight * 1.2);

        // text sizes
        mAccountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(mFontSize * 0.8));
        mSafeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(mFontSize * 0.8));
        // personal info layout
        mAvatarLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mNicknameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mBirthdayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mGenderLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mRuyiMemberLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mMobileLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mRuyiJidLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        // member purpose layout
        mSignatureLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        // settings layout
        mPasswordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        // quit
        mOutInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mFamilyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mNickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mBirthday.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mGender.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mMemberLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mSignature.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mMobile.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mRuyiJid.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);

        // personal info layout
        mAvatarLayout.setOnClickListener(new SelectIconClickListener(this));

        mNicknameLayout.setOnClickListener(new EditMemberClickListener(this));
        setNickNameAndGender();

        mGenderLayout.setOnClickListener(new GenderClickListener(this));

        if (!mIsLele) {
            mRuyiDouLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.ruyidou_dividor).setVisibility(View.VISIBLE);
        }
        mRuyiDouLayout.setOnClickListener(new RuyidouClickListener(this));

        // The points row shows accountModel.count as plain digits.
        mValue.setText(String.valueOf(accountModel.count));

        mRuyiMemberLayout.setOnClickListener(new MemberDetailsClickListener(this));
        update_state();

        // member purpose layout
        if (accountModel.address != null) {
            mSignature.setText(accountModel.address);
        }
        mSignatureLayout.setOnClickListener(new EditMemberPurposeTwoClickListener(this));

        // mobile layout
        mMobileLayout.setOnClickListener(mBindPhoneClickListener);

        // Rows that need the current model for their text are filled here once; onResume refreshes
        // only the password row.
        updateMobile();

        mRuyiJid.setText(accountModel.jid);

        // password layout
        mPasswordLayout.setOnClickListener(new PasswordChangeClickListener(this));


        // quit layout
        mQuitLayout.setOnClickListener(new QuitClickListener(this));
    }

    /**
     * Does nothing if the waiting dialog was never created.
     */
    final void hideWaitingDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.hiddenDialog();
        }
    }

    private void initTitleLayout() {
        mTitleLayoutView = (HappyTopBarView)findViewById(R.id.center_titleView);
        mTitleLayoutView.setProfileVisible(false);

        mTitleLayoutView.setSearchVisible(false);
        mTitleLayoutView.setTitle(R.string.geren_center_title);
    }

    /**
     * Builds the dialog on the first call and uses show() on later calls; logout runs in
     * LogoutListener when the dialog is dismissed.
     */
    final void quitAccountDialog() {
        if (mQuitDialog != null) {
            mQuitDialog.show();
        } else {
            mQuitDialog = new ConfirmDialog2(this);
            mQuitDialog.showTitle(R.string.menu_options);
            mQuitDialog.showMessage(R.string.quit_current_account);
            mQuitDialog.showFooter(R.string.dialog_yes);
            mQuitDialog.setOnDismissListener(new LogoutListener(this));
        }
    }

    /**
     * true registers the receiver once for "action.bind.phone.result"; false unregisters it and
     * clears the field. onDestroy calls false so the receiver does not outlive the activity.
     */
    private void registerOnekeyLoginReceiver(boolean b) {
        Log.d(TAG, "reg one kye=" + b);
        if (b) {
            if (mOnekeyReceiver == null) {
                mOnekeyReceiver = new MyBroadcastReceiver(this);
                IntentFilter filter = new IntentFilter("action.bind.phone.result");
                registerReceiver(mOnekeyReceiver, filter);
            }
        } else {
            if (mOnekeyReceiver != null) {
                unregisterReceiver(mOnekeyReceiver);
                mOnekeyReceiver = null;
            }
        }
    }

    /**
     * Callers pass -1 or null for fields they are not changing, as onActivityResult does. The save
     * runs on a new thread, off the UI thread. The Runnable takes gender before avatar, the
     * reverse of this method's parameter order.
     */
    final void saveAccountInfo(final int avatar, final int gender, final String username,
            final String purpose, final String birthday) {
        new Thread(new SaveAccountInfoRunnable(this, gender, avatar, username, purpose, birthday))
                .start();

    }


    /**
     * Preselects item 1 when gender is 0 and item 0 otherwise, so the array's index 1 is the
     * gender-0 entry.
     */
    final void selectGenderDialog() {
        if (mGenderDialog != null) {
            mGenderDialog.show();
        } else {
            mGenderDialog = new ConfirmDialog2(this);
            mGenderDialog.showTitle(R.string.family_info_grouping);
            mGenderDialog.showItems(R.array.person, accountModel.gender == 0 ? 1 : 0);
            mGenderDialog.setOnItemSelectedListener(new GenderChangeListener(this));
        }
    }

    /**
     * Sends MSG_BIND_START and registers the result receiver before sending the SMS, so a quick
     * reply is not missed. It uses the first SIM's id, or -1 when the SIM list is null or empty.
     * With no SIM it only shows a toast.
     */
    final void sendSmsToBindPhone(String content) {
        Log.d(TAG, "send sms to bind/reBind");
        if (MmsUtils.checkHasSim(this)) {
            LocalSharedPreference preferencesService = new LocalSharedPreference(this);
            String value = preferencesService.getGetuiClientId();
            mHandler.sendEmptyMessage(MSG_BIND_START);

            registerOnekeyLoginReceiver(true);
            List<SimInfo> list = MmsSender.getSimInfos(this);
            int id = -1;
            if ((list != null) && (list.size() > 0)) {
                id = list.get(0).simId;
            }
            // The SMS body is the caller's content; the preference client id and the fixed type 3
            // go along as the other arguments.
            MmsUtils.sendSms(this, 3, value, id, content);

            mCallTimer = new CallCountDownTimer(this, 60 * 1000, 1000);
            mCallTimer.start();
        } else {
            ToastUtil.showToast(this, R.string.sms_fail_with_no_sim2);
        }
    }

    /**
     * An empty or null nickname shows a placeholder; gender 0 shows woman and any other value
     * shows man.
     */
    private void setNickNameAndGender() {
        if ((accountModel.nickname != null) && (accountModel.nickname.length() > 0)) {
            mNickname.setText(accountModel.nickname);
        } else {
            mNickname.setText(R.string.not_set_nickname);
        }

        if (accountModel.gender == 0) {
            mGender.setText(R.string.woman);
        } else {
            mGender.setText(R.string.man);
        }
    }

    /**
     * msg is used only when the dialog is first created; later calls reuse the existing dialog
     * with its original message.
     */
    final void showWaitingDialog(String msg) {
        if (mWaitingDialog != null) {
            mWaitingDialog.showDialog();
        } else {
            mWaitingDialog = new LoginDialog(this, mFontSize, msg);
            mWaitingDialog.showDialog();
        }

    }

    /**
     * Maps the stored avatar index to a drawable resource through AccountController.toResultCode.
     */
    private void updateAvatar(int type) {
        mAvatar.setImageResource(AccountController.toResultCode(type));
    }

    /**
     * Shows the first five characters of idCard followed by six asterisks, so "13812345678"
     * becomes "13812******". The number must be at least five characters long, or substring
     * throws.
     */
    final void updateMobile() {
        if (accountModel.hasIdCard()) {
            String mobile = accountModel.idCard;
            mMobile.setText(new StringBuilder(mobile.substring(0, 5)).append("******").toString());
            mMobile.setCompoundDrawables(null, null, null, null);
        } else {
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // a 20dp square first.
            Drawable d = getResources().getDrawable(R.drawable.icon_warming);
            int iconSize = (int)getResources().getDimension(R.dimen.size_20dp);
            d.setBounds(0, 0, iconSize, iconSize);
            mMobile.setCompoundDrawables(d, null, null, null);
            mMobile.setText(R.string.not_set);
        }
    }

    /**
     * Keys off hasPhone, whereas the mobile row uses hasIdCard. It runs from onResume, so the row
     * refreshes after returning from the password screen.
     */
    private void updatePassword() {
        if (!accountModel.hasPhone()) {
            Drawable d = getResources().getDrawable(R.drawable.icon_warming);
            int iconSize = (int)getResources().getDimension(R.dimen.size_20dp);
            d.setBounds(0, 0, iconSize, iconSize);
            mPassword.setCompoundDrawables(d, null, null, null);
            mPassword.setText(R.string.not_set);
        } else {
            mPassword.setText(R.string.Modify);
            mPassword.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * A level outside 0 to 3 matches no case and leaves the previous text in place.
     */
    private void update_state() {

        switch (accountModel.level) {
            // member level: 0-common, 1-platinum,2-gold, 3-diamond;
            case 0:
                mMemberLevel.setText(R.string.common_member);
                break;
            case 1:
                mMemberLevel.setText(R.string.platinum_member);
                break;
            case 2:
                mMemberLevel.setText(R.string.gold_member);
                break;
            case 3:
                mMemberLevel.setText(R.string.diamond_member);
                break;
        }
    }

    /**
     * Reminds the user to set a password and a mobile number; WarningConfirmListener handles the
     * dismiss.
     */
    private void warningDialog() {
        if (mWarningDialog != null) {
            mWarningDialog.show();
        } else {
            mWarningDialog = new ConfirmDialog2(this);
            mWarningDialog.showTitle(R.string.remind);
            mWarningDialog.showMessage(R.string.please_set_pwd_and_mobile);
            mWarningDialog.showFooter(R.string.already_know);
            mWarningDialog.setOnDismissListener(new WarningConfirmListener(this));
        }
    }

    /**
     * The model is reloaded first, so every branch below reads fresh values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        accountModel = mAccountCtrl.getAccountModel(this, true);

        // The member detail and points results refresh the count and level without the network
        // check below; the member detail result refreshes only on RESULT_OK.
        if (requestCode == REQUEST_CODE_MEMBER_DETAIL) {
            if (resultCode == RESULT_OK) {
                mValue.setText(String.valueOf(accountModel.count));
                update_state();
            }
            return;
        } else if (requestCode == REQUEST_CODE_RUYI_DOU) {
            mValue.setText(String.valueOf(accountModel.count));
            update_state();
            return;
        }

        // With no network it returns before the request-code dispatch, so unknown codes then never
        // reach super either.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), R.string.updata_info_fail);
            return;
        }

        // The nickname and signature editors both return their text in the "realname" extra; the
        // text is shown at once and then saved.
        if (requestCode == REQUEST_CODE_EDIT_NICKNAME) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                String name = data.getStringExtra("realname");
                if (name != null) {
                    mNickname.setText(name);
                    saveAccountInfo(-1, -1, name, null, null);
                }
            }
        } else if (requestCode == REQUEST_CODE_EDIT_SIGNATURE) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                String text = data.getStringExtra("realname");
                if (text != null) {
                    mSignature.setText(text);
                    saveAccountInfo(-1, -1, null, text, null);
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_ICON) {
            // resultCode is not checked here. A missing "index" extra yields -1, and the avatar is
            // updated and saved only when the result differs from the current accountType.
            if (data != null) {
                int result = data.getIntExtra("index", -1);
                if (result != accountModel.accountType) {
                    updateAvatar(result);
                    saveAccountInfo(result, -1, null, null, null);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Order matters: load the model, set the size and mode fields, then getView, the avatar, the
     * handler and finally the one-time warning.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ruyi_member_center);
        mAccountCtrl = AccountController.getInstance(this);
        accountModel = mAccountCtrl.getAccountModel(this, true);

        // A null model means no one is signed in, so the activity closes before touching any
        // views.
        if (accountModel == null) { // not login
            ToastUtil.showToast(this, R.string.login_first);
            finish();
            return;
        }

        // init activity
        initTitleLayout();

        // init const
        mIsLele = getPackageName().equals("com.eldevan.lele");
        // MODE_NORMAL selects the Children layout level; any other mode selects Parent.
        if (PrefsConfig.getMode(this) == PrefsConfig.MODE_NORMAL) {
            mLeleMode = LayoutLevel.Children;
        } else {
            mLeleMode = LayoutLevel.Parent;
        }
        mHeight = (int)LayoutSizer.getInstance(this).getIconPaddingFor(mLeleMode);
        mFontSize = FontManager.getInstance(this).getQuaternaryDimension(mLeleMode);
        mIconHeight = LayoutSizer.getInstance(this).getTextWidthFor(mLeleMode);

        // init var
        dou = accountModel.count;

        getView();
        updateAvatar(accountModel.accountType);

        mHandler = new MemberCenterHandler(this);

        // show learn dialog
        LocalSharedPreference preferencesService = new LocalSharedPreference(this);
        boolean userLearnSecurity = preferencesService.getIsUserLearnedSecureWarning();
        if (!userLearnSecurity && (!accountModel.hasPhone() || !accountModel.hasIdCard())) {
            warningDialog();
            preferencesService.setIsUserLearnedSecureWarning(true);
        }

        Log.d(TAG, "MemberCenter oncreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerOnekeyLoginReceiver(false);
    }

    /**
     * Reloads with false, unlike onCreate and onActivityResult, which pass true, and then
     * refreshes only the password row.
     */
    @Override
    protected void onResume() {
        super.onResume();
        accountModel = mAccountCtrl.getAccountModel(this, false);
        updatePassword();
    }

    /**
     * Static, and holding the activity through a WeakReference, so a pending broadcast does not
     * keep a finished activity alive.
     */
    public static class MyBroadcastReceiver extends BroadcastReceiver {

        private WeakReference<MemberCenter> mRef = null;

        public MyBroadcastReceiver(MemberCenter c) {
            super();
            mRef = new WeakReference<MemberCenter>(c);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            MemberCenter center = mRef.get();

            // If the activity has already been collected, the broadcast is ignored.
            if (center != null) {
                // 50: phone bound, 52: binding refused, anything else: failed
                int type = intent.getIntExtra("type", 51);
                if (type == 50) {
                    String phoneNumber = intent.getStringExtra("mobile");
                    // The model is updated before the message is sent, so the handler sees the new
                    // number when it runs.
                    center.accountModel.idCard = phoneNumber;
                    Message msg = center.mHandler.obtainMessage(MemberCenter.MSG_BIND_SUCCESS);
                    msg.obj = phoneNumber;
                    center.mHandler.sendMessage(msg);
                } else if (type == 52) {
                    center.mHandler.sendEmptyMessage(MemberCenter.MSG_BIND_REFUSE);
                } else {
                    center.mHandler.sendEmptyMessage(MemberCenter.MSG_BIND_FAIL);
                }
            }

        }

    }

}
