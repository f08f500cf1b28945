/*
 * Draws the selection underline beneath a horizontal row of child tab views, plus a line along the
 * full width of the bottom edge. The pager's position and fractional offset arrive through
 * onViewPagerPageChanged and are kept in fields. Each setter invalidates the view, so onDraw
 * repaints from the current state. onDraw uses the custom colorizer when one is set, otherwise the
 * built-in one. During a swipe it slides and recolors the indicator between the current tab and
 * the next, using the static color helpers.
 */
package com.galdanex.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

    private final Paint indicatorPaint;
    private final int borderThickness;
    private SlidingTabLayout.TabColorizer tabColorizer;

    private final Paint borderPaint;
    private final int indicatorThickness;

    private final SimpleTabColorizer defaultColorizer;

    private int selectedPosition;
    private float selectedPositionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout is a ViewGroup and skips onDraw by default; clearing this flag lets the
        // indicator and border be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // The border takes the theme's foreground color with its alpha replaced, so only its RGB
        // follows the theme.
        final int borderColor = setColorAlpha(outValue.data, (byte) 0x26);

        defaultColorizer = new SimpleTabColorizer();
        // The default colorizer holds a single color, which it repeats for every tab position.
        defaultColorizer.setIndicatorColors(0xFF33B5E5);

        borderThickness = (int) (0 * density);

        // Paint for the thin line drawn along the bottom of the tab strip
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);

        indicatorThickness = (int) (3 * density);
        indicatorPaint = new Paint();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        invalidate();
    }

    /**
     * Clearing the custom colorizer makes onDraw fall back to the default colorizer, which keeps
     * the given varargs array as-is.
     */
    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        tabColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * Stores the index of the left-hand tab and the fraction of the way toward the next tab, then
     * schedules a redraw.
     */
    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectedPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = this.tabColorizer != null ? this.tabColorizer : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation happens only mid-swipe and only when a next tab exists, so on the last
            // tab the indicator stays in place.
            if (selectedPositionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // The offset weights the next tab's color: at 0 the current color dominates,
                    // and near 1 the next one does.
                    color = blendColors(nextColor, color, selectedPositionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // The edges are interpolated linearly: with offset 0.25, left 0 and next left 100,
                // the new left is 25.
                left = (int) (selectedPositionOffset * nextTitle.getLeft() +
                        (1.0f - selectedPositionOffset) * left);
                right = (int) (selectedPositionOffset * nextTitle.getRight() +
                        (1.0f - selectedPositionOffset) * right);
            }

            indicatorPaint.setColor(color);

            canvas.drawRect(left, height - indicatorThickness, right,
                    height, indicatorPaint);
        }

        // Thin underline along the entire width
        canvas.drawRect(0, height - borderThickness, getWidth(), height, borderPaint);
    }

    /**
     * Returns {@code color} with its alpha replaced by {@code alpha}.
     */
    private static int setColorAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blends {@code color1} and {@code color2} using the given ratio.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Each RGB channel is mixed separately and truncated to an int, and Color.rgb makes the
        // result fully opaque. For example, ratio 0.5 with reds of 200 and 100 gives 150.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colors cycle: with three colors, position 4 maps to index 1. An empty array makes
            // the modulo throw ArithmeticException.
            return indicatorColors[position % indicatorColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

    }
}
