// Stand-in for io.canner.stepsview.StepsView (StepsView library, not served): a row of circles joined
// by a bar, one per label, with the label under each; the circles up to the completed position and
// the bar between them take the progress colour. The setters return this; drawView redraws.
package io.canner.stepsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class StepsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] labels = new String[0];
    private float labelTextSize = 14f;
    private float circleRadius = 10f;
    private float progressMargins = 50f;
    private int barColor = Color.LTGRAY;
    private int progressColor = Color.BLUE;
    private int labelColor = Color.BLACK;
    private int completedPosition = 0;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public StepsView setLabelTextSize(float textSize) {
        labelTextSize = textSize;
        return this;
    }

    public StepsView setCircleRadius(float radius) {
        circleRadius = radius;
        return this;
    }

    public StepsView setProgressMargins(float margins) {
        progressMargins = margins;
        return this;
    }

    public StepsView setBarColorIndicator(int color) {
        barColor = color;
        return this;
    }

    public StepsView setProgressColorIndicator(int color) {
        progressColor = color;
        return this;
    }

    public StepsView setLabelColorIndicator(int color) {
        labelColor = color;
        return this;
    }

    public StepsView setCompletedPosition(int position) {
        completedPosition = position;
        return this;
    }

    public void drawView() {
        requestLayout();
        invalidate();
    }

    private float labelTextPx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, labelTextSize, getResources().getDisplayMetrics());
    }

    /** Each label gets an equal share of the width; the circles stay small inside it. */
    private float cellWidth(int width) {
        return width / (float) Math.max(1, labels == null ? 0 : labels.length);
    }

    private float radius(int width) {
        return Math.min(circleRadius, cellWidth(width) / 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) (radius(width) * 2 + labelTextPx() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = labels == null ? 0 : labels.length;
        if (count == 0) {
            return;
        }
        float cell = cellWidth(getWidth());
        float radius = radius(getWidth());
        float margin = Math.min(progressMargins, cell / 2);
        float cy = getPaddingTop() + radius;
        float step = count > 1 ? (getWidth() - 2 * margin) / (count - 1) : 0;
        float startX = count > 1 ? margin : getWidth() / 2f;

        paint.setStrokeWidth(radius / 3);
        for (int i = 0; i < count - 1; i++) {
            paint.setColor(i < completedPosition ? progressColor : barColor);
            canvas.drawLine(startX + i * step, cy, startX + (i + 1) * step, cy, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = startX + i * step;
            paint.setColor(i <= completedPosition ? progressColor : barColor);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(labelColor);
            // A label wider than its share of the width is drawn smaller.
            paint.setTextSize(labelTextPx());
            float textWidth = paint.measureText(labels[i]);
            if (textWidth > cell * 0.9f) {
                paint.setTextSize(labelTextPx() * cell * 0.9f / textWidth);
            }
            canvas.drawText(labels[i], cx, cy + radius + labelTextPx() * 1.5f, paint);
        }
    }
}
