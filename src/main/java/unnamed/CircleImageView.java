/*
 * Draws a circular image on an oval ShapeDrawable background filled with the progress-spinner
 * background colour from the SwipeRefreshLayout attributes. The constructor checks
 * elevationSupported to choose between a view elevation shadow and an OvalShadow drawn in a
 * software layer with padding. onMeasure adds room for the shadow only on the OvalShadow path.
 * Animation start and end are forwarded to the optional listener after the base view handles them.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.swiperefreshlayout.R;

public class CircleImageView extends ImageView {

    public static final int BACKGROUND_COLOR = -328966; //0xfffafafa;

    public static final int SHADOW_ELEVATION = 4;
    public static final int SHADOW_COLOR = 0x1E000000;
    public static final int SHADOW_COLOR_START = 0x3D000000;
    public static final float SHADOW_X_OFFSET = 0f;
    public static final float SHADOW_Y_OFFSET = 1.75f;
    public static final float SHADOW_RADIUS_DP = 3.5f;

    public Animation.AnimationListener animationListener;
    public int backgroundColor;

    /**
     * Shadow blur in pixels. On the OvalShadow path it also sets the padding and how much the
     * measured size grows.
     */
    public int shadowRadius;

    public CircleImageView(Context context) {
        super(context);

        final float density = getContext().getResources().getDisplayMetrics().density;
        // Offsets and radius scale dp to pixels and truncate. At density 2, 1.75 gives 3 px and
        // 3.5 gives 7 px.
        final int shadowYOffset = (int) (SHADOW_Y_OFFSET * density);
        final int shadowXOffset = (int) (SHADOW_X_OFFSET * density);
        shadowRadius = (int) (SHADOW_RADIUS_DP * density);

        ShapeDrawable circle;
        if (elevationSupported()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, SHADOW_ELEVATION * density);
        } else {
            OvalShape oval = new OvalShadow(this, shadowRadius);
            circle = new ShapeDrawable(oval);
            // Paint shadow layers need a software layer, so the view leaves hardware rendering in
            // this branch.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    SHADOW_COLOR);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        TypedArray a = getContext().obtainStyledAttributes(R.styleable.SwipeRefreshLayout);
        // Falls back to BACKGROUND_COLOR when the attribute is absent. The TypedArray is recycled
        // right after reading.
        backgroundColor = a.getColor(R.styleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor,BACKGROUND_COLOR);
        a.recycle();
        circle.getPaint().setColor(backgroundColor);
        ViewCompat.setBackground(this, circle);
    }

    /**
     * Chooses between the elevation shadow and the OvalShadow path, and it returns true.
     */
    public final boolean elevationSupported() {
        return true;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!elevationSupported()) {
            // Adds the shadow on both sides: a 40 px measure with a 7 px radius becomes 54 px.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius*2, getMeasuredHeight()
                    + shadowRadius*2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recoloured. Otherwise the call is ignored and
        // backgroundColor keeps its value, and the base view's background is never replaced.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            backgroundColor = color;
        }
    }

    public int getBackgroundColor(){
        return backgroundColor;
    }

    public static class OvalShadow extends OvalShape {
        public Paint shadowPaint;
        public CircleImageView circleImageView;
        public int shadowRadius;

        public OvalShadow(CircleImageView circleImageView, int shadowRadius) {
            super();
            this.circleImageView = circleImageView;
            shadowPaint = new Paint();
            this.shadowRadius = shadowRadius;
            // rect() is still empty at construction, so the gradient is centred at 0 until
            // onResize supplies the real width.
            updateRadialGradient((int) rect().width());
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            updateRadialGradient((int) width);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = circleImageView.getWidth();
            final int viewHeight = circleImageView.getHeight();
            // The shadow circle fills the view width, and the fill circle is shrunk by
            // shadowRadius so a ring of shadow shows around it. Both circles use integer halves of
            // the view width.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2), shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - shadowRadius, paint);
        }

        public final void updateRadialGradient(int diameter){
            int innerCircle = diameter / 2;
            // The gradient fades from SHADOW_COLOR_START at its centre to transparent at
            // shadowRadius, and CLAMP holds the transparent colour beyond that.
            shadowPaint.setShader(new RadialGradient(innerCircle, innerCircle, shadowRadius, new int[]
                    {SHADOW_COLOR_START, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        }
    }
}
