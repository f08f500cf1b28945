package com.galdanex.core.view.widget;

/**
 * Holds the colour callback that SlidingTabStrip draws its selection indicator with; nothing else
 * of a sliding tab layout is used by the app.
 */
public class SlidingTabLayout {

    /**
     * Picks the indicator colour of the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }
}
