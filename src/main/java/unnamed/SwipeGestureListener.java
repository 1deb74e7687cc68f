/*
 * Wraps a GestureDetector to detect vertical flings and taps for an Activity, reports them to a
 * SwipeListener, and rewrites the action of each event passed to handleTouch according to the
 * mode. In pass-through mode, flings and double taps become cancels, and the up event that
 * completes a tap becomes a down. A confirmed single tap is then dispatched again through the
 * Activity with ACTION_TAP_MARKER, and handleTouch turns that event into an up. Fling thresholds
 * can be changed with the setters.
 */
package unnamed;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * CANCEL turns every event into a cancel and PASS_THROUGH rewrites only gestures and marked
     * events; handleTouch tests no other mode, so CONSUME and REPLAY leave events unchanged.
     */
    public static final int MODE_CANCEL = 1;
    public static final int MODE_PASS_THROUGH = 2;
    public static final int MODE_CONSUME = 3;
    public static final int MODE_REPLAY = 4;

    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    /**
     * Negative, so it differs from every real MotionEvent action; it tags events re-dispatched by
     * onSingleTapConfirmed.
     */
    public static final int ACTION_TAP_MARKER = -13;

    public GestureDetector detector;
    public Activity activity;

    /**
     * Fling thresholds: Y travel must exceed minDistance and Y velocity must exceed minVelocity,
     * and travel beyond maxOffset on either axis rejects the fling.
     */
    public int minDistance = 50;
    public int maxOffset = 1350;
    public int minVelocity = 50;
    public int mode = MODE_PASS_THROUGH;
    public boolean enabled = true;
    /**
     * Set by onSingleTapUp while the detector processes an event, and cleared by handleTouch when
     * it rewrites that event.
     */
    public boolean tapPending = false;
    public SwipeListener listener;

    public interface SwipeListener {
        void onSwipe(int direction);
        void onSingleTap();
        void onDoubleTap();
    }

    public SwipeGestureListener(Activity activity, SwipeListener listener) {
        this.activity = activity;
        this.detector = new GestureDetector(activity, this);
        this.listener = listener;
    }

    public void handleTouch(MotionEvent event) {
        if (!enabled)
            return;

        // The detector runs first, so onFling, onSingleTapUp and the double-tap callbacks have
        // already run before the action is rewritten; the result is true for a handled fling or
        // any double-tap event.
        boolean isSwipe = detector.onTouchEvent(event);
        if (mode == MODE_CANCEL) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        } else if (mode == MODE_PASS_THROUGH) {
            // The marker is checked first, so a re-dispatched tap is never turned into a cancel or
            // a down by the branches below.
            if (event.getAction() == ACTION_TAP_MARKER) {
                // Manually set as action up to pass on event
                event.setAction(MotionEvent.ACTION_UP);
            } else if (isSwipe) {
                // Views below then receive a cancel in place of the fling or double-tap event.
                event.setAction(MotionEvent.ACTION_CANCEL);
            } else if (tapPending) {
                // This is the same up event on which onSingleTapUp just ran, now delivered as a
                // down.
                event.setAction(MotionEvent.ACTION_DOWN);
                tapPending = false;
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Travel is taken as absolute distance and direction is decided later from the raw Y
        // values; for example, from y=600 to y=400 gives yMove 200 and, with enough velocity,
        // reports 1.
        float xMove = Math.abs(e1.getX() - e2.getX());
        float yMove = Math.abs(e1.getY() - e2.getY());

        if (xMove > maxOffset || yMove > maxOffset)
            return false;

        // Only Y velocity is tested below; horizontal motion counts only through the maxOffset
        // limit.
        velocityX = Math.abs(velocityX);
        velocityY = Math.abs(velocityY);

        if (velocityY > minVelocity && (yMove > minDistance)) {
            // 1 reports an upward swipe, 2 a downward one
            if (e1.getY() > e2.getY())
                listener.onSwipe(1);
            else
                listener.onSwipe(2);
            return true;
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // In other modes a confirmed tap is not sent again.
        if (mode == MODE_PASS_THROUGH) {
            // Re-dispatch the tap, marked for handleTouch
            event.setAction(ACTION_TAP_MARKER);
            // The event re-enters the Activity's touch dispatch, where handleTouch can see the
            // marker.
            activity.dispatchTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Runs when a tap is released, before it is confirmed as single, so the listener hears
        // onSingleTap even for the first tap of a double tap.
        tapPending = true;
        listener.onSingleTap();
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        // Returning true makes handleTouch cancel the second tap's down event.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Claims every event of the second tap, so handleTouch cancels each one and no pending tap
        // is set from them.
        return true;
    }

    public int getMode() {
        return mode;
    }

    public int getMaxOffset() {
        return maxOffset;
    }

    public int getMinDistance() {
        return minDistance;
    }

    public int getMinVelocity() {
        return minVelocity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Accepts any int; only MODE_CANCEL and MODE_PASS_THROUGH change what handleTouch does.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setMinDistance(int minDistance) {
        this.minDistance = minDistance;
    }

    public void setMinVelocity(int minVelocity) {
        this.minVelocity = minVelocity;
    }
}
