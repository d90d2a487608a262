/*
 * Control-center panel with a network-status tile, theme backgrounds, and text and sizing that
 * depend on the current mode. onFinishInflate gets the ThemeManager and calls refresh. refresh
 * looks up the child views, applies theme drawables, reads mobile and Wi-Fi state from
 * ConnectivityManager and picks the status icon. It then attaches new click listeners, sets text
 * sizes and runs applyLayout for the current mode id. refresh needs themeManager, and applyLayout
 * needs settings and the view fields, so they must run in that order.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.theme.ThemeManager;

public class ControlCenter extends LinearLayout{
	//各控件
	private FrameLayout wifiLayout;
	private FrameLayout rightLayout;
	private LinearLayout leftLayout;
	private LinearLayout centerLayout;
	private ImageView backgroundIcon;
	private ImageView wifiIcon;
	private LinearLayout bottomLayout;
	
	private TextView titleView,subtitleView;	

	private CellManager settings;
	private ThemeManager themeManager;
	private FrameLayout.LayoutParams backgroundParams,centerParams;
	private LinearLayout.LayoutParams iconParams;
	
	int textSize = 0;
    /**
     * These are public, non-final static ints. Both pairs use the values 0 and 1, so a value only
     * has meaning through the pair it is compared against.
     */
    public static int  stateOn =0 ;
    public static int  stateOff =1 ;
    public static int modeDefault = 0;
    public static int modeAlt = 1;
    /**
     * modeAlt means the connection came over mobile data; modeDefault covers Wi-Fi or no
     * connection.
     */
    private int wifiState= modeDefault;
    private int networkState = stateOn; 

	
	public ControlCenter(Context context) {
		this(context, null);
	}

	public ControlCenter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ControlCenter( Context context,  AttributeSet attrs,
            int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	/**
	 * Sizes the tile from CellManager values for the given mode. The background and the icon are
	 * both basicUnit wide and high, and the text container wraps its content. The background and
	 * the text share one top margin, which mode 0 lowers by 15; for example 40 becomes 25.
	 */
	private void applyLayout(int mode) {
		int basicUnit = settings.getCellSize(mode);
	    int basicMargin = settings.getCellTopMargin(mode);
	    
	   if(mode == 0) {
		   basicMargin = basicMargin -15;
	   }
	  
	   	backgroundParams = (FrameLayout.LayoutParams) backgroundIcon.getLayoutParams();
		centerParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
		iconParams = (LinearLayout.LayoutParams) wifiIcon.getLayoutParams();
		// set background
		backgroundParams.width = backgroundParams.height = basicUnit;
		backgroundParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
		backgroundParams.topMargin = basicMargin;
		
		//set icon
		iconParams.height= iconParams.width = basicUnit;
		iconParams.gravity =  Gravity.CENTER;
		
		//set text
		centerParams.width = centerParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		centerParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
		centerParams.topMargin = basicMargin;
		
		backgroundIcon.setLayoutParams(backgroundParams);
		centerLayout.setLayoutParams(centerParams);
		wifiIcon.setLayoutParams(iconParams);
	}
	
	
	public void refresh(){
		settings = CellManager.getInstance(this.getContext());
		// Despite its name, textSize holds the mode id. It is passed as the mode to getTextSize,
		// setTextSizes and applyLayout.
		textSize = ModeManager.getInstance(this.getContext()).getCurrentModeConfig().getModeId();
		
		titleView =  (TextView)findViewById(R.id.wifi_title);
		subtitleView =  (TextView)findViewById(R.id.wifi_subtitle);
		wifiIcon = (ImageView)findViewById(R.id.wifi_icon);
		backgroundIcon = (ImageView) findViewById(R.id.wifi_background); 
		centerLayout = (LinearLayout)findViewById(R.id.wifi_center);
		wifiLayout = (FrameLayout)findViewById(R.id.wifi_layout);
		leftLayout = (LinearLayout)findViewById(R.id.left_layout);	
		rightLayout = (FrameLayout)findViewById(R.id.right_layout);	
		bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);	
		leftLayout.setBackgroundDrawable(themeManager.getAltCellDrawable(0));	
		bottomLayout.setBackgroundDrawable(themeManager.getAltCellDrawable(6));	
		
		backgroundIcon.setBackgroundDrawable(themeManager.getCellDrawable(0));
		
	    ConnectivityManager connectivityManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    // 获取连接状态
	    NetworkInfo.State wifiState = null; 
	    NetworkInfo.State mobileState = null; 
	    // getNetworkInfo returns null for a network type the device does not support. That state
	    // then stays null and counts as not connected.
	    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    if (wifiInfo != null) 
	    	wifiState = wifiInfo.getState(); 
	    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    if (mobileInfo != null) 
	    	mobileState = mobileInfo.getState(); 
	
	   this.wifiState = modeDefault;
	   this.networkState = stateOff;
	   // Mobile is checked first, so a connected mobile network wins even when Wi-Fi is also up
	   // and gives the dial icon. Wi-Fi alone gives stateOn with modeDefault, and neither gives
	   // stateOff.
	   if (mobileState!=null&&NetworkInfo.State.CONNECTED == mobileState) { 
			   // These fields are reset above on every call, so each refresh reflects the
			   // current connection state.
			   this.wifiState = modeAlt;
			   this.networkState = stateOn;
       } else if (wifiState!=null&&NetworkInfo.State.CONNECTED == wifiState) { 
            // 手机wifi方式连接网络 
    	   this.networkState = stateOn;
       }
		this.updateWifiIcon(networkState,this.wifiState);
		//bind listener
		wifiLayout.setOnClickListener(new SosClickListener(this)
		);
		rightLayout.setOnClickListener(
				new ControlCenterClickListener(this)
		);
		
		
		setTextSizes(CellManager.getInstance(getContext()).getTextSize(textSize),textSize);
		applyLayout(textSize);
	}
	
	
	/**
	 * Sizes are applied as pixels. In mode 0 the passed size is ignored and replaced by
	 * CellManager's level 2 size.
	 */
	public void setTextSizes(int textSize,int mode){
		
		if(mode==0){
			textSize = CellManager.getInstance(getContext()).getTextSize(2);	
		}
		
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
	}	
	
	/**
	 * stateOff shows the Wi-Fi-off icon. When on, modeAlt shows the dial icon and any other mode
	 * shows full Wi-Fi. The parameters hide the fields, so only the arguments are used.
	 */
	public void updateWifiIcon(int networkState, int wifiState){
		//set state icon
		if(networkState == stateOff) {
			wifiIcon.setBackgroundResource(R.drawable.feature_control_center_wifi_off_small);	
		} else { // networkStateOn
			if(wifiState == modeAlt){
			wifiIcon.setBackgroundResource(R.drawable.feature_control_center_dial_small);
			}else{
			wifiIcon.setBackgroundResource(R.drawable.feature_control_center_full_wifi_small);
			}
		}
	}
	

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Must be set before refresh, which reads drawables from it.
		themeManager = ThemeManager.getInstance(this.getContext());	
		refresh();
	}
}
