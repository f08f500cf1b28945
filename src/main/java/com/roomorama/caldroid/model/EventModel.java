package com.roomorama.caldroid.model;

import android.graphics.Color;

public class EventModel {

  private final String colorResourceId;
  private final String title;

  public EventModel(String colorResourceId, String title) {
    this.colorResourceId = colorResourceId;
    this.title = title;
  }

  public int getColorResourceId() {
    // A null or empty string falls back to light gray; any other value must be a color string
    // that Color.parseColor accepts, or it throws IllegalArgumentException.
    return colorResourceId == null || colorResourceId.isEmpty() ? Color.LTGRAY : Color.parseColor(colorResourceId);
  }

  public String getTitle() {
    return title;
  }
}
