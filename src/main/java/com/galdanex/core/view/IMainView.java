package com.galdanex.core.view;

import com.quasano.lib.snailcircle.model.PieChartData;

/**
 * The calendar's snail circle screen.
 */
public interface IMainView extends IBaseView {
    void setSnailCircleData(PieChartData chartData);
}
