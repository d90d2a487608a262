/*
 * Draws an on/off switch from bitmaps scaled to the row height and moves its thumb between two
 * centre positions, checkedX on the left and uncheckedX on the right. Touches, clicks and
 * setChecked calls each pick a target x and then either settle there or step toward an end with
 * animateToTarget. Both paths post positions through PositionHandler, which updates thumbX and
 * redraws. isChecked reports the checked flag kept here, not CheckBox's own state, and listeners
 * are told only when that flag flips. loadBitmaps must run before measuring or drawing.
 */
package com.eldevan.common.widget.setting;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.eldevan.common.ui.LayoutSizer;

/**
 * Sliding on/off switch drawn from scaled bitmaps, with a draggable thumb.
 */

public class WiperSwitch extends CheckBox {

	/**
	 * Vertical offset in pixels added to the thumb's top edge in onDraw.
	 */
	private static final float THUMB_SLOP = 0.4f;

	private Bitmap onBackground, offBackground;

	private Bitmap thumbCurrent, thumbNormal, thumbPressed, thumbMask;
	private float bitmapHeight, bitmapWidth;

	private Paint paint;
	private RectF bounds;
	/**
	 * Full opacity for the layer that onDraw saves.
	 */
	private int alpha;
	private PorterDuffXfermode maskMode;

	private Context context;

	private boolean checked, dragged;
	private OnCheckedChangeListener mOnCheckedChangeListener;
	/**
	 * startX is the thumb centre where an animation begins; thumbX is the left edge that onDraw
	 * uses.
	 */
	float startX, thumbX;
	/**
	 * Thumb centres at the checked (left) and unchecked (right) ends; with a thumb narrower than the
	 * track, checkedX is smaller than uncheckedX.
	 */
	private float checkedX, uncheckedX, currentX, xVelocity, downX, top;

	private float targetX;

	private float thumbWidth;

	private static final int ANIMATE = 0;
	/**
	 * Created during field initialisation, so its messages run on the thread that constructs the
	 * view.
	 */
	private Handler handler = new PositionHandler(this);

	float centerToLeft(float x) {

		return x - thumbWidth / 2f;
	}

	/**
	 * Walks currentX in 16 ms steps at xVelocity pixels per second and queues every intermediate
	 * position before returning, so the checked flag changes at once while the thumb catches up as
	 * the messages are handled. At a density of 2, xVelocity is 700 and each step is 11.2 px. The
	 * loop only stops at checkedX or uncheckedX, so callers pass one of those ends as targetX.
	 */
	private void animateToTarget() {
		if (startX != targetX) {
			float vel = xVelocity;
			if (startX > targetX) {
				vel = -vel;
			}
			currentX = startX;
			int i = 0;
			while (true) {
				currentX += vel * 16 / 1000;
				if (currentX <= checkedX) {
					currentX = checkedX;
					sendToHandler(currentX, true);
					if (!checked) {
						checked = true;
						if (mOnCheckedChangeListener != null) {
							mOnCheckedChangeListener.onCheckedChanged(this,
									checked);
						}
					}
					break;
				}
				if (currentX >= uncheckedX) {
					currentX = uncheckedX;
					sendToHandler(currentX, true);
					if (checked) {
						checked = false;
						if (mOnCheckedChangeListener != null) {
							mOnCheckedChangeListener.onCheckedChanged(this,
									checked);
						}
					}

					break;
				} else {
					sendToHandler(currentX, true);
					++i;
				}
			}

		}

	}

	private void sendToHandler(float flt, boolean bool) {
		// handler is still null if this runs from within the superclass constructor, before field
		// initialisers.
		if (handler != null)
			handler.obtainMessage(ANIMATE, flt).sendToTarget();
	}

	private void init(Context context) {
		this.context = context;
		alpha = 0xFF;
		checked = false;
		paint = new Paint();
		paint.setColor(0xFFFFFFFF);
		// Pixels per second scaled by screen density: 350 × 2 + 0.5 truncates to 700.
		xVelocity = (int) (getResources().getDisplayMetrics().density * 350 + 0.5f);

	}

	public WiperSwitch(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public WiperSwitch(final Context context) {
		super(context);
		init(context);

	}

	/**
	 * The thumb moves to any target, but checked changes only when the target is exactly one end,
	 * so mid-drag positions leave the state unchanged.
	 */
	private void settle() {
		setPositionSilently(targetX);
		if (targetX == checkedX) {
			if (!checked) {
				checked = true;
				if (mOnCheckedChangeListener != null) {

					mOnCheckedChangeListener.onCheckedChanged(this, checked);
				}
			}
		} else if (targetX == uncheckedX) {
			if (checked) {
				checked = false;
				if (mOnCheckedChangeListener != null) {

					mOnCheckedChangeListener.onCheckedChanged(this, checked);
				}
			}

		}

	}

	private void setPositionSilently(float silentPos) {
		sendToHandler(silentPos, false);
	}

	public void loadBitmaps(int thumbMaskResId, int offResId, int onResId,
			int thumbNormalResId, int thumbPressedResId) {
		Resources r = context.getResources();

		int size = LayoutSizer.getInstance(context)
				.getRowHeight(false);

		Matrix matrix = new Matrix();

		Bitmap thumbMaskSource = BitmapFactory.decodeResource(r,
				thumbMaskResId);
		// One scale, taken from the mask, is applied to every bitmap so they keep their relative
		// sizes. With a row height of 100 and a mask 50 px high, the scale is 0.7.
		float scale = ((float) size * 0.35f)
				/ (float) thumbMaskSource.getHeight();
		matrix.postScale(scale, scale);
		thumbMask = Bitmap.createBitmap(thumbMaskSource, 0, 0,
				thumbMaskSource.getWidth(), thumbMaskSource.getHeight(),
				matrix, true);
		thumbMaskSource.recycle();

		Bitmap offSource = BitmapFactory.decodeResource(r, offResId);
		offBackground = Bitmap.createBitmap(offSource, 0, 0,
				offSource.getWidth(), offSource.getHeight(), matrix, true);
		offSource.recycle();

		Bitmap onSource = BitmapFactory.decodeResource(r, onResId);
		onBackground = Bitmap.createBitmap(onSource, 0, 0, onSource.getWidth(),
				onSource.getHeight(), matrix, true);
		onSource.recycle();

		Bitmap thumbNormalSource = BitmapFactory.decodeResource(r,
				thumbNormalResId);
		thumbNormal = Bitmap.createBitmap(thumbNormalSource, 0, 0,
				thumbNormalSource.getWidth(), thumbNormalSource.getHeight(),
				matrix, true);
		thumbNormalSource.recycle();

		Bitmap thumbPressedSource = BitmapFactory.decodeResource(r,
				thumbPressedResId);
		thumbPressed = Bitmap
				.createBitmap(thumbPressedSource, 0, 0,
						thumbPressedSource.getWidth(),
						thumbPressedSource.getHeight(), matrix, true);
		thumbPressedSource.recycle();

		bitmapWidth = onBackground.getWidth();
		bitmapHeight = onBackground.getHeight();

		// Evaluates to 0 for any density, because 0.5 truncates to 0.
		top = (int) (getResources().getDisplayMetrics().density * 0 + 0.5f);

		// The layer bounds reach 20 px past each side of the track.
		bounds = new RectF(0 - 20, top, bitmapWidth + 20, +bitmapHeight + top);
		maskMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		thumbCurrent = thumbNormal;

		thumbWidth = thumbPressed.getWidth();

		// End positions are thumb centres: with a 35 px thumb on a 70 px track, they are 17.5 and
		// 52.5.
		checkedX = thumbWidth / 2f;
		uncheckedX = bitmapWidth - thumbWidth / 2f;

		if (this.checked) {
			targetX = checkedX;
		} else {

			targetX = uncheckedX;
		}

		thumbX = centerToLeft(targetX);

	}

	public void setInteractive(boolean interactive) {
		setEnabled(interactive);
	}

	public void setCheckedState(final boolean checked, boolean animate) {
		if (checked) {
			targetX = checkedX;
		} else {
			targetX = uncheckedX;
		}
		if (animate) {
			animateToTarget();
		} else {
			settle();
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);

		canvas.drawBitmap(onBackground, 0, top, paint);
		// SRC_IN draws mask pixels only where the on background already has alpha in the layer, at
		// the thumb position.
		paint.setXfermode(maskMode);
		canvas.drawBitmap(thumbMask, thumbX, top, paint);

		// The mode is cleared so the off background and the thumb draw normally over the masked
		// result.
		paint.setXfermode(null);
		canvas.drawBitmap(offBackground, 0, top, paint);

		float thumbTop = THUMB_SLOP + top;
		canvas.drawBitmap(thumbCurrent, thumbX, thumbTop, paint);

		canvas.restore();
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {

		// The measure specs are not consulted; before loadBitmaps, both sizes are 0.
		setMeasuredDimension((int) bitmapWidth,
				(int) (bitmapHeight + 2 * top));

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragged = false;
				downX = event.getX();
				thumbCurrent = thumbPressed;
				// Re-syncs the target to the end matching the current state, so a drag starts from
				// where the thumb rests.
				if (checked) {
					targetX = checkedX;
				} else {
					targetX = uncheckedX;
				}
				startX = targetX;
				break;
			case MotionEvent.ACTION_MOVE:

				float offset = event.getX() - downX;
				// downX moves only when a step is accepted, so several small moves add up until
				// they pass 5 px.
				if (Math.abs(offset) < 5) // ignore small movements
					break;
				dragged = true;
				downX = event.getX();

				// Adding the offset can push past either end, so the value is clamped to the span
				// between uncheckedX and checkedX.
				targetX += offset;
				if (targetX > uncheckedX) {
					targetX = uncheckedX;
				}
				if (targetX < checkedX) {
					targetX = checkedX;
				}
				settle();

				break;
			default:

				// Covers ACTION_UP, ACTION_CANCEL and any other action.
				if (dragged) { // thumb was pressed and dragged, finish the drag
					thumbCurrent = thumbNormal;
					// This is the midpoint of the two ends: with 17.5 and 52.5, mid is 35, and a
					// target below it snaps to checked.
					float mid = (checkedX - uncheckedX) / 2 + uncheckedX;
					if (targetX < mid) {
						targetX = checkedX;
					} else {
						targetX = uncheckedX;
					}
					animateToTarget();
				} else if (event.getAction() != MotionEvent.ACTION_CANCEL) {
					setCheckedState(!checked, true);
				}

			}
		}
		// Returns true even while disabled, so touches are consumed either way.
		return true;
	}

	@Override
	public boolean performClick() {
		// Clicks settle without animation, unlike taps handled in onTouchEvent.
		setChecked(!checked);
		return true;
	}

	@Override
	public void setChecked(final boolean checked) {
		setCheckedState(checked, false);
	}

	@Override
	public void setOnCheckedChangeListener(
			final OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

}
