/*
 * Help menu activity listing manual topics, a VIP entry, feedback, a share action and a More page.
 * onCreate builds the top bar and then runs initViews, which binds every SettingView, sets its
 * title, makes this activity its click listener and finally sizes all text. onClick turns the
 * clicked view into an index into the parallel titleIds and pageNames arrays. Entries that open
 * their own screen set the index to -1; any other index opens VipHelpWebSite with that topic's
 * title and a manual page address chosen by network state.
 */
package com.eldevan.glauncher.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.EventReporter;
import com.eldevan.glauncher.LauncherApplication;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.authorize.AuthorizeDetail;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.device.DeviceStateChecker;
import com.eldevan.glauncher.permission.HowAuthorize;
import com.umeng.fb.FeedbackAgent;

public class VipHelpMain extends BaseActivity implements View.OnClickListener
{
  /**
   * Prefix for the bundled asset copies of the manual pages, used when no network is available.
   */
  public static String manualBaseUrl = "file:///android_asset/manuals/";
  /**
   * Parallel to pageNames: entry i of each array describes the same topic, so both must keep the
   * same length and order.
   */
  public static int[] titleIds = { 
	  R.string.title_basic_opera,
	  R.string.title_change_layout,
	  R.string.title_uninstall,
	  R.string.title_phone_mess,
	  R.string.title_emergency,
	  R.string.title_authot_limit,
	  R.string.title_problem_solution, 
  };
  /**
   * Manual file names appended either to the server manuals address or to manualBaseUrl.
   */
  public static String [] pageNames = { "basicOpera.html", "changeLayout.html", "uninstall.html", "phoneMess.html", "emergenCall.html", "authoritySet.html", "faq.html" };
  /**
   * Set to this in onCreate; onClick uses it for the intent's target class and for the event
   * report.
   */
  private Context context;
  private SettingView phoneMessSetting;
  private SettingView emergencySetting;
  private SettingView faqSetting;
  private LinearLayout feedbackButton;
  private LinearLayout marketButton;
  private TextView titleLabel;
  private TextView subtitleLabel;
  private ImageView bannerImage;
  private ImageView logoImage;
  /**
   * Reassigned by each sizeIcon call, so after initViews it holds the logo's params.
   */
  private LinearLayout.LayoutParams iconParams;
  private TextView vipLabel;
  private SettingView vipSetting;
  private SettingView basicSetting;
  private SettingView changeLayoutSetting;
  private SettingView uninstallSetting;
  private SettingView authoritySetting;
  private SettingView moreSetting;
  private TopBarView topBar;

  private void initViews()
  {
	    this.feedbackButton = ((LinearLayout)findViewById(R.id.btn_feedback));
	    this.feedbackButton.setOnClickListener(this);
	    this.subtitleLabel = ((TextView)findViewById(R.id.subtitle_label));
	    this.marketButton = ((LinearLayout)findViewById(R.id.btn_market));
	    this.marketButton.setOnClickListener(this);
	    this.titleLabel = ((TextView)findViewById(R.id.title_label));
	    // The screen width drives the banner and logo sizes through sizeIcon.
	    int screenWidth = LayoutSizer.getInstance(this).getScreenWidth();
	    this.bannerImage = ((ImageView)findViewById(R.id.banner_icon));
	    sizeIcon(screenWidth, this.bannerImage);
	    this.logoImage = ((ImageView)findViewById(R.id.photo_icon));
	    sizeIcon(screenWidth, this.logoImage);
	    this.vipLabel = ((TextView)findViewById(R.id.vip_label));
	    this.vipSetting = ((SettingView)findViewById(R.id.btn_vip));
	    this.vipSetting.setTitleRes(R.string.txt_vip_title);
	    this.vipSetting.setIconVisibility(View.VISIBLE);
	    this.vipSetting.setOnClickListener(this);
	    // vipEnabled is read once here, so a later change does not show or hide the VIP row until
	    // this screen is created again.
	    if (LauncherApplication.vipEnabled)
	    {
	      this.vipLabel.setVisibility(View.VISIBLE);
	      this.vipSetting.setVisibility(View.VISIBLE);
	    }
	    else
	    {
	      this.vipLabel.setVisibility(View.GONE);
	      this.vipSetting.setVisibility(View.GONE);
	    }
	    this.basicSetting = ((SettingView)findViewById(R.id.btn_basic));
	    this.basicSetting.setTitleRes(R.string.title_basic_opera);
	    this.basicSetting.setIconVisibility(View.VISIBLE);
	    this.basicSetting.setOnClickListener(this);
	    this.changeLayoutSetting = ((SettingView)findViewById(R.id.btn_change_layout));
	    this.changeLayoutSetting.setTitleRes(R.string.title_change_layout);
	    this.changeLayoutSetting.setIconVisibility(View.VISIBLE);
	    this.changeLayoutSetting.setOnClickListener(this);
	    this.uninstallSetting = ((SettingView)findViewById(R.id.btn_uninstall));
	    this.uninstallSetting.setTitleRes(R.string.title_uninstall);
	    this.uninstallSetting.setIconVisibility(View.VISIBLE);
	    this.uninstallSetting.setOnClickListener(this);
	    this.phoneMessSetting = ((SettingView)findViewById(R.id.btn_phone_mess));
	    this.phoneMessSetting.setTitleRes(R.string.title_phone_mess);
	    this.phoneMessSetting.setIconVisibility(View.VISIBLE);
	    this.phoneMessSetting.setOnClickListener(this);
	    this.emergencySetting = ((SettingView)findViewById(R.id.btn_emergency));
	    this.emergencySetting.setTitleRes(R.string.title_emergency);
	    this.emergencySetting.setIconVisibility(View.VISIBLE);
	    this.emergencySetting.setOnClickListener(this);
	    
	    this.authoritySetting = ((SettingView)findViewById(R.id.btn_authority));
	    this.authoritySetting.setTitleRes(R.string.title_authot_limit);
	    this.authoritySetting.setIconVisibility(View.VISIBLE);
	    this.authoritySetting.setOnClickListener(this);
	    
	    this.faqSetting = ((SettingView)findViewById(R.id.btn_faq));
	    this.faqSetting.setTitleRes(R.string.title_problem_solution);
	    this.faqSetting.setIconVisibility(View.VISIBLE);
	    this.faqSetting.setOnClickListener(this);
	    this.moreSetting = ((SettingView)findViewById(R.id.btn_more));
	    this.moreSetting.setTitleRes(R.string.txt_btn_more);
	    this.moreSetting.setIconVisibility(View.VISIBLE);
	    this.moreSetting.setOnClickListener(this);
	    
    // Must stay after every findViewById above, because applyTextSize dereferences each setting
    // row and both labels.
    applyTextSize();
  }

  private void sizeIcon(int paramInt, View paramView)
  {
    // Edits the LayoutParams the view already holds instead of assigning new ones; the cast throws
    // unless the view's params are LinearLayout.LayoutParams.
    this.iconParams = ((LinearLayout.LayoutParams)paramView.getLayoutParams());
    LinearLayout.LayoutParams localLayoutParams = this.iconParams;
    // Side is 40% of half the screen width using integer steps, e.g. 1080 gives 1080/2 = 540,
    // 540*40 = 21600, 21600/100 = 216 px.
    int i = paramInt / 2 * 40 / 100;
    localLayoutParams.width = i;
    this.iconParams.height = i;
    // Pins the icon to the top edge and centres it horizontally.
    this.iconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
  }

  private void applyTextSize()
  {
    int titleSize = FontManager.getInstance(this).getTitleTextSize();
    
    // Each SettingView gets the title size in pixels, followed by updateLayout(true) on the same
    // view.
    this.moreSetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.moreSetting.updateLayout(true);
    this.faqSetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.faqSetting.updateLayout(true);
    this.authoritySetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.authoritySetting.updateLayout(true);
    this.emergencySetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.emergencySetting.updateLayout(true);
    this.phoneMessSetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.phoneMessSetting.updateLayout(true);
    this.uninstallSetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.uninstallSetting.updateLayout(true);
    this.changeLayoutSetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.changeLayoutSetting.updateLayout(true);
    this.basicSetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.basicSetting.updateLayout(true);
    this.vipSetting.setTitleTextSize(titleSize, TypedValue.COMPLEX_UNIT_PX);
    this.vipSetting.updateLayout(true);
    this.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    this.subtitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
  }

  private void initTopBar()
  {
    this.topBar = ((TopBarView)findViewById(R.id.top_bar));
    this.topBar.updateTextSizes();
    this.topBar.setTitle(getString(R.string.top_bar_title));
    // Closing through the top bar goes to VipHelpMainCloseListener, which is given this activity.
    this.topBar.setFinishCallback(new VipHelpMainCloseListener(this));
  }

  @Override
  public void onClick(View paramView)
  {
    // Index into titleIds/pageNames of the manual page to open, or -1 when nothing is opened.
    int i = 0;
    // btn_basic has no assignment and keeps the initial 0, selecting the first topic.
    switch (paramView.getId())
    {
    default:
      // Views without a matching case open nothing.
      i = -1;
      break;
    case R.id.btn_feedback:
    {
      FeedbackAgent localFeedbackAgent = new FeedbackAgent(this);
      // sync() is called before startFeedbackActivity(); no manual page follows.
      localFeedbackAgent.sync();
      localFeedbackAgent.startFeedbackActivity();
      i = -1;
    }
      break;
    case R.id.btn_basic:
      break;
    case R.id.btn_change_layout:
      i = 1;
      break;
    case R.id.btn_uninstall:
      i = 2;
      break;
    case R.id.btn_phone_mess:
      i = 3;
      break;
    case R.id.btn_emergency:
      i = 4;
      break;
    case R.id.btn_authority:
    {
    	// The permission topic opens HowAuthorize instead of a manual page; CLEAR_TOP clears
    	// anything above an existing HowAuthorize in this task.
    	i = -1;
    	Intent intent = new Intent();
        intent.setClass(this, HowAuthorize.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
      break;      
    case R.id.btn_faq:
      i = 6;
      break;
    case R.id.btn_more:
    {
    	i = -1;
    	Intent intent = new Intent();
        intent.setClass(this, VipHelpMore.class);
        startActivity(intent);
    }      
     break;      
    case R.id.btn_market:
	      // Reports event 6031 with category 0 through EventReporter, then shows AppManager's
	      // share dialog.
	      EventReporter.report(this.context, 0, String.valueOf(6031));
	      AppManager.getInstance(this).showShareDialog(this);
	      i = -1;
	      break;
    case R.id.btn_vip:
      {
    	  i = -1;
    	  Intent intent = new Intent();
          intent.setClass(this, AuthorizeDetail.class);
          startActivity(intent);
      }
      break;
    }
    // Builds the manual-page intent; e.g. btn_faq gives i = 6, so the title comes from
    // title_problem_solution and the page is faq.html.
    if (i != -1)
    {
      Intent intent = new Intent();
      intent.setClass(this.context, VipHelpWebSite.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      intent.putExtra(VipHelpWebSite.EXTRA_TITLE, getString(titleIds[i]));
      // With a network the page comes from ServerUrls.getManualsUrl(); without one it falls back
      // to the bundled asset under manualBaseUrl.
      if (DeviceStateChecker.isNetworkAvailable(this))
      {
        if ((ConfigManager.getInstance(getApplicationContext()).getConfig() instanceof FlashlightConfig) && (i == 5))
        {
          intent.putExtra(VipHelpWebSite.EXTRA_URL, ServerUrls.getManualsUrl() + "lewa.html");
        }
        else
        {
          intent.putExtra(VipHelpWebSite.EXTRA_URL, ServerUrls.getManualsUrl() + pageNames[i]);
        }
      }
      else
      {
        intent.putExtra(VipHelpWebSite.EXTRA_URL, manualBaseUrl + pageNames[i]);
      }
      startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vip_main_view);
    // Assigned before any click can arrive, since onClick relies on it.
    this.context = this;
    initTopBar();
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
