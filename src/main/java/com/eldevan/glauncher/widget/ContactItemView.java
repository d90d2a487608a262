/*
 * Shows one contact row in a list: a label, plus either a letter-tile action button or a special
 * icon. Which one appears is decided by the enabled, isSpecial and state values set through
 * setState before bind. onFinishInflate fetches the layout sizer and looks up the child views, so
 * a row must be inflated before bind is called. Clicks on the action controls reach the listener
 * with code 3, and clicks on the special icon or its layout with code 4; setListener must be
 * called before any click arrives.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;

public class ContactItemView
  extends LinearLayout
  implements View.OnClickListener
{
  private Button actionButton;
  private RelativeLayout buttonContainer;
  private RelativeLayout.LayoutParams buttonParams;
  public boolean enabled=true;
  public boolean isSpecial=false;
  public int state=-1;
  private String tag="ContactItemView";
  private ContactItemView itemView;
  private AbsListView.LayoutParams itemParams;
  private LinearLayout iconLayout;
  private ImageView iconView;
  private LinearLayout contentLayout;
  private TextView labelView;
  private LayoutSizer listMetrics;
  private CountInfoListener listener;
  private boolean hasIcon;
  private String label;
  private String number;
  /**
   * Caches the last applied text size; starting at 0 makes the first bind always apply a size.
   */
  private float lastTextSize=0.0F;
  
  public ContactItemView(Context context)
  {
    super(context);
  }
  
  public ContactItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  private void bindViews()
  {
    this.itemView = ((ContactItemView)findViewById(R.id.contact_item_root));
    this.actionButton = ((Button)findViewById(R.id.contact_row_action));
    this.buttonContainer = ((RelativeLayout)findViewById(R.id.contact_row_action_layout));
    this.actionButton.setOnClickListener(this);
    this.contentLayout = ((LinearLayout)findViewById(R.id.contact_row_content));
    this.iconView = ((ImageView)findViewById(R.id.contact_row_special_icon));
    this.iconView.setOnClickListener(this);
    this.iconLayout = ((LinearLayout)findViewById(R.id.contact_row_special_layout));
    this.iconLayout.setOnClickListener(this);
    this.labelView = ((TextView)findViewById(R.id.contact_row_label));
    this.itemParams = ((AbsListView.LayoutParams)this.itemView.getLayoutParams());
    this.buttonParams = ((RelativeLayout.LayoutParams)this.actionButton.getLayoutParams());
  }
  
  /**
   * Row height comes from the layout sizer and the width is match-parent. The action button is
   * square with a side of row height times font scale, so a 100 px row with scale 1.2 gives a 120
   * px button.
   */
  public void bind(String key, int position, String label, String number, String sortName, boolean hasIcon)
  {
    
    itemParams.height = this.listMetrics.getRowHeight(true);
    itemParams.width = -1;
    this.buttonParams.width = (this.buttonParams.height = (int)(this.itemParams.height * this.listMetrics.getFontScale()));
    this.iconView.setLayoutParams(this.listMetrics.getRightParams());
    
    float textSize = FontManager.getInstance(getContext()).getLargeBodySize();
    // Text sizes are reapplied only when the font manager's value differs from the cached one.
    if (textSize != this.lastTextSize)
    {
      this.labelView.setTextSize(0, textSize);
      this.actionButton.setTextSize(0, textSize);
      this.lastTextSize = textSize;
    }
    this.labelView.setText(label);
    
    this.number = number;
    this.label = label;
    this.hasIcon = hasIcon;
    // Only an enabled row in state -1 shows a control, and state 2 or a disabled row hides both.
    // Any other state leaves visibility as it was from the row's previous bind.
    if (this.enabled)
    {
      if (this.state == -1)
      {
        if (this.isSpecial)
        {
          this.iconLayout.setVisibility(View.VISIBLE);
          this.actionButton.setVisibility(View.GONE);
          // Clearing the drawable first drops any image left over from a recycled row before the
          // new resource is set.
          this.iconView.setImageDrawable(null);
          if (this.hasIcon) {
            this.iconView.setImageResource(R.drawable.dialer_contact_fav);
          } else {
            this.iconView.setImageResource(R.drawable.dialer_add_contact2);
          }
        }
        else
        {
          this.iconLayout.setVisibility(View.GONE);
          this.actionButton.setVisibility(View.VISIBLE);
          if ((sortName != null) && (sortName.length() != 0))
          {
            String[] words = sortName.split(" ");
            try
            {
              // first letter of the second-to-last word, or of the whole name if it is a single word
              char initial = (words.length != 1 ? words[(words.length - 2)] : sortName).charAt(0);
              // A sort name with a double space such as "A  B" splits into "A", "" and "B", so
              // charAt fails on the empty word and the catch falls back to the dialpad drawable.
              Bitmap bitmap = ContactManager.getLetterBitmap(getContext(), initial);
              this.actionButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
            catch (Exception e)
            {
              e.printStackTrace();
              this.actionButton.setBackgroundResource(R.drawable.dialpad_normal_button);
            }
          }
          if ((label != null) && (label.length() >= 1))
          {
            // The button shows the label's last character, so "Anna" shows "a".
            this.actionButton.setText(label.substring(label.length() - 1, label.length()));
            this.actionButton.setTextColor(Color.WHITE);
          }
        }
      }
      else if (this.state == 2)
      {
        this.iconLayout.setVisibility(View.GONE);
        this.actionButton.setVisibility(View.GONE);
        return;
      }
    }
    else
    {
      this.iconLayout.setVisibility(View.GONE);
      this.actionButton.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // The two action ids return after reporting code 3. The other listed ids fall through to
    // report code 4, and any unlisted id returns without calling the listener.
    switch (view.getId())
    {
    default: 
      return;
    case R.id.contact_row_action_layout: 
    case R.id.contact_row_action: 
      this.listener.onCountInfo(3, this.label, this.number);
      return;
    case R.id.contact_item_root: 
    case R.id.contact_row_special_icon: 
    case R.id.contact_row_special_layout: 
    case R.id.contact_row_content: 
    }
    this.listener.onCountInfo(4, this.label, this.number);
  }
  
  @Override
  protected void onFinishInflate()
  {
    this.listMetrics = LayoutSizer.getInstance(getContext());
    bindViews();
  }
  
  public void setListener(CountInfoListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * Only stores the flags; they take effect on the next bind.
   */
  public void setState(boolean enabled, boolean isSpecial, int state)
  {
    this.enabled = enabled;
    this.isSpecial = isSpecial;
    this.state = state;
  }
}
