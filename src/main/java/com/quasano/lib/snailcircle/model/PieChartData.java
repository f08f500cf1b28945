/*
 * Holds the slice list and drawing options of a pie chart: label modes, a centre circle, slice
 * spacing, and two lines of centre text, each with its own typeface and size. It only stores
 * values, and the getters return the fields as they were set. The list is kept as the caller's own
 * object, so later changes to that list show through getValues.
 */
package com.quasano.lib.snailcircle.model;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a PieChartView and how they are drawn.
 */
public class PieChartData {
    /**
     * Font sizes in sp that apply until a setter changes them. The first centre line defaults
     * larger than the second.
     */
    public static final int DEFAULT_CENTER_TEXT1_SIZE_SP = 42;
    public static final int DEFAULT_CENTER_TEXT2_SIZE_SP = 16;

    /**
     * Never null after construction, because a null argument is replaced by an empty list and
     * there is no setter.
     */
    private List<SliceValue> values;
    /**
     * The three label flags are stored independently. Setting one does not clear or change the
     * others.
     */
    private boolean hasLabels;
    private boolean hasLabelsOnlyForSelected;
    private boolean hasLabelsOutside;
    private boolean hasCenterCircle;
    /**
     * Defaults to 0, meaning no gap between slices.
     */
    private int slicesSpacing;

    /**
     * The texts and typefaces default to null and are handed out unchanged.
     */
    private String centerText1;
    private Typeface centerText1Typeface;
    private int centerText1FontSize = DEFAULT_CENTER_TEXT1_SIZE_SP;
    private String centerText2;
    private Typeface centerText2Typeface;
    private int centerText2FontSize = DEFAULT_CENTER_TEXT2_SIZE_SP;

    public PieChartData(List<SliceValue> values) {
        this.values = values != null ? values : new ArrayList<SliceValue>();
    }

    public List<SliceValue> getValues() {
        return values;
    }

    /** Event labels drawn on every slice. */
    public boolean hasLabels() {
        return hasLabels;
    }

    public void setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    /** Event labels drawn on the selected slice only (when hasLabels is off). */
    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }

    public void setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        this.hasLabelsOnlyForSelected = hasLabelsOnlyForSelected;
    }

    /** Event labels drawn outside the circle instead of on the slice. */
    public boolean hasLabelsOutside() {
        return hasLabelsOutside;
    }

    public void setHasLabelsOutside(boolean hasLabelsOutside) {
        this.hasLabelsOutside = hasLabelsOutside;
    }

    public boolean hasCenterCircle() {
        return hasCenterCircle;
    }

    public void setHasCenterCircle(boolean hasCenterCircle) {
        this.hasCenterCircle = hasCenterCircle;
    }

    /** Gap between slices in dp. */
    public int getSlicesSpacing() {
        return slicesSpacing;
    }

    public void setSlicesSpacing(int slicesSpacing) {
        this.slicesSpacing = slicesSpacing;
    }

    public String getCenterText1() {
        return centerText1;
    }

    public void setCenterText1(String centerText1) {
        this.centerText1 = centerText1;
    }

    public Typeface getCenterText1Typeface() {
        return centerText1Typeface;
    }

    public void setCenterText1Typeface(Typeface centerText1Typeface) {
        this.centerText1Typeface = centerText1Typeface;
    }

    /** In sp. */
    public int getCenterText1FontSize() {
        return centerText1FontSize;
    }

    public void setCenterText1FontSize(int centerText1FontSize) {
        // No range check is made, so zero or negative sizes are stored as given.
        this.centerText1FontSize = centerText1FontSize;
    }

    public String getCenterText2() {
        return centerText2;
    }

    public void setCenterText2(String centerText2) {
        this.centerText2 = centerText2;
    }

    public Typeface getCenterText2Typeface() {
        return centerText2Typeface;
    }

    public void setCenterText2Typeface(Typeface centerText2Typeface) {
        this.centerText2Typeface = centerText2Typeface;
    }

    /** In sp. */
    public int getCenterText2FontSize() {
        return centerText2FontSize;
    }

    public void setCenterText2FontSize(int centerText2FontSize) {
        this.centerText2FontSize = centerText2FontSize;
    }
}
