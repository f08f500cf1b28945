package com.galdanex.core.view;

/**
 * The calendar's week view.
 */
public interface IWeekView extends IBaseView {
    void refreshViewPager(int currentIndex);

    void setToolbarTitle(String title);
}
