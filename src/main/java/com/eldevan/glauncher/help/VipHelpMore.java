/*
 * Static information page with a top bar, three text labels sized from FontManager, and one button
 * that opens a fixed website through whichever app handles ACTION_VIEW for it.
 */
package com.eldevan.glauncher.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

public class VipHelpMore extends BaseActivity implements View.OnClickListener
{
  private LinearLayout webButton;
  private TopBarView topBar;
  private TextView titleLabel;
  private TextView bodyLabel;
  private TextView footerLabel;
  /**
   * FontManager singleton stored in onCreate; applyTextSizes reads it, so it must be assigned
   * before that call.
   */
  private FontManager screenInfo;

  private void applyTextSizes()
  {
    int titleSize = this.screenInfo.getTitleTextSize();
    // Title and body share the title size; the footer uses the minor size.
    int footerSize = this.screenInfo.getMinorTextSize();
    this.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    this.bodyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    this.footerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, footerSize);
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default:
    	break;
    // Only webButton is registered with this listener, so in practice this is the only case
    // reached.
    case R.id.btn_website:
      Intent localIntent = new Intent();
      localIntent.setAction("android.intent.action.VIEW");
      Uri city = Uri.parse("http://www.launcher.example");
      localIntent.setData(city);
      startActivity(localIntent);
     }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vip_more_view);
    this.screenInfo = FontManager.getInstance(this);
    this.topBar = ((TopBarView)findViewById(R.id.top_bar));
    this.topBar.updateTextSizes();
    this.topBar.setTitle(getString(R.string.txt_btn_more));
    this.topBar.setFinishCallback(new VipHelpMoreCloseListener(this));
    this.titleLabel = ((TextView)findViewById(R.id.more_title_label));
    this.bodyLabel = ((TextView)findViewById(R.id.body_label));
    this.footerLabel = ((TextView)findViewById(R.id.footer_label));
    this.webButton = ((LinearLayout)findViewById(R.id.btn_website));
    this.webButton.setOnClickListener(this);
    // Runs after every label is found and screenInfo is set, since it dereferences all of them.
    applyTextSizes();
  }
}
