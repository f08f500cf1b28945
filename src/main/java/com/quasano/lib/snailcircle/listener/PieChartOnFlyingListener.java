package com.quasano.lib.snailcircle.listener;

/**
 * Told when the chart is flung.
 */
public interface PieChartOnFlyingListener {

    /**
     * @param currentVelocity speed of the finger along the circle in pixels per second; positive
     *                        when the fling turns the chart anticlockwise (towards the later
     *                        slices), negative when clockwise
     */
    void onIsFlying(boolean isFlying, float currentVelocity);
}
