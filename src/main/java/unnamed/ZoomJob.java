package unnamed;

import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Run a zoom on the x and y axis.
 *
 */
public class ZoomJob extends ViewPortJob {

	public float scaleX, scaleY;

	public ChartEnums.AxisDependency axis;

	public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue,
				   float yValue, Transformer2 trans, ChartEnums.AxisDependency axis, View v) {

		super(viewPortHandler, xValue, yValue, trans, v);
		
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.axis = axis;
	}

	@Override
	public void run() {

		// The zoom matrix is applied first, so getScaleX() and getScaleY() below already return
		// the new scale.
		Matrix save = mViewPortHandler.zoom(scaleX, scaleY);
		mViewPortHandler.refresh(save, view, false);
		
		// Since we got the required matrix and set it to the viewport, the axis
		// can be calculated
		float yAxisRange = ((BarLineChartBase) view).e0(axis)
				/ mViewPortHandler.getScaleY();
		// The visible span is the full span divided by the scale. A span of 100 at scaleX 4 leaves
		// 25 visible.
		float xAxisRange = ((BarLineChartBase) view).getXAxis().X()
				.size()
				/ mViewPortHandler.getScaleX();
		
		// calculate the x- and y-values for the current situation
		pts[0] = xValue - xAxisRange / 2f;
		// pts becomes the top-left corner, half a span left of and above the target. With xValue
		// 50 and a visible span of 25, the left edge is 37.5, which centers the target.
		pts[1] = yValue + yAxisRange / 2f;
		
		// transform those values according to the current state of the viewport
		mTrans.pointValuesToPixel(pts);
		
		// translate the viewport so that the transformed values are applied
		save = mViewPortHandler.translate(pts);

		// apply the transformation
		mViewPortHandler.refresh(save, view, false);

		((BarLineChartBase) view).s();
		
		// make sure the new viewport value takes effect
		view.postInvalidate();
	}
}
