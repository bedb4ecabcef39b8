package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Derives span, focus, pressure and timing from a two-pointer previousEvent and the latest event.
 */
public final class ScaleDetector {
	float minSpanScale;

	float spanSlop;

	boolean quickScaleFlag = false;

	// Current scale factor.
	float scaleFactor;

	// Event times, positions and pressure values.
	long timeDelta;
	float focusX;
	float focusY;
	/**
	 * The sum of both touch pointers' pressure values.
	 */
	float pressureSum;
	/**
	 * The previous sum of both touch pointers' pressure values.
	 */
	float previousPressureSum;

	MotionEvent previousEvent;
	private MotionEvent currentEvent;

	/**
	 * Flag to check if a gesture is in progress.
	 */
	boolean gestureInProgress;

	/**
	 * The offset to ignore near the touch edges.
	 */
	float edgeSlop;

	// Keeps cached values for spans so they are not recalculated.
	private float spanX;
	private float spanY;
	private float spanLength;
	private float prevSpanX;
	private float prevSpanY;
	private float prevSpanLength;

	Context context;
	ScaleListener listener;

	public ScaleDetector(Context context, ScaleListener listener) {
		ViewConfiguration vc = ViewConfiguration.get(context);
		this.context = context;
		this.listener = listener;
		this.edgeSlop = vc.getScaledEdgeSlop();
	}

	/**
	 * Helper method for the second pointer's x coordinate.
	 */
	static float getFocusX(MotionEvent ev) {
		return ev.getX() - ev.getRawX() + ev.getX(1);
	}

	/**
	 * Helper method for the second pointer's y coordinate.
	 */
	static float getFocusY(MotionEvent ev) {
		return ev.getY() - ev.getRawY() + ev.getY(1);
	}

	// Resets the ScaleDetector's state to its default values.
	final void reset() {
		// Recycles the held copies. previousEvent must be set again before updateState is called.
		if (previousEvent != null) {
			previousEvent.recycle();
			previousEvent = null;
		}
		if (currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}
		this.quickScaleFlag = false;
		this.gestureInProgress = false;
	}

	public boolean isInProgress() {
		return gestureInProgress;
	}

	// A second pointer starts a gesture; an accepted move becomes previousEvent; a lift ends it.
	public void onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				previousEvent = MotionEvent.obtain(event);
				gestureInProgress = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (gestureInProgress) {
				updateState(event);
				if (listener.onScale(this)) {
					previousEvent.recycle();
					previousEvent = MotionEvent.obtain(event);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			reset();
			break;
		}
	}

	/**
	 * Returns the span between the first and second contact point; also defined
	 * as the current distance between the contact points.
	 * 
	 * @return Span between the first and second contact point
	 */
	public final float getSpan() {
		// -1 means not yet computed, and updateState resets it. For spanX 3 and spanY 4, the span
		// is 5.
		if (spanLength == -1) {
			spanLength = (float) Math.sqrt(spanX * spanX + spanY * spanY);
		}
		return spanLength;
	}

	/**
	 * Returns the previous span between the first and second contact point;
	 * also defined as the previous distance between the contact points.
	 * 
	 * @return Previous span between first and second contact point
	 */
	public final float getPrevSpan() {
		if (prevSpanLength == -1) {
			prevSpanLength = (float) Math.sqrt(prevSpanX * prevSpanX + prevSpanY * prevSpanY);
		}
		return prevSpanLength;
	}

	/**
	 * Requires previousEvent to be non-null, and both events to have at least two pointers.
	 * Otherwise the lookups throw.
	 */
	final void updateState(MotionEvent event) {
		if (currentEvent != null) {
			currentEvent.recycle();
		}
		// Keeps a copy because the framework may recycle the passed event after dispatch. The old
		// copy is recycled first.
		currentEvent = MotionEvent.obtain(event);
		// Also resets scaleFactor to -1.
		spanLength = prevSpanLength = scaleFactor = -1;

		MotionEvent prev = previousEvent;
		float firstPx = prev.getX(0), firstPy = prev.getY(0), secondPx = prev.getX(1), secondPy = prev.getY(1);
		final float firstCx = event.getX(0), firstCy = event.getY(0), secondCx = event.getX(1), secondCy = event
				.getY(1);
		// Spans are second pointer minus first. The sign depends on pointer order; the lengths do
		// not.
		prevSpanX = secondPx - firstPx;
		prevSpanY = secondPy - firstPy;
		spanX = secondCx - firstCx;
		spanY = secondCy - firstCy;
		// Focus is the midpoint. For first (10,20) and second (30,60), the span is (20,40) and the
		// focus is (20,40).
		focusX = firstCx + spanX * 0.5f;
		focusY = firstCy + spanY * 0.5f;

		// In milliseconds, since event times are uptime millis.
		timeDelta = event.getEventTime() - prev.getEventTime();
		pressureSum = event.getPressure(0) + event.getPressure(1);
		previousPressureSum = prev.getPressure(0) + prev.getPressure(1);
	}
}
