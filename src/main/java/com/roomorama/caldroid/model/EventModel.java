package com.roomorama.caldroid.model;

import android.graphics.Color;

public class EventModel {

  private final String colorHex;
  private final String title;

  public EventModel(String colorHex, String title) {
    this.colorHex = colorHex;
    this.title = title;
  }

  public int getColor() {
    // A null or empty string falls back to light gray; any other value must be a color string
    // that Color.parseColor accepts, or it throws IllegalArgumentException.
    return colorHex == null || colorHex.isEmpty() ? Color.LTGRAY : Color.parseColor(colorHex);
  }

  public String getTitle() {
    return title;
  }
}
