/*
 * Shows the user's dou balance with three entry rows: free dou, the bill record and online
 * recharge. onCreate picks one of two title bars by package name. getView renumbers the rows so
 * onClick can switch on fixed ids, and for the com.eldevan.lele package it scales them by layout
 * level. setRuyiDouAmount fills the balance from the account model, and it is read again when an
 * activity started with one of the request codes returns.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.PrefsConfig;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.HappyTopBarView;
import com.eldevan.common.widget.TopBarView;

public class RuyidouActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ids assigned at runtime to the three rows in getView, replacing their layout ids so onClick
     * can match them.
     */
    private final static  int RUYIDOULAYOUT = 1;
    private final static  int FAMILYLAYOUT = 2;
    private final static  int ACCOUNTDLAYOUT = 3;
    private String app_name ;
    private TextView mDouAmountText;
    private TopBarView mTitleLayoutView;
    private HappyTopBarView mRuyidouHappyTopbar;
    private LayoutLevel mLeleMode;

    /**
     * Request codes for screens opened for a result; a return with any of them refreshes the
     * balance.
     */
    private final int RUYIDOU_CODE_FREE = 1;
    private final int RUYIDOU_CODR_RECHARGE = 2;
    private final int RUYIDOU_CODR_BILL = 3;

    /**
     * Must run after app_name is set in onCreate, since the scaling branch reads it.
     */
    private void getView() {

        mDouAmountText = (TextView) findViewById(R.id.dou_amount);

        RelativeLayout ruyidouLayout = (RelativeLayout) findViewById(R.id.freegetdoulayout);
        ruyidouLayout.setId(RUYIDOULAYOUT);
        ruyidouLayout.setOnClickListener(this);

        RelativeLayout billrecordLayout = (RelativeLayout) findViewById(R.id.billrecordlayout);
        billrecordLayout.setId(FAMILYLAYOUT);
        billrecordLayout.setOnClickListener(this);
        RelativeLayout onlinechargeLayout = (RelativeLayout) findViewById(R.id.onlinechargelayout);
        onlinechargeLayout.setId(ACCOUNTDLAYOUT);
        onlinechargeLayout.setOnClickListener(this);

        // Only the "com.eldevan.lele" package resizes rows, text and icons by layout level.
        if (app_name!=null && app_name.equals("com.eldevan.lele")){
            // Normal mode maps to the Children level; any other mode maps to Parent.
            mLeleMode = PrefsConfig.getMode(this) == PrefsConfig.MODE_NORMAL ? LayoutLevel.Children
                    : LayoutLevel.Parent;
            // The icon padding for the level becomes each row's height, and the quaternary font
            // dimension becomes the row titles' pixel size.
            int height = (int)LayoutSizer.getInstance(this).getIconPaddingFor(mLeleMode);
            int titleSize = FontManager.getInstance(this).getQuaternaryDimension(mLeleMode);
            LayoutSizer.getInstance(this).getTextWidthFor(mLeleMode);
            TextView balanceView = (TextView)findViewById(R.id.balance);
            TextView douLabelView = (TextView)findViewById(R.id.dou_label);
            TextView ruyidouView = (TextView)findViewById(R.id.freegetdou);
            ImageButton ruyidouButton = (ImageButton)findViewById(R.id.freegeimgetbutton);
            TextView billrecordView = (TextView)findViewById(R.id.billrecord);
            ImageButton billrecordButton = (ImageButton)findViewById(R.id.billimagebutton);
            TextView onlinechargeView = (TextView)findViewById(R.id.onlinecharge);
            ImageButton onlinechargeButton = (ImageButton)findViewById(R.id.onlineimagebutton);
            ruyidouLayout.getLayoutParams().height = height;
            billrecordLayout.getLayoutParams().height = height;
            onlinechargeLayout.getLayoutParams().height = height;
            ruyidouView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            billrecordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            onlinechargeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            // The icon side is 45% of the row height, truncated: a height of 100 px gives 45 by
            // 45. The first button's own params object is resized in place and then set on the
            // other two, so all three share it.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)ruyidouButton.getLayoutParams();
            param.width = (int)(height * 0.45 );
            param.height = (int)(height * 0.45);
            billrecordButton.setLayoutParams(param);
            onlinechargeButton.setLayoutParams(param);
        }
    }

    /**
     * init Title
     */
    private void initHappyTitleLayout() {
        // This bar gets only a title; no back callback is attached here, unlike the standard bar.
        mRuyidouHappyTopbar = (HappyTopBarView) findViewById(R.id.ruyidou_happy_topbar);
        mRuyidouHappyTopbar.setTitle(R.string.ruyi_dou_title);
        mRuyidouHappyTopbar.setVisibility(View.VISIBLE);
        mRuyidouHappyTopbar.setSearchVisible(false);
        mRuyidouHappyTopbar.setSearchVisible(false);
    }

    private void initTitleLayout() {
        mTitleLayoutView = (TopBarView) findViewById(R.id.ruyidou_titleView);
        mTitleLayoutView.setVisibility(View.VISIBLE);
        mTitleLayoutView.setRightVisible(false);
        mTitleLayoutView.setTitle(R.string.ruyi_dou_title);
        mTitleLayoutView.setLeftVisible(true);
        mTitleLayoutView.setFinishCallback(new RuyidouTopBarListener(this));
        mTitleLayoutView.setBackgroundRes(R.drawable.cover_pressed);
    }

    private void setRuyiDouAmount(){
        // getAccountModel is called with true; when it returns null, the amount text keeps
        // whatever it showed.
        AccountController ac = AccountController.getInstance(RuyidouActivity.this);
        AccountInfo model = ac.getAccountModel(RuyidouActivity.this,true);
        if(model != null ){
             int douNumber = model.count;
             mDouAmountText.setText(String.valueOf(douNumber));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("back", "requestCode"+requestCode);
        Log.d("back", "resultCode"+resultCode);
        Log.d("back", "data"+data);
        // Any result code, including a cancel, triggers the refresh.
        if(RUYIDOU_CODE_FREE == requestCode || RUYIDOU_CODR_RECHARGE == requestCode || RUYIDOU_CODR_BILL == requestCode){
            setRuyiDouAmount();
        }
    }

    @Override
    public void onClick(View v) {
        Intent returnIntent = new Intent();
        switch (v.getId()) {
        case RUYIDOULAYOUT:
            returnIntent.setClass(this, FreeGetDouUI.class);
            startActivityForResult(returnIntent, RUYIDOU_CODE_FREE);

            break;
        // The bill row opens ConsumeBill without a result and finishes this screen, so the balance
        // is not refreshed from this path.
        case FAMILYLAYOUT:
            returnIntent.setClass(this, ConsumeBill.class);
            startActivity(returnIntent);
            this.finish();
            break;
        case ACCOUNTDLAYOUT:
            returnIntent.setClass(this, RechargeActivity.class);
            startActivityForResult(returnIntent, RUYIDOU_CODR_RECHARGE);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruyidou_activity);

        app_name = getPackageName();

        // The package name selects the happy top bar for com.eldevan.lele, and the standard top
        // bar with a finish callback otherwise.
        if (app_name.equals("com.eldevan.lele")) {
            initHappyTitleLayout();
        } else {
            initTitleLayout();
        }

        getView();

        // The balance is filled once here after the views exist; later updates come only from
        // onActivityResult.
        setRuyiDouAmount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
