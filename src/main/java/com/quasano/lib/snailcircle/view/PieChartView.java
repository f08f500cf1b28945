/*
 * Draws the slices of a PieChartData as wedges whose sweeps split 360 degrees in proportion to
 * each value, and turns taps, drags and flings into selection, rotation and fling callbacks.
 * setPieChartData and onSizeChanged both run updateCircle, which sets the centre and radius that
 * drawing and hit-testing share. onDraw walks the same sweep sequence twice, wedges first and
 * texts second, and getSliceIndexAt repeats that sequence relative to chartRotation so a tap lands
 * on the wedge drawn there. selectedIndex, chartRotation and the slices' values are the shared
 * state, and each path that changes them calls invalidate; both animators are cancelled before a
 * restart and on detach.
 */
package com.quasano.lib.snailcircle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quasano.lib.snailcircle.listener.PieChartOnFlyingListener;
import com.quasano.lib.snailcircle.listener.PieChartOnValueSelectListener;
import com.quasano.lib.snailcircle.model.EventData;
import com.quasano.lib.snailcircle.model.PieChartData;
import com.quasano.lib.snailcircle.model.SliceValue;
import com.quasano.lib.snailcircle.util.ChartUtils;

import java.util.List;

/**
 * A pie chart of days: each slice carries a day number and, as labels, its events (icon and
 * title). Angles follow the canvas: 0 at three o'clock, growing clockwise; the first slice starts
 * at the chart rotation. A tap selects the slice under the finger, a drag turns the chart and a
 * fling is reported to the PieChartOnFlyingListener.
 */
public class PieChartView extends View {
    /**
     * The centre hole's radius as a share of the pie radius; hit-testing uses the same ratio, so
     * taps inside the hole select nothing.
     */
    private static final float CENTER_CIRCLE_RATIO = 0.5f;
    /**
     * The selected slice grows by this much on every side, so updateCircle keeps this margin free,
     * hit-testing accepts touches this far past the rim, and outside labels sit twice this far
     * out.
     */
    private static final int SELECTED_ADDITIONAL_DP = 6;
    private static final int DAY_TEXT_SP = 18;
    private static final int LABEL_TEXT_SP = 11;
    private static final int ICON_DP = 16;
    private static final int MAX_LABEL_WIDTH_DP = 90;
    private static final long DATA_ANIMATION_MS = 500;
    private static final long ROTATION_ANIMATION_MS = 300;

    /**
     * Kept non-null: setPieChartData swaps null for an empty PieChartData, so drawing and touch
     * handling dereference it without checks.
     */
    private PieChartData data = new PieChartData(null);
    private PieChartOnValueSelectListener valueSelectListener;
    private PieChartOnFlyingListener flyingListener;
    /**
     * One instance serves both taps and callers of getOnValueTouchListener, so selection from
     * either path goes through the same bookkeeping.
     */
    private final PieChartOnValueSelectListener selectionForwarder = new SelectionForwarder();

    /**
     * Degrees where the first slice starts, kept in [0, 360) because every write goes through
     * normalize.
     */
    private float chartRotation;
    /**
     * Index into data.getValues(), or -1 for no selection.
     */
    private int selectedIndex = -1;

    /**
     * circleRect bounds the unselected pie and is rebuilt only in updateCircle; drawRect is a
     * scratch copy reused for each slice, so onDraw allocates no rectangles.
     */
    private final RectF circleRect = new RectF();
    private final RectF drawRect = new RectF();
    private float centerX, centerY, radius;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint dayPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawables cached by resource id, so each id is loaded once.
     */
    private final SparseArray<Drawable> icons = new SparseArray<>();

    private final GestureDetector gestureDetector;
    private ValueAnimator dataAnimator;
    private ValueAnimator rotationAnimator;

    public PieChartView(Context context) {
        this(context, null, 0);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Text sizes use scaledDensity, so they follow the user's font scale; 18 sp at a
        // scaledDensity of 3 becomes 54 px.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        centerCirclePaint.setColor(Color.WHITE);
        dayPaint.setColor(Color.WHITE);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTypeface(Typeface.DEFAULT_BOLD);
        dayPaint.setTextSize(ChartUtils.sp2px(scaledDensity, DAY_TEXT_SP));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(ChartUtils.sp2px(scaledDensity, LABEL_TEXT_SP));
        centerTextPaint.setColor(Color.DKGRAY);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setPieChartData(PieChartData data) {
        // The selection is cleared because the old index may not exist in the new list, and the
        // circle is recomputed because hasLabelsOutside shrinks the radius; before layout the
        // width is 0, the radius clamps to 0 and onSizeChanged sets it later.
        this.data = data != null ? data : new PieChartData(null);
        selectedIndex = -1;
        updateCircle(getWidth(), getHeight());
        invalidate();
    }

    /** Animates every slice from its value to the target set with SliceValue.setTarget. */
    public void startDataAnimation() {
        if (dataAnimator != null) {
            // Cancelling an Android ValueAnimator also runs its end listener, so the cancelled
            // run's slices are passed to finish.
            dataAnimator.cancel();
        }
        // The list is captured here, so if the data is replaced mid-run this animator keeps
        // updating the old slices.
        final List<SliceValue> values = data.getValues();
        dataAnimator = ValueAnimator.ofFloat(0f, 1f);
        dataAnimator.setDuration(DATA_ANIMATION_MS);
        dataAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The interpolated fraction goes to update: at 0.25, a slice going from 10 to 30
                // shows 15.
                float scale = animation.getAnimatedFraction();
                for (SliceValue value : values) {
                    value.update(scale);
                }
                invalidate();
            }
        });
        dataAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (SliceValue value : values) {
                    // finish sets the exact target and clears diff, so rounding in the last frame
                    // leaves no residue and a later update stays put.
                    value.finish();
                }
                invalidate();
            }
        });
        dataAnimator.start();
    }

    /** Turns the chart so that the first slice starts at the given angle, the short way round. */
    public void setChartRotation(int degrees, boolean animated) {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // Any integer maps into [0, 360): -90 becomes 270, 450 becomes 90.
        float target = normalize(degrees);
        if (!animated) {
            chartRotation = target;
            invalidate();
            return;
        }
        // The step is wrapped into [-180, 180) so the turn takes the short way: from 350 to 10,
        // normalize(-160) = 200, minus 180 gives +20 rather than -340; from 10 to 350 it gives
        // -20.
        float diff = normalize(target - chartRotation + 180) - 180;
        // The animated range may leave [0, 360), as in 350 to 370; each frame normalizes before
        // storing.
        rotationAnimator = ValueAnimator.ofFloat(chartRotation, chartRotation + diff);
        rotationAnimator.setDuration(ROTATION_ANIMATION_MS);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                chartRotation = normalize((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        rotationAnimator.start();
    }

    public void setOnValueTouchListener(PieChartOnValueSelectListener listener) {
        this.valueSelectListener = listener;
    }

    /**
     * Returns a listener that marks the slice as selected on this chart and then calls the one
     * set with setOnValueTouchListener, so a selection made from code shows as a tap's would.
     */
    public PieChartOnValueSelectListener getOnValueTouchListener() {
        return selectionForwarder;
    }

    public void setOnFlyingListener(PieChartOnFlyingListener listener) {
        this.flyingListener = listener;
    }

    /**
     * Index of the slice at the given view point, or -1 outside the slices (or inside the
     * centre circle).
     */
    private int getSliceIndexAt(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.hypot(dx, dy);
        // Touches on the enlarged rim of a selected slice still count.
        if (distance > radius + dp(SELECTED_ADDITIONAL_DP)) {
            return -1;
        }
        if (data.hasCenterCircle() && distance < radius * CENTER_CIRCLE_RATIO) {
            return -1;
        }
        // With y growing downward, atan2 gives clockwise degrees from three o'clock, the canvas
        // convention; subtracting the rotation measures from the first slice's start. With
        // rotation 90, a tap straight below the centre gives 90 - 90 = 0, the start of slice 0.
        float touchAngle = normalize((float) Math.toDegrees(Math.atan2(dy, dx)) - chartRotation);
        List<SliceValue> values = data.getValues();
        float total = sum(values);
        // Also guards the division below against a zero total.
        if (total <= 0) {
            return -1;
        }
        float start = 0;
        for (int i = 0; i < values.size(); i++) {
            // Same sweep formula as onDraw, so hit regions match the arcs; values 1, 1, 2 give 90,
            // 90 and 180 degrees.
            float sweep = 360f * values.get(i).getValue() / total;
            // The half-open range gives a boundary angle to the later slice; if float sums leave a
            // sliver before 360, the result is -1.
            if (touchAngle >= start && touchAngle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCircle(w, h);
    }

    private void updateCircle(int w, int h) {
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + contentWidth / 2f;
        centerY = getPaddingTop() + contentHeight / 2f;
        // Half the shorter content side minus the selection margin; at density 2 with a 400 by 300
        // content area this is 150 - 12 = 138 px, and outside labels take off a further 90 px,
        // leaving 48.
        radius = Math.min(contentWidth, contentHeight) / 2f - dp(SELECTED_ADDITIONAL_DP);
        if (data.hasLabelsOutside()) {
            radius -= dp(MAX_LABEL_WIDTH_DP) / 2f;
        }
        // A negative result becomes 0, which onDraw treats as nothing to draw.
        radius = Math.max(radius, 0);
        circleRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<SliceValue> values = data.getValues();
        float total = sum(values);
        if (total <= 0 || radius <= 0) {
            return;
        }
        // Each wedge is shifted outward along its bisector by half the spacing, opening a gap
        // between neighbours.
        float spacing = dp(data.getSlicesSpacing()) / 2f;
        float start = chartRotation;
        for (int i = 0; i < values.size(); i++) {
            SliceValue value = values.get(i);
            float sweep = 360f * value.getValue() / total;
            double middle = Math.toRadians(start + sweep / 2f);
            float offsetX = (float) Math.cos(middle) * spacing;
            float offsetY = (float) Math.sin(middle) * spacing;
            drawRect.set(circleRect);
            if (i == selectedIndex) {
                float additional = dp(SELECTED_ADDITIONAL_DP);
                // Negative inset grows the rectangle on all four sides around the same centre,
                // enlarging only the radius.
                drawRect.inset(-additional, -additional);
            }
            // The outward shift is applied after the enlargement, so the selected slice keeps the
            // same gap.
            drawRect.offset(offsetX, offsetY);
            slicePaint.setColor(value.getColor());
            canvas.drawArc(drawRect, start, sweep, true, slicePaint);
            start += sweep;
        }

        // Stays 0 without a centre circle; inside labels use it as the inner edge of the space
        // they are placed in.
        float innerRadius = 0;
        if (data.hasCenterCircle()) {
            innerRadius = radius * CENTER_CIRCLE_RATIO;
            canvas.drawCircle(centerX, centerY, innerRadius, centerCirclePaint);
            // Painted after the wedges so it covers their inner part; the centre texts then go on
            // top of it.
            drawCenterTexts(canvas);
        }

        // A second pass puts every label above all wedges and the centre circle; drawn inside the
        // first loop, a later wedge would cover an earlier slice's label that overlaps it.
        start = chartRotation;
        for (int i = 0; i < values.size(); i++) {
            SliceValue value = values.get(i);
            float sweep = 360f * value.getValue() / total;
            double middle = Math.toRadians(start + sweep / 2f);
            drawSliceTexts(canvas, i, value, middle, innerRadius);
            start += sweep;
        }
    }

    /** The day number near the rim and, where labels are on, the events below it. */
    private void drawSliceTexts(Canvas canvas, int index, SliceValue value, double middle,
                                float innerRadius) {
        float cos = (float) Math.cos(middle);
        float sin = (float) Math.sin(middle);
        // The day sits one text size inside the rim; subtracting half of descent plus ascent
        // (ascent is negative) centres the glyphs vertically on that point.
        float dayDistance = radius - dayPaint.getTextSize();
        if (value.getShowDay() != null) {
            canvas.drawText(value.getShowDay(), centerX + cos * dayDistance,
                    centerY + sin * dayDistance - (dayPaint.descent() + dayPaint.ascent()) / 2f,
                    dayPaint);
        }

        // hasLabels shows events on every slice; otherwise hasLabelsOnlyForSelected shows them on
        // the selected slice alone.
        boolean labels = data.hasLabels()
                || (data.hasLabelsOnlyForSelected() && index == selectedIndex);
        if (!labels || value.getEvents().isEmpty()) {
            return;
        }
        // At density 2 with 11 sp text at scaledDensity 2, the 32 px icon beats the 22 px text,
        // giving 38.4 px lines.
        float lineHeight = Math.max(dp(ICON_DP), labelPaint.getTextSize()) * 1.2f;
        float x;
        float y;
        if (data.hasLabelsOutside()) {
            x = centerX + cos * (radius + dp(SELECTED_ADDITIONAL_DP) * 2);
            y = centerY + sin * (radius + dp(SELECTED_ADDITIONAL_DP) * 2);
            // On the left half the block is moved left by its full width, and on the top half up
            // by its full height, so it grows away from the pie.
            if (cos < 0) {
                x -= dp(MAX_LABEL_WIDTH_DP);
            }
            if (sin < 0) {
                y -= lineHeight * value.getEvents().size();
            }
        } else {
            // Inside labels are centred halfway between the inner edge of the day text and the
            // inner radius, both horizontally within the label width and vertically over all
            // lines.
            float labelDistance = (dayDistance - dayPaint.getTextSize() + innerRadius) / 2f;
            x = centerX + cos * labelDistance - dp(MAX_LABEL_WIDTH_DP) / 2f;
            y = centerY + sin * labelDistance - lineHeight * value.getEvents().size() / 2f;
        }
        for (EventData event : value.getEvents()) {
            drawEvent(canvas, event, x, y, lineHeight);
            y += lineHeight;
        }
    }

    private void drawEvent(Canvas canvas, EventData event, float x, float y, float lineHeight) {
        // The icon is centred in its line; the title starts 2 dp after the icon's space and is cut
        // with an ellipsis to fit what is left of the label width. The title keeps that offset
        // even when no icon is drawn.
        int iconSize = (int) dp(ICON_DP);
        Drawable icon = getIcon(event.getIconDrawableRes());
        if (icon != null) {
            int top = (int) (y + (lineHeight - iconSize) / 2f);
            icon.setBounds((int) x, top, (int) x + iconSize, top + iconSize);
            icon.draw(canvas);
        }
        if (event.getTitle() != null) {
            float textX = x + iconSize + dp(2);
            CharSequence title = TextUtils.ellipsize(event.getTitle(), labelPaint,
                    dp(MAX_LABEL_WIDTH_DP) - iconSize - dp(2), TextUtils.TruncateAt.END);
            float baseline = y + lineHeight / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f;
            canvas.drawText(title, 0, title.length(), textX, baseline, labelPaint);
        }
    }

    private Drawable getIcon(int resId) {
        // Id 0 means no icon. A failed lookup is not cached, so it is tried again on each draw; a
        // cached Drawable is shared by events with the same id, which is why its bounds are set
        // before each draw.
        if (resId == 0) {
            return null;
        }
        Drawable icon = icons.get(resId);
        if (icon == null) {
            try {
                icon = getResources().getDrawable(resId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
            icons.put(resId, icon);
        }
        return icon;
    }

    private void drawCenterTexts(Canvas canvas) {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        String text1 = data.getCenterText1();
        String text2 = data.getCenterText2();
        float y = centerY;
        // With one text, it is centred vertically on centerY. With two, the first one's baseline
        // is at centerY and the second's top starts at the first one's descent, since subtracting
        // the negative ascent moves down. The shared paint gets each text's typeface and size
        // before it is measured.
        if (!TextUtils.isEmpty(text1)) {
            centerTextPaint.setTypeface(data.getCenterText1Typeface());
            centerTextPaint.setTextSize(ChartUtils.sp2px(scaledDensity, data.getCenterText1FontSize()));
            if (TextUtils.isEmpty(text2)) {
                y -= (centerTextPaint.descent() + centerTextPaint.ascent()) / 2f;
            }
            canvas.drawText(text1, centerX, y, centerTextPaint);
            y += centerTextPaint.descent();
        }
        if (!TextUtils.isEmpty(text2)) {
            centerTextPaint.setTypeface(data.getCenterText2Typeface());
            centerTextPaint.setTextSize(ChartUtils.sp2px(scaledDensity, data.getCenterText2FontSize()));
            y -= TextUtils.isEmpty(text1)
                    ? (centerTextPaint.descent() + centerTextPaint.ascent()) / 2f
                    : centerTextPaint.ascent();
            canvas.drawText(text2, centerX, y, centerTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no slices the view does not claim the touch, so the default handling applies.
        if (data.getValues().isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The detector's result is ignored and true returned, so this view keeps receiving the
        // rest of the gesture.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animators from invalidating a detached view; cancelling the data animation still
        // snaps its slices to their targets.
        if (dataAnimator != null) {
            dataAnimator.cancel();
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private float dp(int dp) {
        return ChartUtils.dp2px(getResources().getDisplayMetrics().density, dp);
    }

    private static float normalize(float degrees) {
        // Java's % keeps the dividend's sign, so -30 stays -30 and is shifted to 330.
        float result = degrees % 360f;
        return result < 0 ? result + 360f : result;
    }

    private static float sum(List<SliceValue> values) {
        float total = 0;
        for (SliceValue value : values) {
            // Negative values count as 0 toward the total.
            total += Math.max(value.getValue(), 0);
        }
        return total;
    }

    private class SelectionForwarder implements PieChartOnValueSelectListener {
        @Override
        public void onValueSelected(boolean onclick, int arcIndex, SliceValue value) {
            // Selection is stored and redrawn before the outer listener runs, so that listener
            // already sees the chart selected.
            selectedIndex = arcIndex;
            invalidate();
            if (valueSelectListener != null) {
                valueSelectListener.onValueSelected(onclick, arcIndex, value);
            }
        }

        @Override
        public void onValueDeselected() {
            selectedIndex = -1;
            invalidate();
            if (valueSelectListener != null) {
                valueSelectListener.onValueDeselected();
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A finger going down stops a rotation animation, so dragging starts from the angle
            // currently shown.
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on the selected slice selects it again and notifies again. A tap outside or in
            // the hole clears an existing selection and does nothing when none exists.
            int index = getSliceIndexAt(e.getX(), e.getY());
            if (index >= 0) {
                selectionForwarder.onValueSelected(true, index, data.getValues().get(index));
            } else if (selectedIndex >= 0) {
                selectionForwarder.onValueDeselected();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the last position minus the current one, so adding them
            // back gives the previous point. The wrapped difference follows the finger across the
            // left side: 170 to -170 gives normalize(-160) - 180 = +20.
            float previous = angleOf(e2.getX() + distanceX, e2.getY() + distanceY);
            float current = angleOf(e2.getX(), e2.getY());
            chartRotation = normalize(chartRotation + normalize(current - previous + 180) - 180);
            // Keeps a scrolling parent from taking over the gesture mid-drag.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            invalidate();
            return true;
        }

        /** Reports the finger's speed along the circle; positive is anticlockwise. */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float rx = e2.getX() - centerX;
            float ry = e2.getY() - centerY;
            double length = Math.hypot(rx, ry);
            // A fling exactly at the centre has no direction along the circle.
            if (length == 0 || flyingListener == null) {
                return false;
            }
            // The cross product of the radius vector and the velocity, divided by the radius
            // length, gives the speed along the circle in px/s. Positive means clockwise on
            // screen: to the right of the centre, moving down at 1000 gives 1000, reported as
            // -1000.
            float clockwise = (float) ((rx * velocityY - ry * velocityX) / length);
            flyingListener.onIsFlying(true, -clockwise);
            return true;
        }

        private float angleOf(float x, float y) {
            // Same clockwise-from-three-o'clock convention as getSliceIndexAt.
            return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        }
    }
}
