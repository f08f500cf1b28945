/*
 * Connects a CalMonthFragment's floating action menu, its four buttons, the day list and the
 * progress view to the inflated layout, and nulls those seven fields again on unbind.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.galdanex.core.R;

public class CalMonthFragment$$ViewBinder<T extends CalMonthFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * fail with the quoted field named; castView then fixes the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.floatingActionMenu, "field 'mFloatingActionMenu'");
    target.floatingActionMenu = finder.castView(view, R.id.floatingActionMenu, "field 'mFloatingActionMenu'");
    view = finder.findRequiredView(source, R.id.fabMain, "field 'mFabMain'");
    target.fabMain = finder.castView(view, R.id.fabMain, "field 'mFabMain'");
    view = finder.findRequiredView(source, R.id.fabMonth, "field 'mFabMonth'");
    target.fabMonth = finder.castView(view, R.id.fabMonth, "field 'mFabMonth'");
    view = finder.findRequiredView(source, R.id.fabWeek, "field 'mFabWeek'");
    target.fabWeek = finder.castView(view, R.id.fabWeek, "field 'mFabWeek'");
    view = finder.findRequiredView(source, R.id.fabNewEvent, "field 'mFabNewEvent'");
    target.fabNewEvent = finder.castView(view, R.id.fabNewEvent, "field 'mFabNewEvent'");
    view = finder.findRequiredView(source, R.id.dayListView, "field 'mDayListView'");
    target.dayListView = finder.castView(view, R.id.dayListView, "field 'mDayListView'");
    // The progress view uses the platform id android.R.id.progress rather than one from the app's
    // R class and is stored as a plain View without a cast.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    target.floatingActionMenu = null;
    target.fabMain = null;
    target.fabMonth = null;
    target.fabWeek = null;
    target.fabNewEvent = null;
    target.dayListView = null;
    target.progressView = null;
  }
}
