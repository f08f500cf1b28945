/*
 * Drives PieChartView with made-up touch events on an 800-pixel square chart of eight equal
 * slices, each carrying a day key. It checks three cases: a tap reports the right slice and key, a
 * tap in the centre circle reports a deselection, and a swipe along the rim reports a signed fling
 * velocity. setUp measures and lays out the view at a fixed size, so touch points map to known
 * angles. It also turns the chart by 247 degrees and records every listener call in fields that
 * the tests read afterwards.
 */
package com.quasano.lib.snailcircle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.quasano.lib.snailcircle.listener.PieChartOnValueSelectListener;
import com.quasano.lib.snailcircle.model.PieChartData;
import com.quasano.lib.snailcircle.model.SliceValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PieChartViewTest {
    /**
     * Width and height of the view in pixels, which puts the centre at (400, 400).
     */
    private static final int SIZE = 800;
    private PieChartView chart;
    /**
     * Stays -1 until a slice is selected, so a missed tap fails the index assertion.
     */
    private int selectedIndex = -1;
    private String selectedKey;
    private boolean deselected;
    private float velocity;

    @Before
    public void setUp() {
        chart = new PieChartView(RuntimeEnvironment.getApplication());
        List<SliceValue> values = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Eight values of 1000 each give eight slices of 45 degrees; slice i gets a day key
            // ending in 10 + i, so the tap test expects a key ending in 15 for slice 5.
            values.add(new SliceValue(1000, Integer.toString(10 + i), "2026/12/" + (10 + i),
                    null, Color.RED));
        }
        PieChartData data = new PieChartData(values);
        data.setHasCenterCircle(true);
        chart.setPieChartData(data);
        // EXACTLY fixes the view at 800 by 800, and the measure and layout calls give it that size
        // before any touch arrives, so the angles and radius the tests compute match the drawn
        // chart.
        int spec = View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY);
        chart.measure(spec, spec);
        chart.layout(0, 0, SIZE, SIZE);
        // as CalMainFragment turns it for slice 0
        chart.setChartRotation(247, false);
        chart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(boolean onclick, int arcIndex, SliceValue value) {
                selectedIndex = arcIndex;
                selectedKey = value.getEventDayInfo();
            }

            @Override
            public void onValueDeselected() {
                deselected = true;
            }
        });
        // Only the latest velocity is kept, so each fling assertion sees the value from the swipe
        // just made.
        chart.setOnFlyingListener((isFlying, currentVelocity) -> velocity = currentVelocity);
    }

    @Test
    public void tapOnSliceReportsItsIndexAndDateKey() {
        // slice 5 spans 247 + 5 * 45 degrees onwards; tap its middle, in the ring
        double angle = Math.toRadians(247 + 5 * 45 + 22.5);
        // The angle is 494.5 degrees, the same as 134.5, and the radius is 0.35 × 800 = 280. The
        // point lands near (204, 600), left of and below the centre, since screen y grows
        // downwards.
        float x = (float) (SIZE / 2 + Math.cos(angle) * SIZE * 0.35);
        float y = (float) (SIZE / 2 + Math.sin(angle) * SIZE * 0.35);
        // A swipe whose ends are the same point acts as a tap.
        swipe(x, y, x, y);
        assertEquals(5, selectedIndex);
        assertEquals("2026/12/15", selectedKey);

        // the centre circle holds no slice
        swipe(SIZE / 2, SIZE / 2, SIZE / 2, SIZE / 2);
        assertTrue(deselected);
    }

    @Test
    public void flingAlongTheCircleReportsItsVelocity() {
        // up the right side: anticlockwise, towards the later days
        swipe(SIZE * 0.85f, SIZE * 0.7f, SIZE * 0.85f, SIZE * 0.3f);
        // The swipe goes from (680, 560) to (680, 240), 320 pixels in 40 ms; the assertion asks
        // for more than 4000, with the sign giving the direction.
        assertTrue("velocity " + velocity, velocity > 4000);

        // down the right side: clockwise
        swipe(SIZE * 0.85f, SIZE * 0.3f, SIZE * 0.85f, SIZE * 0.7f);
        // The same path run the other way must give a velocity of the opposite sign.
        assertTrue("velocity " + velocity, velocity < -4000);
    }

    /** Moves the finger from one point to another in 40 ms, in four steps. */
    private void swipe(float fromX, float fromY, float toX, float toY) {
        // Every event shares this down time, and event times advance 10 ms per step, so the whole
        // gesture lasts 40 ms.
        long down = 1000;
        // The last argument of obtain is the meta state; 0 means no modifier keys.
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                fromX, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            // Move k puts the finger k quarters of the way along, so move 4 already reaches the
            // end point that the UP event repeats.
            chart.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10,
                    MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4,
                    fromY + (toY - fromY) * step / 4, 0));
        }
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP,
                toX, toY, 0));
    }
}
