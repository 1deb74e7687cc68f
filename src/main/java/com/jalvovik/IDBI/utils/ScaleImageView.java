/*
 * Touch handler that drags, pinch-scales and twist-rotates this ImageView by changing its
 * translation, scale and rotation properties. One finger drags. A second finger placed more than
 * 10 px away switches to zoom mode and records the starting pointer positions, distance and angle.
 * On two-finger moves, detectSwipe decides between rotating (fingers moving in opposite
 * directions) and scaling. The mode, rotating and touchEnded fields carry this state from one
 * event to the next.
 */
package com.jalvovik.IDBI.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import unnamed.Logger;

public class ScaleImageView extends ImageView implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        bringToFront();

        // Masking removes the pointer-index bits, so the POINTER_DOWN and POINTER_UP cases match
        // whichever finger changed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Event coordinates are relative to this view, which itself moves, so the finger's
                // offset from this fixed anchor is the distance still to translate.
                lastPoint.set(event.getX(), event.getY());
                mode = MODE_DRAG;
                touchEnded = false;
                initialPointers = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = calcDistance(event);
                // Fingers closer than 10 px leave the mode unchanged, so a tiny start distance
                // never becomes the divisor of the scale ratio.
                if (startDistance > 10f) {
                    computeMidPoint(midPoint, event);
                    mode = MODE_ZOOM;
                }
                // Stored as x0, x1, y0, y1, the index layout that detectSwipe reads.
                initialPointers = new float[4];
                initialPointers[0] = event.getX(0);
                initialPointers[1] = event.getX(1);
                initialPointers[2] = event.getY(0);
                initialPointers[3] = event.getY(1);
                startRotation = calcRotationAngle(event);
                break;

            case MotionEvent.ACTION_OUTSIDE:
                touchEnded = true;
                mode = MODE_NONE;
                initialPointers = null;
                break;
            case MotionEvent.ACTION_UP:
                // There is no break, so a final lift also runs the reset for a lifted pointer
                // below.
                rotating = false;
                touchEnded = true;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any one finger ends both drag and zoom, so further moves do nothing until a
            // new ACTION_DOWN.
            mode = MODE_NONE;
            initialPointers = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchEnded) {
                    if ((mode == MODE_DRAG) && !rotating) {
                        rotating = false;
                        setTranslationX(
                                event.getX() - lastPoint.x + getTranslationX());
                        setTranslationY(
                                event.getY() - lastPoint.y + getTranslationY());
                    } else if (mode == MODE_ZOOM) {
                        if (event.getPointerCount() == 2) {

                            rotating = true;
                            boolean swipe = detectSwipe(event);
                            if (!swipe) {
                                float newDistance = calcDistance(event);
                                if (newDistance > 10f) {

                                    // Scale compounds on the current scale: with startDistance
                                    // 200, current scale 1.5 and a new distance of 220, it becomes
                                    // 220/200*1.5 = 1.65.
                                    float scale = newDistance / startDistance
                                            * getScaleX();

                                    setScaleX(scale);
                                    setScaleY(scale);

                                }
                            } else {
                                // The angle change since the second finger landed is added to the
                                // current rotation; a start of 30° and a current angle of 40° add
                                // 10°.
                                rotation = calcRotationAngle(event);
                                float r = rotation - startRotation;
                                setRotation(getRotation() + r);

                            }
                        }
                    }
                }


                break;
        }

        GestureDetector gestures = new GestureDetector(new DoubleTapListener());

        // Returning true consumes the event, so this handler keeps receiving the rest of the
        // gesture.
        return true;
    }

    // Returns true when the two pointers move in opposite directions
    public final boolean detectSwipe(MotionEvent ev) {

        // Needs two pointers and a non-null initialPointers, which the zoom branch guarantees. If
        // both fingers moved more horizontally than vertically, x shifts of at least 2 px with
        // opposite signs count; otherwise y is checked. For example, dx values of +5 and -4 return
        // true.
        int[] dxa = new int[2];
        int[] dya = new int[2];

        dxa[0] = (int) (ev.getX(0) - initialPointers[0]);
        dxa[1] = (int) (ev.getX(1) - initialPointers[1]);

        dya[0] = (int) (ev.getY(0) - initialPointers[2]);
        dya[1] = (int) (ev.getY(1) - initialPointers[3]);

        Logger.log("dx1 ", dxa[0] + "");
        Logger.log("dx2 ", dxa[1] + "");
        Logger.log("dy1 ", dya[0] + "");
        Logger.log("dy2 ", dya[1] + "");

        if (Math.abs(dxa[0]) > Math.abs(dya[0]) && Math.abs(dxa[1]) > Math.abs(dya[1])) {
            if (dxa[0] >= 2 && dxa[1] <= -2) {
                Logger.log("first pointer ", "right");
                return true;
            } else if (dxa[0] <= -2 && dxa[1] >= 2) {
                Logger.log("first pointer ", "left");
                return true;
            }
        } else {
            if (dya[0] >= 2 && dya[1] <= -2) {
                Logger.log("seccond pointer ", "top");
                return true;
            } else if (dya[0] <= -2 && dya[1] >= 2) {
                Logger.log("second pointer ", "bottom");
                return true;
            }
        }
        return false;
    }

    public static String lastMessage;
    public static int counter;

    /**
     * Writes the average of the first two pointers into the caller's PointF instead of allocating
     * a new one.
     */
    public final void computeMidPoint(PointF p1, MotionEvent ev) {
        float x = ev.getX(0) + ev.getX(1);
        float y = ev.getY(0) + ev.getY(1);
        p1.set(x / 2, y / 2);
    }

    public final float calcRotationAngle(MotionEvent ev) {
        double deltaX = ev.getX(0) - ev.getX(1);
        double deltaY = ev.getY(0) - ev.getY(1);
        // atan2 gives the direction from pointer 1 to pointer 0, from -180 to 180 degrees once
        // converted.
        double radianAngle = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radianAngle);
    }

    public float startDistance = 1f;

    public final float calcDistance(MotionEvent e) {
        float deltaX = e.getX(0) - e.getX(1);
        float deltaY = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    /**
     * ACTION_DOWN sets MODE_DRAG, a second finger far enough away sets MODE_ZOOM, and any lift or
     * outside touch sets MODE_NONE.
     */
    public int mode = 0;
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    public PointF lastPoint = new PointF(), midPoint = new PointF();

    public boolean rotating;

    public boolean touchEnded;

    public float rotation = 0f;
    public float startRotation = 0f;

    /**
     * Non-null only from a second finger landing until the next lift, outside touch or new first
     * touch.
     */
    public float[] initialPointers = null;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both callbacks return false, so a double tap is not reported as handled.
     */
    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            bringToFront();

            return false;
        }


        /**
         * When a finger touches the screen twice (without moving) it will call
         * this method to track it. The event carries movements and actions that
         * will be used in the detection of a double tap.
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }
}
