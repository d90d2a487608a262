/*
 * Mobile data settings screen. onCreate gets the MobileDataManager instance, then initViews seeds
 * the data switch from its live state and the auto-connect switch from SettingsPrefs.isHidden, and
 * wires the APN row. onGprsToggled decides what a toggle does. With a SIM ready, data that is on
 * is switched off directly. Data that is off leads either to the access-code dialog, when isHidden
 * is set and a non-empty password is stored, or to showDisconnectDialog. Without a SIM the switch
 * is reset. onResume re-syncs the switch and registers networkReceiver, and onPause unregisters
 * it, so the receiver is only active between those two calls.
 */
package com.eldevan.glauncher.settings;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.network.MobileDataManager;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.widget.setting.SettingViewCheckbox;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.mms.MmsSender;
import com.eldevan.glauncher.mms.SimInfo;
import com.eldevan.glauncher.subactivity.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingGprsMain extends BaseActivity {
	private TopBarView topBar;
	RelativeLayout contentLayout;
	private TextView titleText;
	SettingViewCheckbox gprsCheckbox;
	private SettingViewCheckbox autoConnectCheckbox;
	private SettingView apnItem;
	
	private FontManager sizeHelper;
	ConfirmDialog dialog;
	
    /**
     * Assigned in onCreate before initViews, which reads it right away to seed the data switch.
     */
    MobileDataManager networkManager;
    
	/**
	 * Built at construction with this activity, before onCreate runs.
	 */
	GprsHandler dataChangeListener = new GprsHandler(this);

    /**
     * A single final instance, so the registration in onResume and the unregistration in onPause
     * refer to the same receiver.
     */
    private final BroadcastReceiver networkReceiver = new ConnectivityReceiver(this);
    CompoundButton.OnCheckedChangeListener checkedListener = new GprsCheckedListener(this);
    
    /**
     * Stays null until showSimMenu first runs. It is then replaced only after the previous dialog
     * has closed.
     */
    ItemListDialog sim_gprs = null;
    
    /**
     * The dialog is shown before its window content is replaced with number_edit. Every lookup
     * below goes through the window, so it finds views from that second inflation rather than from
     * dialogView.
     */
    private void showPwdDialog(Context context){
		AlertDialog pwdDialog = new AlertDialog.Builder(context).create();
  		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.number_edit, null);
		pwdDialog.setView(dialogView);
		pwdDialog.show();
		
		pwdDialog.setCanceledOnTouchOutside(true);
		pwdDialog.setCancelable(true);
		
		Window window = pwdDialog.getWindow();
		window.setContentView(R.layout.number_edit);
		DialogHelper.setBottomDialog(this, window);
		
		final ImageButton menuButton = (ImageButton)window.findViewById(R.id.dialogMenuBtn);
		menuButton.setVisibility(View.GONE);
		
  		TextView msgTxt = (TextView)window.findViewById(R.id.msgTxt);

  		msgTxt.setText(getString(R.string.enter_access_code));
		// The single-argument setTextSize takes the value in sp, unlike the pixel-based calls in
		// applyTextSize.
		msgTxt.setTextSize(sizeHelper.getHeadingSize());
  		
		EditText pwdEditText = (EditText)window.findViewById(R.id.edtText);
  		Button confirmBtn = (Button)window.findViewById(R.id.dial_call_btn);
  		CheckBox showPwdCheckBox = (CheckBox)window.findViewById(R.id.showPwdCheckBox);
  		
  		// Both listeners receive the same EditText. The confirm listener also receives the dialog.
  		showPwdCheckBox.setOnClickListener(new GprsPasswordVisibilityListener(this, pwdEditText));
  		
  		confirmBtn.setOnClickListener(new PasswordConfirmListener(this, pwdDialog, pwdEditText));
	}
	
	/**
	 * Reads entries 0 and 1 of getSimInfos, so it needs at least two. A SIM with a number is
	 * labelled carrier plus its last four digits, e.g. carrier Net with number 5551234567 gives
	 * Net(4567). A null or empty number gives the carrier name alone. A label that is still null
	 * or empty falls back to the sim_card1 or sim_card2 string. When v is true, a third always-ask
	 * item is added.
	 */
	void showSimMenu(boolean v){
		if(sim_gprs == null || sim_gprs.isShowing()==false){
			List<SimInfo> simInfos = MmsSender.getSimInfos(this);
			
			String num1 = null, num2=null;
			if(simInfos.get(0).phoneNumber != null)
				num1 = simInfos.get(0).phoneNumber;
			if(simInfos.get(1).phoneNumber != null)
				num2 = simInfos.get(1).phoneNumber;
			
			String sim1 = null, sim2=null;
			// label each SIM with its carrier and the last four digits of its number
			if(num1 != null && num1.length() != 0)
				sim1 = simInfos.get(0).carrierName + "(" + num1.substring(num1.length()-4, num1.length()) + ")";
			else
				sim1 = simInfos.get(0).carrierName;
			
			if(num2 != null && num2.length() != 0)
				sim2 = simInfos.get(1).carrierName + "(" + num2.substring(num2.length()-4, num2.length()) + ")";
			else
				sim2 = simInfos.get(1).carrierName;
			
			// ItemListDialog shows itself when it is built; the rest configures it.
			sim_gprs = new ItemListDialog(this);
			sim_gprs.setTitle(R.string.sim_menu_title);
			
			ArrayList<ListItem> dataSource = new ArrayList();
			dataSource.add(new ListItem(sim1 == null || sim1.length() == 0 ?
					getString(R.string.sim_card1) : sim1,
						R.drawable.dial_sim1_icon));
			
			dataSource.add(new ListItem(sim2 == null || sim2.length() == 0 ? 
					getString(R.string.sim_card2) : sim2,
						R.drawable.dial_sim1_icon));
			
			if(v == true)
				dataSource.add(new ListItem(R.string.always_ask,
						R.drawable.mms_set_always_ask));
			sim_gprs.setItems(dataSource);
			
			// The click listener gets the same simInfos list used for the labels, so item
			// positions line up with SIM indices 0 and 1.
			sim_gprs.setOnItemClickListener(new SimSelectListener(this, simInfos, v));
			sim_gprs.setCloseClickListener(new GprsDialogClickListener(this));
		}
	}
	
    /**
     * All three rows and the category title use the large scaled size. The title TextView gets it
     * in pixels.
     */
    private void applyTextSize(){
		  int smallScaledSize = sizeHelper.getLargeScaledSize();
		  
		  apnItem.setTitleTextSize(smallScaledSize, 0);
		  apnItem.setTitleBold(true);
		  autoConnectCheckbox.setTitleTextSize(smallScaledSize, 0);
		  autoConnectCheckbox.setTitleBold(true);
		  titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallScaledSize);
		  this.gprsCheckbox.setTitleTextSize(smallScaledSize, 0);
		  this.gprsCheckbox.setTitleBold(true);
	}
    
    /**
     * Example: SIM ready, data off, isHidden true and a stored password of length 4 opens the
     * access-code dialog. With isHidden false, or a null or empty password, the disconnect dialog
     * opens instead. Data that is already on is disabled without any prompt.
     */
    final void onGprsToggled(){
    	if(this.networkManager.isSimReady() == true){
		    if (this.networkManager.isMobileDataEnabled() == true) {
		    	this.networkManager.disableMobileData();
		    } else if(SettingsPrefs.getInstance(this).isHidden()
					&& SettingsPrefs.getInstance(this).getPassword()!=null
					&& SettingsPrefs.getInstance(this).getPassword().length()!=0){
		    	showPwdDialog(this);
		    } else {
		    	showDisconnectDialog();
		    }
    	}else{
    		ToastUtil.showToast(this, getString(R.string.no_sim));
    		// Forces the switch back off so it does not claim data is on when no SIM is ready.
    		gprsCheckbox.setSwitchChecked(false);
    	}
    }
    
	/**
	 * A new dialog is built only when none is showing. GprsRefreshAction runs on confirm and
	 * GprsCancelAction runs on dismiss.
	 */
	final void showDisconnectDialog(){
	    if (this.dialog == null || !this.dialog.isShowing()){
		    this.dialog = new ConfirmDialog(this);
		    this.dialog.setTitleResource(R.string.disconnect_data_tips);
		    this.dialog.setMessageResource(R.string.clear_data_tips);
		    this.dialog.setButtonResource(R.string.cancel_button);

		    this.dialog.setConfirmCallback(new GprsRefreshAction(this));

		    this.dialog.setDismissCallback(new GprsCancelAction(this));

		    this.dialog.showDialog();
	    }
	}
    
    /**
     * Reads the manager's actual state, so the switch reflects what happened rather than what was
     * tapped.
     */
    final void refreshGprsState(){
    	this.gprsCheckbox.setSwitchChecked(this.networkManager.isMobileDataEnabled());
    }
	
	private void initTopBar() {
		this.topBar = (TopBarView) this.findViewById(R.id.actionBar);
		this.topBar.updateTextSizes();
		topBar.setTitle(getString(R.string.setting_gprs));    
		topBar.setFinishCallback(new GprsFinishCallback(this));
	}
	
	public void initViews(){
		  this.gprsCheckbox = ((SettingViewCheckbox)findViewById(R.id.setting_view_gprs));
		  this.gprsCheckbox.setTitleRes(R.string.setting_gprs);
		  this.gprsCheckbox.setSwitchChecked(networkManager.isMobileDataEnabled());
		  // The listener is attached after the initial setSwitchChecked.
		  this.gprsCheckbox.setOnSwitchCheckedListener(this.checkedListener);
		  
		  this.autoConnectCheckbox = ((SettingViewCheckbox)findViewById(R.id.setting_view_auto_connect));
		  this.autoConnectCheckbox.setTitleRes(R.string.auto_connect_gprs);
		  // The same isHidden flag also gates the password prompt in onGprsToggled.
		  this.autoConnectCheckbox.setSwitchChecked(SettingsPrefs.getInstance(this).isHidden());
		  this.autoConnectCheckbox.setOnSwitchCheckedListener(new GprsToggleListener(this));
		  
		  this.apnItem = ((SettingView)findViewById(R.id.setting_view_lock_gprs_apn));
		  this.apnItem.setTitleRes(R.string.lock_gprs_apn);
		  this.apnItem.setIconVisibility(0);
		  this.apnItem.setOnClickListener(new OpenSetPwdListener(this));
		  
		  applyTextSize();
	}
	
	/**
	 * sizeHelper, networkManager and titleText are all set before initViews, because initViews and
	 * its applyTextSize use each of them.
	 */
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.gprs_main);
	    this.sizeHelper = FontManager.getInstance(this);
	    
	    this.networkManager = MobileDataManager.getInstance(this);
	    
	    this.initTopBar();
	    this.contentLayout = ((RelativeLayout)findViewById(R.id.content_layout));
	    this.titleText = ((TextView)findViewById(R.id.category_gprs_title));
	    
	    this.initViews();
	}
	
	public void onPause(){
		super.onPause();
		// Pairs with the registerReceiver in onResume.
		unregisterReceiver(networkReceiver);
	}
	
	public void onResume(){
		super.onResume();
		
	    // Re-read on every resume because mobile data can change while this screen is in the
	    // background.
	    boolean gprsStatus = this.networkManager.isMobileDataEnabled();
	    this.gprsCheckbox.setSwitchChecked(gprsStatus);
	    
	    // Listens for system dialog close, connectivity changes and MobileDataManager's start and
	    // stop actions.
	    IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
	    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
	    intentFilter.addAction(MobileDataManager.ACTION_START);
	    intentFilter.addAction(MobileDataManager.ACTION_STOP);
	    registerReceiver(this.networkReceiver, intentFilter);
	}
}
