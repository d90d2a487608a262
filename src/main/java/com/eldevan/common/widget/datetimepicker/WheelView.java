/*
 * Draws a vertically scrolling wheel of text items from a WheelAdapter. The current item is drawn
 * separately in a bold paint between two divider lines, with an optional label beside it. The
 * other items are drawn as one StaticLayout of newline-separated texts covering the visible rows
 * plus extra rows above and below, shifted by scrollOffset; clearLayouts drops these layouts and
 * onDraw rebuilds them lazily. Touch goes through a GestureDetector with WheelGestureListener:
 * drags call doScroll, while flings drive the Scroller, which ScrollHandler steps with messages 0
 * (scroll) and 1 (justify). When a scroll ends, startScrollAnimation snaps to the nearest item and
 * onScrollFinished notifies listeners.
 */
package com.eldevan.common.widget.datetimepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {
    private final static int[] gradientColors = {0xff111111, 0x00aaaaaa, 0x00aaaaaa};

    /** Scrolling duration */
    private int scrollDuration = 400;

    /** Minimum delta for scrolling */
    int scrollThreshold=1;

    /** Items layout */
    private StaticLayout itemsLayout;
    /** Text size */
    public int textSize; 
    /** Cap paddings */
    private final int textPadding=textSize / 3;

    /** Adapter for items */
    WheelAdapter adapter = null;
    /** Label text */
    private String label;

    /** Label */
    private StaticLayout labelLayout;

    /** Current value layout */
    private StaticLayout currentItemLayout;

    /** Index of current item */
    int currentItem=0;

    /** Number of visible items */
    private int visibleItems=3;

    /** Items width */
    private int itemWidth=0;

    /** Text paint */
    private TextPaint itemPaint;

    /** Label width */
    private int labelWidth=0;

    /** Caption paint */
    private TextPaint selectedPaint;


    /** Center label drawable */
    private Drawable centerDrawable;

    /** Current scrolling offset */
    int scrollOffset;

    /** Cached item height */
    private int cachedItemHeight=0;

    /** Scrolling listener */
    private GestureDetector gestureDetector;

    /** Scrolling animation */
    Scroller scroller;

    /** Scrolling state */
    boolean isScrolling;

    /** Is cyclic supported */
    boolean cyclic=false;

    /** Listeners */
    private List<OnWheelChangedListener> changedListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();

    /** Scrolling last y  */
    int lastScrollY;

    /** Gesture listener */
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

    /** Scrolling handler */
    final Handler scrollHandler = new ScrollHandler(this);
    /** Handler message ids: scrolling and justifying */
	private final int scrollMessage=0;
	/**
	 * Message 0 runs a fling or a programmatic scroll and then chains into the snap; message 1
	 * runs the snap and then ends scrolling. removeScrollMessages uses the literals 0 and 1 for
	 * these same ids.
	 */
	private final int justifyMessage=1;


    /**
     * Constructor
     */
    public WheelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Calculates control height
     * @param layout the items layout
     * @return the calculated control height
     */
    private int calculateHeight(Layout layout) {
        int height = 0;
        // With no items layout yet the height is 0. Otherwise it is visibleItems rows of item
        // height, e.g. 3 × 40 = 120 px, but never below the suggested minimum.
        if (layout != null)
        	height = Math.max(getItemHeight() * this.visibleItems, getSuggestedMinimumHeight());
        return height;
    }

    /**
     * Returns text item by index
     * @param index the item index
     * @return the item or null
     */
    private String getItemText(int index) {
        String text = null;
        if (adapter != null && adapter.getItemsCount() != 0) {
            int count = adapter.getItemsCount();
            // An out-of-range index returns null unless the wheel is cyclic, which leaves blank
            // rows above the first item and below the last.
            if ((index >= 0 && index < count) || cyclic) {
                // Negative indexes are wrapped before the modulo; e.g. with 12 items, index -1
                // gives 11 and index 13 gives 1.
                while (index < 0) {
                    index = count + index;
                }
                index %= count;

                text = adapter.getItem(index);
            }
        }
        return text;
        
    }

    /**
     * Builds text depending on current value
     * @return the text
     */
    private String buildItemsText(boolean isScrolling) {
        StringBuilder itemsText = new StringBuilder();
        // Covers visibleItems/2+1 rows on each side of the current item; e.g. 3 visible items give
        // indexes current-2 to current+2, five lines, so partly shown rows exist above and below
        // while the wheel moves.
        int addItems = this.visibleItems / 2 + 1;

        for (int i = this.currentItem - addItems; i <= this.currentItem + addItems; i++) {
            // When the wheel is idle, the current item's line is left blank because
            // currentItemLayout draws it in the selected paint. While scrolling, that layout is
            // dropped, so the current item stays in this text.
            if (isScrolling || i != this.currentItem) {
                String text = getItemText(i);
                if (text != null) {
                    itemsText.append(text);
                }
            }
            // Newlines go only between entries, so the text always has 2*addItems+1 lines even
            // when some entries are null.
            if (i < this.currentItem + addItems) {
                itemsText.append("\n");
            }
        }
        return itemsText.toString();
    }

    /**
     * Initializes class data
     * @param context the context
     */
    private void init(Context context) {
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        // Long press is turned off so a held finger is never reported as a long press.
        this.gestureDetector.setIsLongpressEnabled(false);

        this.scroller = new Scroller(context);
    }

    /**
     * Draws caption
     * @param canvas the canvas for drawing
     */
    private void drawLabels(Canvas canvas) {

            this.selectedPaint.setColor(0xf00000ff);
            this.selectedPaint.drawableState = getDrawableState();

        Rect bounds = new Rect();
        this.itemsLayout.getLineBounds(this.visibleItems / 2, bounds);

        // draw label
        if (this.labelLayout != null) {
            canvas.save();
            // The label sits 8 px right of the items column, which matches the 8 px gap that
            // measureWidth reserves when a label exists.
            canvas.translate(this.itemsLayout.getWidth() + 8, bounds.top);
            this.labelLayout.draw(canvas);
            canvas.restore();
        }

        // draw current value
        if (this.currentItemLayout != null) {
            canvas.save();
            // The current value is shifted by scrollOffset in the same way as the items, so the
            // two stay aligned.
            canvas.translate(0, bounds.top + this.scrollOffset);
            this.currentItemLayout.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * Scrolls the wheel
     * @param delta the scrolling value
     */
    void doScroll(int delta) {
        this.scrollOffset += delta;

        // Counts the whole items crossed by the accumulated offset. E.g. an offset of 95 with item
        // height 40 gives count 2 and pos currentItem-2, leaving 95-80 = 15 px.
        int count = this.scrollOffset / getItemHeight();
        int pos = this.currentItem - count;
        // A cyclic wheel wraps pos into range. A non-cyclic wheel being dragged is clamped at
        // either end, and count is cut to the items actually available, which leaves the extra
        // distance in scrollOffset for startScrollAnimation to pull back.
        if (this.cyclic && this.adapter.getItemsCount() > 0) {
            // fix position by rotating
            while (pos < 0) {
                pos += this.adapter.getItemsCount();
            }
            pos %= this.adapter.getItemsCount();
        } else if (this.isScrolling) {
            if (pos < 0) {
                count = this.currentItem;
                pos = 0;
            } else if (pos >= this.adapter.getItemsCount()) {
                count = this.currentItem - this.adapter.getItemsCount() + 1;
                pos = this.adapter.getItemsCount() - 1;
            }
        } else {
            pos = Math.min(Math.max(pos, 0), this.adapter.getItemsCount() - 1);
        }
        // The offset is saved first because setCurrentItem calls clearLayouts, which zeroes
        // scrollOffset.
        int offset = this.scrollOffset;
        if (pos != this.currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        // update offset
        this.scrollOffset = offset - count * getItemHeight();
        // Keeps the remainder below twice the view height; e.g. a height of 120 and an offset of
        // 300 becomes 300%120+120 = 180.
        if (this.scrollOffset > getHeight()) {
            this.scrollOffset = this.scrollOffset % getHeight() + getHeight();
        }
    }

    /**
     * Draws items
     * @param canvas the canvas for drawing
     */
    private void drawItems(Canvas canvas) {
        canvas.save();

        int top = this.itemsLayout.getLineTop(1);
        canvas.translate(0, - top + this.scrollOffset);

        this.itemPaint.setColor(0xff000000);
        this.itemPaint.drawableState = getDrawableState();
        this.itemsLayout.draw(canvas);

        canvas.restore();
    }


    /**
     * Returns the view width and, as side effects, sets itemWidth and labelWidth and builds the
     * layouts. This is why onDraw can call it with the current width and EXACTLY when itemWidth is
     * still 0.
     */
    @SuppressLint("FloatMath")
	private int measureWidth(int widthSize, int mode) {
        initPaints();
        int width = widthSize;

        int maxLength = getMaxTextLength();
        if (maxLength > 0) {
            // Each character is given the width of "0"; e.g. maxLength 4 at 20 px per digit gives
            // 80 px, before the 10 px padding below.
            double textWidth = FloatMath.ceil(Layout.getDesiredWidth("0", this.itemPaint));
            this.itemWidth = (int) (maxLength * textWidth);
        } else {
            this.itemWidth = 0;
        }
        // The 10 px padding is added even when there is no text.
        this.itemWidth+=10; 

        this.labelWidth = 0;
        if (this.label != null && this.label.length() > 0) {
            this.labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(this.label, this.selectedPaint));
        }

        boolean recalculate = false;
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            // The natural width is the items plus the label plus 20 px, plus an 8 px gap only when
            // a label exists; e.g. 90 + 0 + 20 = 110.
            width = this.itemWidth + this.labelWidth + 20;
            if (this.labelWidth > 0) {
                width += 8;
            }

            // Check against our minimum width
            width = Math.max(width, getSuggestedMinimumWidth());

            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }

        // When the width is imposed, the space left after 8+20 px is split between items and label
        // in their measured ratio. E.g. width 78 with items 90 and label 10 gives pureWidth 50,
        // items 90*50/100 = 45, and label 5.
        if (recalculate) {
            // recalculate width
            int pureWidth = width - 8 - 20;
            if (pureWidth <= 0) {
                this.itemWidth = this.labelWidth = 0;
            }
            if (this.labelWidth > 0) {
                double newWidthItems = (double) this.itemWidth * pureWidth / (this.itemWidth + this.labelWidth);
                this.itemWidth = (int) newWidthItems;
                this.labelWidth = pureWidth - this.itemWidth;
            } else {
                // Without a label, the items also take back the 8 px label gap.
                this.itemWidth = pureWidth + 8;
            }
        }

        if (this.itemWidth > 0) {
            createLayouts(this.itemWidth, this.labelWidth);
        }

        return width;
    }

    /**
     * Sends a message to the scroll handler
     * @param msgid the message id
     */
    void scheduleScroll(int msgid) {
        // Pending steps are removed first so that only one scroll loop runs at a time.
        removeScrollMessages();
        this.scrollHandler.sendEmptyMessage(msgid);
    }

    /**
     * Draws center drawable
     * @param canvas the canvas for drawing
     */
    private void drawCenterDrawable(Canvas canvas) {
        if (this.centerDrawable == null) {
            // The divider bitmap is built once, on the first draw, from the width and item height
            // at that moment.
            this.centerDrawable = new BitmapDrawable(createDividerBitmap());
        }
        
        int centerY = getHeight() / 2;
        int offset=getItemHeight() / 2;
        // The bounds span one item height centered vertically; e.g. a height of 120 with item
        // height 40 gives 40 to 80.
        this.centerDrawable.setBounds(0, centerY - offset,
                getWidth(), centerY + offset);
        this.centerDrawable.draw(canvas);
    }

    /**
     * Creates text layouts
     * @param widthItems width for items layout
     * @param widthLabel width for label layout
     */
    private void createLayouts(int widthItems, int widthLabel) {
        // A layout is rebuilt only when it is missing or wider than needed; a narrower one is
        // widened in place with increaseWidthTo.
        if (this.itemsLayout == null || this.itemsLayout.getWidth() > widthItems) {
            // Text is right-aligned when a label follows and centered otherwise. The 42 is extra
            // line spacing in px, and getItemHeight later measures it as part of the row height.
            this.itemsLayout = new StaticLayout(buildItemsText(this.isScrolling), this.itemPaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 42, false);
        } else {
            this.itemsLayout.increaseWidthTo(widthItems);
        }

        // While scrolling, the current item is drawn within the items layout, so the separate
        // layout is dropped.
        if (!this.isScrolling && (this.currentItemLayout == null || this.currentItemLayout.getWidth() > widthItems)) {
            String text = getAdapter() != null ? getAdapter().getItem(this.currentItem) : null;
            // Null text becomes an empty string so that StaticLayout always receives a string.
            text = text != null ? text : "";
            this.currentItemLayout = new StaticLayout(text, this.selectedPaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 42, false);
        } else if (this.isScrolling) {
            this.currentItemLayout = null;
        } else {
            this.currentItemLayout.increaseWidthTo(widthItems);
        }

        if (widthLabel > 0) {
            if (this.labelLayout != null && this.labelLayout.getWidth() <= widthLabel) {
                this.labelLayout.increaseWidthTo(widthLabel);
            } else {
                this.labelLayout = new StaticLayout(this.label, this.selectedPaint, widthLabel,
                        Layout.Alignment.ALIGN_NORMAL, 1, 42, false);
            }
        }
    }

    /**
     * Sets layouts to null
     */
    private void clearLayouts() {
        this.itemsLayout = null;
        this.currentItemLayout = null;
        // Zeroing the offset here means callers that still need it must save it first, as doScroll
        // does.
        this.scrollOffset = 0;
    }

    /**
     * Initializes paints
     */
    private void initPaints() {
        // The paints read textSize only when they are first created, so textSize must be set
        // before the first measure.
        if (this.itemPaint == null) {
            this.itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.itemPaint.setTextSize(textSize);
        }

        if (this.selectedPaint == null) {
            this.selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            this.selectedPaint.setTextSize(textSize);
            this.selectedPaint.setShadowLayer(0.1f, 0, 0.1f, 0xffc0c0c0);
        }

        setBackgroundColor(0xffffffff);
    }

    /**
     * Create drawable for center value
     */
    private Bitmap createDividerBitmap() {
    	int w=getWidth();
    	int h=getItemHeight();
        // The bitmap is one item tall plus 1 px so that the lines at y 0 and y h+0.5 both fit;
        // both lines are inset 10 px on each side.
        Bitmap bitmap = Bitmap.createBitmap(w, h+1, Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        p.setAntiAlias(true);
        c.drawLine(10, 0, getWidth() - 10, 0, p);
        c.drawLine(10, h + 0.5f, w - 10, h + 0.5f,p);
        return bitmap;
    }

    /**
     * Returns max item length
     * @return the max length of item texts
     */
    private int getMaxTextLength() {
        WheelAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }

        // A positive adapter length is used as given. Otherwise the longest text among items from
        // currentItem-visibleItems/2 to currentItem+visibleItems-1 is used; e.g. current item 5
        // with 3 visible checks items 4 to 7.
        int adapterLength = adapter.getMaxLength();
        if (adapterLength > 0) {
            return adapterLength;
        }

        String maxText = null;
        int addItems = this.visibleItems / 2;
        for (int i = Math.max(this.currentItem - addItems, 0); i < Math.min(this.currentItem + this.visibleItems, adapter.getItemsCount()); i++) {
            String text = adapter.getItem(i);
            if (text != null && (maxText == null || maxText.length() < text.length())) {
                maxText = text;
            }
        }

        // Returns 0 when no item in that range has text.
        return maxText != null ? maxText.length() : 0;
    }

    /**
     * Returns height of wheel item
     * @return the item height
     */
    final int getItemHeight() {
    	int itemHeight;
        if (this.cachedItemHeight != 0) {
            itemHeight = this.cachedItemHeight;
        } else if (this.itemsLayout != null && this.itemsLayout.getLineCount() > 2) {
            itemHeight = this.cachedItemHeight = this.itemsLayout.getLineTop(2) - this.itemsLayout.getLineTop(1);
        } else {
            itemHeight = getHeight() / this.visibleItems;
        }
        return itemHeight;
    }

    /**
     * Removes all messages from scroller
     */
    final void removeScrollMessages() {
    	this.scrollHandler.removeMessages(0);
    	this.scrollHandler.removeMessages(1);
    }

    /**
     * Scrolls the wheel
     */
    final void startScrollAnimation() {
        if (this.adapter != null) {
            // lastScrollY restarts at 0 because the snap scroll starts at y 0, and ScrollHandler
            // computes each step against this value.
            this.lastScrollY = 0;
            int offset = this.scrollOffset;
            int itemHeight = getItemHeight();
            boolean needToIncrease = offset > 0 ? this.currentItem < this.adapter.getItemsCount() : this.currentItem > 0;
            // When more than half an item is showing, the snap moves on to the next item instead
            // of back. E.g. with item height 40 and offset 25, the target becomes 25-41 = -16, and
            // applying +16 drives scrollOffset to 41, past a whole item. An offset of 15 is kept
            // and scrolled back to 0.
            if ((this.cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
                if (offset < 0)
                    offset += itemHeight + this.scrollThreshold;
                else
                    offset -= itemHeight + this.scrollThreshold;
            }
            // An offset within scrollThreshold needs no animation, so the scroll finishes at once.
            if (Math.abs(offset) > this.scrollThreshold) {
                this.scroller.startScroll(0, 0, 0, offset, this.scrollDuration);
                scheduleScroll(1);
            } else {
                onScrollFinished();
            }
        }
    }

    /**
     * Indicates scrolling will start
     */
    final void markScrolling() {
        if (!this.isScrolling) {
            this.isScrolling = true;
            notifyScrollingStarted();
        }
    }

    /**
     * Returns the adapter used as a data provider.
     * The adapter provides indexed access to its items.
     * @return the adapter
     */
    public WheelAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Notifies changing listeners
     * @param oldValue the old wheel value
     * @param newValue the new wheel value
     */
    protected void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : this.changedListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Sets the current item. Does nothing when index is wrong.
     * @param index the item index
     * @param animated the animation flag
     */
    public void setCurrentItem(int index, boolean animated) {
        if (this.adapter == null || this.adapter.getItemsCount() == 0) {
            return;
        }
        
        // An out-of-range index wraps on a cyclic wheel, e.g. -1 with 12 items becomes 11, and is
        // ignored otherwise.
        if (index < 0 || index >= this.adapter.getItemsCount()) {
            if (this.cyclic) {
                while (index < 0) {
                    index += this.adapter.getItemsCount();
                }
                index %= this.adapter.getItemsCount();
            } else{
                return;
            }
        }
        if (index != this.currentItem) {
            if (animated) {
                // An animated change only starts a scroll; currentItem and the listeners are
                // updated later, as doScroll crosses items.
                scroll(index - this.currentItem, this.scrollDuration);
            } else {
                // A non-animated change drops the layouts so that the next draw rebuilds them
                // around the new item.
                clearLayouts();

                int old = this.currentItem;
                this.currentItem = index;

                notifyChanged(old, this.currentItem);

                invalidate();
            }
        }
    }

    /**
     * Notifies listeners about starting scrolling
     */
    protected void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : this.scrollListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /**
     * Scroll the wheel
     * @param itemsToScroll items to scroll
     * @param time scrolling duration
     */
    public void scroll(int itemsToScroll, int time) {
        // Any running scroll is stopped, then the Scroller runs from the current offset to
        // itemsToScroll item heights; e.g. offset 10 and 2 items of 40 give a start of 10 and a
        // distance of 70.
        this.scroller.forceFinished(true);

        this.lastScrollY = this.scrollOffset;
        int offset = itemsToScroll * getItemHeight();

        this.scroller.startScroll(0, this.lastScrollY, 0, offset - this.lastScrollY, time);
        scheduleScroll(0);
        markScrolling();
    }

    protected void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : this.scrollListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Clears the scrolling state and notifies listeners only if a scroll was marked. It then drops
     * the layouts so the idle wheel is redrawn with the current item in its own layout.
     */
    void onScrollFinished() {
        if (this.isScrolling) {
        	this. isScrolling = false;
        	notifyScrollingFinished();
        }
        clearLayouts();
        invalidate();
    }

    /**
     * Draws the wheel
     */
    @Override
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layouts are rebuilt here after clearLayouts. If no item width has been measured yet,
        // measureWidth runs against the current width as EXACTLY.
        if (this.itemsLayout == null) {
            if (this.itemWidth == 0) {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                createLayouts(this.itemWidth, this.labelWidth);
            }
        }

        if (this.itemWidth > 0) {
            canvas.save();
            // Skip padding space and hide a part of top and bottom items
            canvas.translate(10, (getItemHeight() - textSize) / 2);
            drawItems(canvas);
            drawLabels(canvas);
            canvas.restore();
        }

        // The divider is drawn last so that it sits over the text.
        drawCenterDrawable(canvas);
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The width is measured first because measureWidth builds itemsLayout, which
        // calculateHeight needs.
        int width = measureWidth(widthSize, widthMode);

        int height;
        // An exact height is used as given; otherwise the height is visibleItems rows, capped by
        // an AT_MOST size.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = calculateHeight(this.itemsLayout);

            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
	public boolean onTouchEvent(MotionEvent event) {
        if (getAdapter() != null) {
            // Stops the parent from intercepting, so vertical drags inside a scrolling container
            // stay with the wheel.
            this.getParent().requestDisallowInterceptTouchEvent(true);
            // An ACTION_UP that the detector does not consume starts the snap to the nearest item.
            if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
                startScrollAnimation();
            }
        }
        // Always returns true so the view keeps receiving the rest of the gesture, even when there
        // is no adapter.
        return true;
    }
}
