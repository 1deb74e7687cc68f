/*
 * ScrollView that caps fling speed on older, lower-density devices and passes each scroll change
 * on to an optional listener. Every constructor calls init(), which reads the API level and screen
 * density once. fling() then checks those two values each time.
 */
package com.jalvovik.IDBI.helper;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import unnamed.ScrollViewListener;

/**
 * Overrides fling() to limit velocity in case of API <= 15 and density up to hdpi.
 *
 */
public class ScrollViewExt extends ScrollView{

    /**
     * Applied only on the capped path in fling(), in the same units fling receives.
     */
    public static final int MAX_FLING_VELOCITY = 2000;

    // returned by Build.VERSION.SDK_INT
    public  int sdkVersion;
    public  int density;

    public DisplayMetrics displayMetrics;

    public ScrollViewListener scrollViewListener = null;

    public ScrollViewExt(Context context) {
        super(context);

        init();
    }

    public final void init(){

        sdkVersion = Build.VERSION.SDK_INT;
        displayMetrics = getResources().getDisplayMetrics();
       density = displayMetrics.densityDpi;

    }

    @Override
    public void fling(int velocityY) {


        // limit velocity!

        if (sdkVersion <= 15 && density <= DisplayMetrics.DENSITY_HIGH){

            // Keeps the sign but clamps the size: -3500 becomes -2000, while 1200 passes through
            // unchanged.
            super.fling((int) (Math.signum(velocityY) * Math.min(Math.abs(velocityY), MAX_FLING_VELOCITY)));

        }else{

            super.fling(velocityY);
        }
    }


    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            // The listener gets the full position change first, then only the old and new vertical
            // offsets.
            scrollViewListener.onScrollUpdated(oldy,y);
        }
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

}
