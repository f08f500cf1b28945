package com.quasano.lib.snailcircle.listener;

import com.quasano.lib.snailcircle.model.SliceValue;

/**
 * Told when a slice of a PieChartView is selected or the selection is cleared.
 */
public interface PieChartOnValueSelectListener {

    /**
     * @param onclick true when the selection comes from a tap
     * @param arcIndex index of the slice in PieChartData.getValues()
     */
    void onValueSelected(boolean onclick, int arcIndex, SliceValue value);

    void onValueDeselected();
}
