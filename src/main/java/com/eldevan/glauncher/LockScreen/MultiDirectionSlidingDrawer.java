package com.eldevan.glauncher.LockScreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.eldevan.glauncher.R;

/**
 * A drawer of a handle and a content view that slides in one of four directions
 * (attribute direction: topToBottom, bottomToTop, leftToRight, rightToLeft). Dragging the handle
 * moves the content; on release it opens when dragged past half way, else it closes. A tap on the
 * handle toggles it (allowSingleTap, animated with animateOnClick). topOffset is the gap left when
 * open, bottomOffset how far the handle stays in when closed.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
	public static final int DIRECTION_TOP_TO_BOTTOM = 0;
	public static final int DIRECTION_BOTTOM_TO_TOP = 1;
	public static final int DIRECTION_LEFT_TO_RIGHT = 2;
	public static final int DIRECTION_RIGHT_TO_LEFT = 3;

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClosed();
	}

	public interface OnDrawerScrollListener {
		void onScrollStarted();

		void onScrollEnded();
	}

	private final int handleId;
	private final int contentId;
	private final int direction;
	private final int topOffset;
	private final int bottomOffset;
	private final boolean allowSingleTap;
	private final boolean animateOnClick;
	private final int touchSlop;

	private View handle;
	private View content;

	boolean locked;
	boolean expanded;

	/** Current handle offset along the sliding axis: 0 closed, travel() fully open. */
	private int position;
	private boolean tracking;
	private boolean dragged;
	private float downCoord;
	private int downPosition;
	private ValueAnimator animator;

	private OnDrawerOpenListener openListener;
	private OnDrawerCloseListener closeListener;
	private OnDrawerScrollListener scrollListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer, defStyle, 0);
		direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, DIRECTION_BOTTOM_TO_TOP);
		handleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		topOffset = (int) a.getDimension(R.styleable.MultiDirectionSlidingDrawer_topOffset, 0);
		bottomOffset = (int) a.getDimension(R.styleable.MultiDirectionSlidingDrawer_bottomOffset, 0);
		allowSingleTap = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_allowSingleTap, true);
		animateOnClick = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_animateOnClick, true);
		a.recycle();
		if (handleId == 0 || contentId == 0) {
			throw new IllegalArgumentException("The handle and content attributes are required.");
		}
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		if (handle == null || content == null) {
			throw new IllegalArgumentException("The handle and content must be children of the drawer.");
		}
		if (allowSingleTap) {
			handle.setOnClickListener(new DrawerClickListener(this));
		}
	}

	private boolean isVertical() {
		return direction == DIRECTION_TOP_TO_BOTTOM || direction == DIRECTION_BOTTOM_TO_TOP;
	}

	private int handleSize() {
		return isVertical() ? handle.getMeasuredHeight() : handle.getMeasuredWidth();
	}

	/** Distance the handle moves from closed to open. */
	private int travel() {
		int size = isVertical() ? getHeight() : getWidth();
		return Math.max(0, size - handleSize() - topOffset + bottomOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		if (isVertical()) {
			int contentHeight = Math.max(0, height - handle.getMeasuredHeight() - topOffset);
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
		} else {
			int contentWidth = Math.max(0, width - handle.getMeasuredWidth() - topOffset);
			content.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (expanded && !tracking && (animator == null || !animator.isRunning())) {
			position = travel();
		}
		int width = r - l;
		int height = b - t;
		int hw = handle.getMeasuredWidth();
		int hh = handle.getMeasuredHeight();
		int cw = content.getMeasuredWidth();
		int ch = content.getMeasuredHeight();
		switch (direction) {
		case DIRECTION_TOP_TO_BOTTOM: {
			int handleTop = -bottomOffset + position;
			handle.layout((width - hw) / 2, handleTop, (width + hw) / 2, handleTop + hh);
			content.layout(0, handleTop - ch, cw, handleTop);
			break;
		}
		case DIRECTION_LEFT_TO_RIGHT: {
			int handleLeft = -bottomOffset + position;
			handle.layout(handleLeft, (height - hh) / 2, handleLeft + hw, (height + hh) / 2);
			content.layout(handleLeft - cw, 0, handleLeft, ch);
			break;
		}
		case DIRECTION_RIGHT_TO_LEFT: {
			int handleLeft = width - hw + bottomOffset - position;
			handle.layout(handleLeft, (height - hh) / 2, handleLeft + hw, (height + hh) / 2);
			content.layout(handleLeft + hw, 0, handleLeft + hw + cw, ch);
			break;
		}
		default: {
			int handleTop = height - hh + bottomOffset - position;
			handle.layout((width - hw) / 2, handleTop, (width + hw) / 2, handleTop + hh);
			content.layout(0, handleTop + hh, cw, handleTop + hh + ch);
			break;
		}
		}
	}

	private float coord(MotionEvent event) {
		return isVertical() ? event.getY() : event.getX();
	}

	/** Handle offset grows toward "open": for bottom-to-top and right-to-left that is a move up/left. */
	private int sign() {
		return (direction == DIRECTION_BOTTOM_TO_TOP || direction == DIRECTION_RIGHT_TO_LEFT) ? -1 : 1;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (locked) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (event.getX() >= handle.getLeft() && event.getX() < handle.getRight()
					&& event.getY() >= handle.getTop() && event.getY() < handle.getBottom()) {
				tracking = true;
				dragged = false;
				downCoord = coord(event);
				downPosition = position;
				if (animator != null) {
					animator.cancel();
				}
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (tracking && Math.abs(coord(event) - downCoord) > touchSlop) {
				startDrag();
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			return false;
		}
		return false;
	}

	private void startDrag() {
		if (!dragged) {
			dragged = true;
			if (scrollListener != null) {
				scrollListener.onScrollStarted();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (locked || !tracking) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			startDrag();
			moveTo(downPosition + (int) ((coord(event) - downCoord) * sign()));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			if (dragged) {
				if (position > travel() / 2) {
					animateTo(travel(), true);
				} else {
					animateTo(0, false);
				}
			}
			return true;
		}
		return true;
	}

	private void moveTo(int newPosition) {
		position = Math.max(0, Math.min(travel(), newPosition));
		requestLayout();
		invalidate();
	}

	private void animateTo(int target, final boolean open) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(position, target);
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				moveTo((Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!cancelled) {
					finishMove(open);
				}
			}
		});
		animator.start();
	}

	private void finishMove(boolean open) {
		boolean changed = open != expanded;
		expanded = open;
		moveTo(open ? travel() : 0);
		if (dragged && scrollListener != null) {
			scrollListener.onScrollEnded();
		}
		dragged = false;
		if (changed) {
			if (open && openListener != null) {
				openListener.onDrawerOpened();
			} else if (!open && closeListener != null) {
				closeListener.onDrawerClosed();
			}
		}
	}

	public void animateOpen() {
		if (animateOnClick) {
			animateTo(travel(), true);
		} else {
			open();
		}
	}

	public void animateClose() {
		if (animateOnClick) {
			animateTo(0, false);
		} else {
			close();
		}
	}

	public void open() {
		finishMove(true);
	}

	public void close() {
		finishMove(false);
	}


	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
		closeListener = listener;
	}

	public void setOnDrawerScrollListener(OnDrawerScrollListener listener) {
		scrollListener = listener;
	}
}
