/*
 * Draws one launcher shortcut as a TextView: its icon is a compound drawable, its title is the
 * text, and a themed click background sits behind it, with an optional extra background painted
 * under the text. applyFromShortcutInfo fills the view from a ShortcutInfo. The layout mode, read
 * from ModeManager at construction or set through setCurrentMode, decides where the icon goes.
 * Pressed and focused state is tracked through mPressedOrFocusedBackground and mStayPressed and
 * reported to the enclosing CellLayout. The extra background gets its bounds lazily in draw after
 * setFrame flags a size change, and it is hooked to the view's drawable callback while attached to
 * a window.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.eldevan.glauncher.CellLayout;
import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.IconDrawable;
import com.eldevan.glauncher.LauncherApplication;
import com.eldevan.glauncher.LauncherModel;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.helper.LongPressHelper;
import com.eldevan.glauncher.helper.OutlineHelper;
import com.eldevan.glauncher.model.IconCache;
import com.eldevan.glauncher.model.ItemInfo;
import com.eldevan.glauncher.model.ShortcutInfo;
import com.eldevan.glauncher.theme.ThemeManager;
import com.eldevan.plugin.model.PluginInfo;

public class BubbleTextView
  extends TextView
{
  static final float CORNER_RADIUS = 4.0F;
  static final float PADDING_H = 8.0F;
  public static final float PADDING_V = 3.0F;
  static final int SHADOW_LARGE_COLOUR = -587202560;
  static final float SHADOW_LARGE_RADIUS = 4.0F;
  static final int SHADOW_SMALL_COLOUR = -872415232;
  static final float SHADOW_SMALL_RADIUS = 1.75F;
  static final float SHADOW_Y_OFFSET = 2.0F;
  private Drawable mBackground;
  private boolean mBackgroundSizeChanged;
  private CellManager mCellManager;
  private boolean mDidInvalidateForPressedState;
  private int mFocusedGlowColor;
  private int mFocusedOutlineColor;
  private LongPressHelper mLongPressHelper;
  private PluginInfo mPlugin;
  private Resources mPluginResources;
  private int mPressedGlowColor;
  private Bitmap mPressedOrFocusedBackground;
  private int mPressedOutlineColor;
  /**
   * Starts at -1, which no real alpha equals, so the first onSetAlpha call always reaches super.
   */
  private int mPrevAlpha = -1;
  private boolean mStayPressed;
  private ThemeManager mThemeManager;
  /**
   * Compared against -101 in draw, where that value suppresses the extra background.
   */
  private int mContainer = -100;
  private int mMode = 0;
  private final OutlineHelper mOutlineHelper = new OutlineHelper();
  private final Canvas mTempCanvas = new Canvas();
  private final Rect mTempRect = new Rect();
  
  public BubbleTextView(Context context)
  {
    super(context);
    init();
  }
  
  public BubbleTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  public BubbleTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }
  
  /**
   * Draws the view into the given canvas, clipped to the area above the text. The clip's bottom is
   * the extended top padding plus the first line's top, minus 3 px. Scaling pivots on the centre
   * of the padded size, and the translation shifts the drawing by half the padding so it sits
   * centred within it.
   */
  private void drawWithPadding(Canvas canvas, int padding)
  {
    Rect rect = mTempRect;
    getDrawingRect(rect);
    rect.bottom = ((-3 + getExtendedPaddingTop()) + getLayout().getLineTop(0));
    canvas.save();
    canvas.scale(getScaleX(), getScaleY(), (padding + getWidth()) / 2, (padding + getHeight()) / 2);
    canvas.translate(-getScrollX() + padding / 2, -getScrollY() + padding / 2);
    canvas.clipRect(rect, Region.Op.REPLACE);
    draw(canvas);
    canvas.restore();
  }
  
  private void init()
  {
    mCellManager = CellManager.getInstance(getContext());
    mLongPressHelper = new LongPressHelper(this);
    // All four outline and glow colours start out as plain white.
    mFocusedOutlineColor = (mPressedOutlineColor = mFocusedGlowColor = mPressedGlowColor = getContext().getResources().getColor(android.R.color.white));
    mMode = ModeManager.getInstance(getContext()).getCurrentModeConfig().getModeId();
  }
  
  /**
   * Uses the theme's cell-click drawable only when a plugin theme is loaded and supplies one;
   * every other case falls back to the bundled default background.
   */
  private void setBackgroundFromTheme()
  {
    mThemeManager = ((LauncherApplication)getContext().getApplicationContext()).getThemeManager();
    mPlugin = mThemeManager.getPluginInfo();
    if (mPlugin != null)
    {
      mPluginResources = this.mPlugin.getContext().getResources();
      Drawable drawable = mThemeManager.getCellClickDrawable();
      if (drawable != null) {
        setBackgroundDrawable(drawable);
      } else {
        setBackgroundResource(R.drawable.icon_default_background);
      }
    }
    else
    {
      setBackgroundResource(R.drawable.icon_default_background);
    }
  }
  
  /**
   * Mode 0 places the icon on the left with gravity 19 (LEFT | CENTER_VERTICAL), left padding and
   * a mode-specific drawable gap. Modes 1 to 4 place it on top, centred, with a -10 px gap that
   * pulls the title 10 px toward the icon. Any other mode sets no icon and a gap of 0.
   */
  private void setIconPadding(Bitmap bitmap)
  {
    int iconPadding = mCellManager.getIconPadding(mMode);
    int drawablePadding = 0;
    if (mMode == 0)
    {
      setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(bitmap), null, null, null);
      setGravity(19);
      setPadding(iconPadding, 0, 0, 0);
      drawablePadding = mCellManager.getDrawablePadding(mMode);
    }
    else if (mMode == 1)
    {
      setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(bitmap), null, null);
      setGravity(17);
      setPadding(0, iconPadding, 0, 0);
      drawablePadding = -10;
    }
    else if (mMode == 2)
    {
      setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(bitmap), null, null);
      setGravity(17);
      setPadding(0, iconPadding, 0, 0);
      drawablePadding = -10;
    }
    else if (mMode == 3)
    {
      setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(bitmap), null, null);
      setGravity(17);
      setPadding(0, iconPadding, 0, 0);
      drawablePadding = -10;
    }
    else if (mMode == 4)
    {
      setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(bitmap), null, null);
      setGravity(17);
      setPadding(0, iconPadding, 0, 0);
      drawablePadding = -10;
    }
    setCompoundDrawablePadding(drawablePadding);
  }
  
  /**
   * Order matters: the themed background and icon come first, then the text size in pixels and an
   * optional extra background marked for resizing. The title and tag are set last. setTag casts
   * the tag to ItemInfo and validates it.
   */
  public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache, boolean updateBackground)
  {
    setBackgroundFromTheme();
    setIconPadding(info.getIcon(iconCache));
    setTextSize(0, mCellManager.getTextSize(mMode));
    if (updateBackground)
    {
      mBackgroundSizeChanged = true;
      mBackground = ThemeManager.getInstance(getContext()).getAltCellDrawable(info.backgroundKey);
    }
    // The container is kept so draw can tell which host this shortcut sits in.
    mContainer = ((int)info.container);
    setText(info.title);
    setTag(info);
  }
  
  @Override
  public void cancelLongPress()
  {
    super.cancelLongPress();
    // Also cancels any long press that the helper has pending.
    mLongPressHelper.cancelLongPress();
  }
  
  public void clearPressedOrFocusedBackground()
  {
    mPressedOrFocusedBackground = null;
    setCellLayoutPressedOrFocusedIcon();
  }
  
  @Override
  public void draw(Canvas canvas)
  {
    Drawable background = mBackground;
    // Bounds are recomputed only after setFrame or applyFromShortcutInfo flags a change, so a
    // 100x120 view gets 0,0,100,120 once and keeps it.
    if ((background != null) && (mContainer != -101))
    {
      int scrollX = getScrollX();
      int scrollY = getScrollY();
      if (mBackgroundSizeChanged)
      {
        background.setBounds(0, 0, getRight() - getLeft(), getBottom() - getTop());
        mBackgroundSizeChanged = false;
      }
      // When the view is scrolled, the canvas is shifted by the scroll amount and back again, so
      // the background stays on the view's bounds rather than moving with the scrolled content.
      if ((scrollX | scrollY) == 0)
      {
        background.draw(canvas);
      }
      else
      {
        canvas.translate(scrollX, scrollY);
        background.draw(canvas);
        canvas.translate(-scrollX, -scrollY);
      }
    }
    if (getCurrentTextColor() == getResources().getColor(android.R.color.transparent))
    {
      super.draw(canvas);
    }
    else {
      super.draw(canvas);
    }
  }
  
  @Override
  protected void drawableStateChanged()
  {
    // While pressed, the cell layout is told about the icon. On release, the bitmap is dropped
    // unless stay-pressed is set. Focus resets stay-pressed and notifies, and a bitmap that goes
    // from present to absent triggers one more notification.
    if (isPressed())
    {
      if (!mDidInvalidateForPressedState) {
        setCellLayoutPressedOrFocusedIcon();
      }
    }
    else
    {
      boolean backgroundEmptyBefore = mPressedOrFocusedBackground == null;
      if (!mStayPressed) {
        mPressedOrFocusedBackground = null;
      }
      if (isFocused())
      {
        if (getLayout() == null) {
          mPressedOrFocusedBackground = null;
        }
        mStayPressed = false;
        setCellLayoutPressedOrFocusedIcon();
      }
      boolean backgroundEmptyNow = mPressedOrFocusedBackground == null;
      if (!backgroundEmptyBefore && backgroundEmptyNow) {
        setCellLayoutPressedOrFocusedIcon();
      }
    }
    Drawable background = mBackground;
    // Forwards the current pressed, focused and other states so a stateful extra background can
    // change its look.
    if ((background != null) && (background.isStateful())) {
      background.setState(getDrawableState());
    }
    super.drawableStateChanged();
  }
  
  public Bitmap getPressedOrFocusedBackground()
  {
    return mPressedOrFocusedBackground;
  }
  
  public int getPressedOrFocusedBackgroundPadding()
  {
    // Half of the outline padding, matching the half-padding offset used when drawing.
    return OutlineHelper.padding / 2;
  }
  
  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    Drawable background = mBackground;
    if (background != null) {
      background.setCallback(this);
    }
  }
  
  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    Drawable background = mBackground;
    if (background != null) {
      background.setCallback(null);
    }
  }
  
  @Override
  protected boolean onSetAlpha(int alpha)
  {
    // Always reports true so the framework leaves alpha to this view; super is only invoked when
    // the value actually changes.
    if (mPrevAlpha != alpha)
    {
      mPrevAlpha = alpha;
      super.onSetAlpha(alpha);
    }
    return true;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = super.onTouchEvent(event);
    event.getAction();
    return handled;
  }
  
  /**
   * Only works when the parent is a ShortcutAndWidgetContainer whose own parent is a CellLayout.
   * The layout receives this view when a pressed or focused bitmap exists, and null otherwise.
   */
  public void setCellLayoutPressedOrFocusedIcon()
  {
    if ((getParent() instanceof ShortcutAndWidgetContainer))
    {
      ShortcutAndWidgetContainer parent = (ShortcutAndWidgetContainer)getParent();
      if (parent != null)
      {
        CellLayout cellLayout = (CellLayout)parent.getParent();
        Bitmap background = mPressedOrFocusedBackground;
        cellLayout.setPressedOrFocusedIcon(background == null ? null : this);
      }
    }
  }
  
  public void setCurrentMode(int mode)
  {
    mMode = mode;
  }
  
  @Override
  protected boolean setFrame(int left, int top, int right, int bottom)
  {
    // Any changed edge sets the flag, even a pure move such as 0,0,100,120 to 10,0,110,120 where
    // the size stays the same.
    if ((getLeft() != left) || (getRight() != right) || (getTop() != top) || (getBottom() != bottom)) {
      mBackgroundSizeChanged = true;
    }
    return super.setFrame(left, top, right, bottom);
  }
  
  public void setStayPressed(boolean stayPressed)
  {
    // Turning stay-pressed off drops the bitmap at once; in both cases the cell layout is told the
    // current state.
    mStayPressed = stayPressed;
    if (!stayPressed) {
      mPressedOrFocusedBackground = null;
    }
    setCellLayoutPressedOrFocusedIcon();
  }
  
  @Override
  public void setTag(Object tag)
  {
    // A non-null tag that is not an ItemInfo fails the cast here with ClassCastException.
    if (tag != null) {
      LauncherModel.validateItemInfo((ItemInfo)tag);
    }
    super.setTag(tag);
  }
  
  @Override
  protected boolean verifyDrawable(Drawable drawable)
  {
    // Accepting mBackground lets its invalidation requests, sent through the callback set in
    // onAttachedToWindow, redraw this view.
    return (drawable == mBackground) || (super.verifyDrawable(drawable));
  }
}
