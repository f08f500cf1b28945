/*
 * Connects a CalMainFragment's view fields to the views of its inflated layout, and later releases
 * them. bind looks up each id in source through the finder and casts the view to the field's type.
 * unbind nulls the same eight fields, so both methods must list the same fields or a view would
 * stay referenced after its layout is gone.
 */
package com.galdanex.core.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quasano.lib.snailcircle.view.PieChartView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.galdanex.core.R;
import com.galdanex.core.view.widget.DayListHorizontalScrollView;

public class CalMainFragment$$ViewBinder<T extends CalMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, so every id here must exist in the
   * layout passed in; the quoted text only names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.chart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.scrollHorizontal, "field 'mDayListView'");
    target.dayListScrollView = finder.castView(view, R.id.scrollHorizontal, "field 'mDayListView'");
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
    // The progress view uses the platform id android.R.id.progress and is stored without a cast
    // because its field is a plain View.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    target.chart = null;
    target.dayListScrollView = null;
    target.floatingActionMenu = null;
    target.fabMain = null;
    target.fabMonth = null;
    target.fabWeek = null;
    target.fabNewEvent = null;
    target.progressView = null;
  }
}
