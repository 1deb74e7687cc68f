/*
 * Renders the category axis of a grouped horizontal bar chart: labels, axis line, grid lines and
 * limit lines. Each group index is turned into a chart value and then into a pixel y through the
 * inherited transformer. computeAxisValues has to run before drawing, because it loads the group
 * names as axis entries and sizes the labels. renderGridLines and drawYLabels both walk the
 * inherited minIndex to maxIndex range in steps of yAxis.labelInterval. Any position whose pixel y
 * falls outside the viewport's vertical bounds is skipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

public class BarChartYAxisRenderer extends BarChartXAxisRenderer {


    public BarChartYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer2 trans, BarChart chart)
    {
       super(viewPortHandler, yAxis, trans, chart);
    }


    @Override
    public void renderAxisLabels(Canvas c)
    {
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled())
        {

            float xoffset = yAxis.getLabelOffset();


            labelPaint.setTypeface(yAxis.getTypeface());
            labelPaint.setTextSize(yAxis.getTextSize());
            labelPaint.setColor(yAxis.getTextColor());
            if (yAxis.getLabelPosition() == YAxis.AxisLabelPosition.TOP) {
                // Each label position picks a fixed x from i() or h() and moves it by the label
                // offset in one direction or the other. The PointF is the text anchor, and its 0.5
                // centres each label vertically on its group.
                drawYLabels(c, viewPortHandler.i() + xoffset, new PointF(0.0f, 0.5f));
            } else if(yAxis.getLabelPosition() == YAxis.AxisLabelPosition.TOP_INSIDE) {
                drawYLabels(c, viewPortHandler.i() - xoffset, new PointF(1.0f, 0.5f));
            } else if(yAxis.getLabelPosition() == YAxis.AxisLabelPosition.BOTTOM) {
                drawYLabels(c, viewPortHandler.h() - xoffset, new PointF(1.0f, 0.5f));
            } else if(yAxis.getLabelPosition() == YAxis.AxisLabelPosition.BOTTOM_INSIDE) {
                drawYLabels(c, viewPortHandler.h() + xoffset, new PointF(0.0f, 0.5f));
            } else { // BOTH SIDED
                drawYLabels(c, viewPortHandler.i() + xoffset, new PointF(0.0f, 0.5f));
                drawYLabels(c, viewPortHandler.h() - xoffset, new PointF(1.0f, 0.5f));
            }

        }
    }


    @Override
    public void renderAxisLine(Canvas c)
    {

        if (!yAxis.isDrawAxisLineEnabled() || !yAxis.isEnabled())
            return;

        axisLinePaint.setColor(yAxis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(yAxis.getAxisLineWidth());

        // BOTH_SIDED matches both conditions, so it gets a line on each side.
        if (yAxis.getLabelPosition() == YAxis.AxisLabelPosition.TOP ||
                yAxis.getLabelPosition() == YAxis.AxisLabelPosition.TOP_INSIDE ||
                yAxis.getLabelPosition() == YAxis.AxisLabelPosition.BOTH_SIDED)
            c.drawLine(viewPortHandler.i(), viewPortHandler.j(), viewPortHandler.i(),
                    viewPortHandler.f(), axisLinePaint);

        if (yAxis.getLabelPosition() == YAxis.AxisLabelPosition.BOTTOM ||
                yAxis.getLabelPosition() == YAxis.AxisLabelPosition.BOTTOM_INSIDE ||
                yAxis.getLabelPosition() == YAxis.AxisLabelPosition.BOTH_SIDED)
            c.drawLine(viewPortHandler.h(), viewPortHandler.j(), viewPortHandler.h(),
                    viewPortHandler.f(), axisLinePaint);

    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!yAxis.isDrawGridLinesEnabled() || !yAxis.isEnabled())
            return;

        float[] pos = new float[]{0, 0};

        gridPaint.setColor(yAxis.getGridColor());
        gridPaint.setStrokeWidth(yAxis.getGridLineWidth());

        int xIndex;

        BarData data = chart.getData();
        int seriesCount = data.getDataSetCount();

        // labelInterval is expected to be at least 1 so that the loop advances.
        for (int j = minIndex; j <= maxIndex; j+=yAxis.labelInterval)
        {
            xIndex = j;

            // Each group spans seriesCount units plus groupSpace, and the line sits half a unit
            // before the group starts. With 3 data sets, groupSpace 0.8 and index 2, the value is
            // 6 + 1.6 - 0.5 = 7.1.
            final float val = (xIndex * seriesCount + xIndex * data.getGroupSpace()) - 0.5f;

            pos[1] = val;

            transformer.pointValuesToPixel(pos);

            // A line whose pixel y falls outside the viewport is not drawn.
            if (viewPortHandler.isInBoundsY(pos[1])){

                c.drawLine(viewPortHandler.h(), pos[1], viewPortHandler.i(), pos[1], gridPaint);
            }
        }
    }

    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = yAxis.getLimitLines();

        // A null or empty list means there is nothing to draw.
        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = new float[2];
        Path limitLinePath = new Path();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (l.isEnabled()) {

                limitLinePaint.setStyle(Paint.Style.STROKE);
                limitLinePaint.setColor(l.getLineColor());
                limitLinePaint.setStrokeWidth(l.getLineWidth());
                limitLinePaint.setPathEffect(l.getDashPathEffect());
                // Only the y value is used, and the line runs horizontally between h() and i().
                pts[1] = l.getLimit();

                transformer.pointValuesToPixel(pts);

                limitLinePath.moveTo(viewPortHandler.h(), pts[1]);
                limitLinePath.lineTo(viewPortHandler.i(), pts[1]);


                c.drawPath(limitLinePath, limitLinePaint);
                // Resetting after each draw stops the path from collecting every earlier limit
                // line.
                limitLinePath.reset();

                String label = l.getLabel();

                // if drawing the limit-value label is enabled
                if (label != null && !label.equals("")) {

                    // The paint is shared with the line drawing above. Its style, dash effect and
                    // width are switched for text here and set back at the top of the next
                    // iteration.
                    limitLinePaint.setStyle(l.getTextStyle());
                    limitLinePaint.setPathEffect(null);
                    limitLinePaint.setColor(l.getTextColor());
                    limitLinePaint.setStrokeWidth(0.5f);
                    limitLinePaint.setTextSize(l.getTextSize());

                    float labelLineHeight = Utils.calcTextSize(limitLinePaint, label).height;
                    float xOffset = Utils.convertDpToPixel(4f) + l.getXOffset();
                    // yOffset covers the line width, one text height and the line's own offset.
                    // TOP positions add the text height back, so their baseline sits lineWidth +
                    // getYOffset() above the line, while BOTTOM positions sit a full yOffset below
                    // it.
                    float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

                    final LimitLine.LabelPosition position = l.getLabelPosition();

                    if (position == LimitLine.LabelPosition.RIGHT_TOP) {

                        limitLinePaint.setTextAlign(Paint.Align.RIGHT);

                        c.drawText(label, viewPortHandler.i() - xOffset, pts[1] - yOffset + labelLineHeight, limitLinePaint);

                    } else if (position == LimitLine.LabelPosition.RIGHT_BOTTOM) {

                        limitLinePaint.setTextAlign(Paint.Align.RIGHT);

                        c.drawText(label, viewPortHandler.i() - xOffset, pts[1] + yOffset, limitLinePaint);

                    } else if (position == LimitLine.LabelPosition.LEFT_TOP) {

                        limitLinePaint.setTextAlign(Paint.Align.LEFT);

                        c.drawText(label, viewPortHandler.h() + xOffset, pts[1] - yOffset + labelLineHeight, limitLinePaint);
                    } else {

                        // Any other position, LEFT_BOTTOM among them, is drawn left-aligned below
                        // the line.
                        limitLinePaint.setTextAlign(Paint.Align.LEFT);

                        c.drawText(label, viewPortHandler.h() + xOffset, pts[1] + yOffset, limitLinePaint);
                    }
                }
            }
        }
    }

    @Override
    public void computeAxisValues(float min, List<String> groups) {

        labelPaint.setTypeface(yAxis.getTypeface());
        labelPaint.setTextSize(yAxis.getTextSize());

        // The group names become the axis entries, and the longest of them sets the measured label
        // size.
        yAxis.setEntries(groups);

        String longest = yAxis.getLongestLabel();
        FSize labelSize = Utils.calcTextSize(labelPaint, longest);

        // The width adds 3.5 label offsets to the text width and truncates the sum. An offset of 5
        // and a width of 40.3 give 57.8, which is stored as 57. The rotated width is truncated the
        // same way, while both heights are rounded.
        float labelWidth = (int) (yAxis.getLabelOffset()*3.5f + labelSize.width);
        float labelHeight = labelSize.height;

        FSize labelRotatedSize = Utils.getRotatedSize(labelSize.width, labelSize.height, yAxis.getLabelRotationAngle());

        yAxis.labelWidth = Math.round(labelWidth);
        yAxis.labelHeight = Math.round(labelHeight);
        yAxis.labelRotatedWidth = (int) (yAxis.getLabelOffset()*3.5f + labelRotatedSize.width);
        yAxis.labelRotatedHeight = Math.round(labelRotatedSize.height);
    }

    @Override
    public void drawYLabels(Canvas c, float fixedPosition, PointF offset) {

        float rotationAngleDegrees = yAxis.getLabelRotationAngle();

        float[] pos = new float[]{0, 0};

        int xIndex;

        BarData data = chart.getData();
        int seriesCount = data.getDataSetCount();

        for (int j = minIndex; j <= maxIndex; j+=yAxis.labelInterval)
        {
            xIndex = j;

            // The label sits at the middle of its group. With 3 data sets, groupSpace 0.8 and
            // index 2, this gives 6 + 1.6 + 0.4 = 8.0, and the centring step below adds (3 - 1) /
            // 2 = 1 for a final 9.0.
            pos[1] = (xIndex * seriesCount + xIndex * data.getGroupSpace()) + data.getGroupSpace() / 2f;

            // center the label over all data sets of the group
            if(seriesCount > 1) pos[1] += (seriesCount-1.f)/2;

            transformer.pointValuesToPixel(pos);

            if (viewPortHandler.isInBoundsY(pos[1])) {
                // Labels are looked up by group index, so the formatted labels must cover every
                // index up to maxIndex.
                String label = yAxis.getFormattedLabels().get(j);
                drawLabel(c, label, j, fixedPosition, pos[1], offset, rotationAngleDegrees);
            }
        }
    }

}
