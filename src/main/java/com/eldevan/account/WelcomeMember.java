/*
 * Welcome screen shown with the number of free dou granted. onCreate reads the dou extra, fills
 * the count, its value and a greeting, and wires two confirm click listeners; startMemberCenter
 * opens the member center from any context.
 */
package com.eldevan.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.TopBarView;

public class WelcomeMember extends BaseActivity{
    private final String TAG = "Accountwelcom";

    /**
     * Intent extra read as an int with default 0.
     */
    public static final String EXTRA_DOU = "dou";
    private TopBarView mTitleLayoutView;
    private double freeDou =0;
    
    private void updateTextSize(){
    }
    
    private void initTitleLayout() {
        mTitleLayoutView = (TopBarView) findViewById(R.id.welcome_titleView);
        mTitleLayoutView.setRightVisible(false);
        mTitleLayoutView.setTitle(R.string.welcome);
        mTitleLayoutView.setLeftVisible(true);
        mTitleLayoutView.setFinishCallback(new WelcomeTopBarListener(this));
    }
    /**
     * 显示会员中心界面
     */
    public static void startMemberCenter(Context context) {
        // Any exception raised while starting MemberCenter is caught and ignored, so callers get
        // no error.
        try {
            Intent intent = new Intent();
            intent.setClass(context, MemberCenter.class);
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomemember);
        
        Intent in = getIntent();
    
        // The int extra is widened to double so the value division below keeps fractions before
        // the int cast.
        freeDou = in.getIntExtra(EXTRA_DOU, 0);
        

        TextView dou = (TextView) this.findViewById(R.id.doucount);
        TextView douvalue = (TextView) this.findViewById(R.id.douvalue);
       
        TextView welcomeView = (TextView)this.findViewById(R.id.welcomeword);
        Log.d(TAG, "[WELCOME:]dou="+freeDou);
        // With 0 or less, the three texts keep their layout values.
        if (freeDou>0) {
            // The value is a hundredth of the dou, truncated: 2550 dou shows "2550如意豆" and a value
            // of 25.
            douvalue.setText("(价值" + (int)(freeDou/100) + "元)");
            dou.setText((int)freeDou + "如意豆");
            // Below 10000 the new-user greeting is used, otherwise the old-user one; both get the
            // dou count as format argument.
            if(freeDou<10000){
                welcomeView.setText(getString(R.string.welcome_newuser_word, (int)freeDou));
            }else{
                welcomeView.setText(getString(R.string.welcome_olduser_word, (int)freeDou));
            }
        }
        initTitleLayout();
        FrameLayout flayout = (FrameLayout) this
                .findViewById(R.id.frameconfirmlayout);
        LinearLayout clayout = (LinearLayout) this
                .findViewById(R.id.confirmLayout);
        flayout.setOnClickListener(new FrameConfirmClickListener(this));
        clayout.setOnClickListener(new ConfirmButtonClickListener(this));
      
    }
    
  
    
    @Override
    public void onPause() {
        super.onPause();
        
    }
    @Override
    public void onResume(){
        super.onResume();
        updateTextSize();
    }
    
}
