/*
 * Connects CalDayFragment's view fields to its inflated layout. bind looks up each required view
 * by id in source and casts it to the field's type. unbind clears the same seven fields. The
 * quoted field text is used only in the error raised when a view is missing or has the wrong type.
 */
package com.galdanex.core.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.galdanex.core.R;
import com.galdanex.core.view.widget.InfiniteViewPager;

public class CalDayFragment$$ViewBinder<T extends CalDayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks the id, so every
    // bound field is non-null after bind returns.
    view = finder.findRequiredView(source, R.id.viewpagerDayView, "field 'mInfiniteViewPagerDayView'");
    target.viewPager = finder.<InfiniteViewPager>castView(view, R.id.viewpagerDayView, "field 'mInfiniteViewPagerDayView'");
    view = finder.findRequiredView(source, R.id.floatingActionMenu, "field 'mFloatingActionMenu'");
    target.floatingActionMenu = finder.<FloatingActionMenu>castView(view, R.id.floatingActionMenu, "field 'mFloatingActionMenu'");
    view = finder.findRequiredView(source, R.id.fabMain, "field 'mFabMain'");
    target.fabMain = finder.<FloatingActionButton>castView(view, R.id.fabMain, "field 'mFabMain'");
    view = finder.findRequiredView(source, R.id.fabMonth, "field 'mFabMonth'");
    target.fabMonth = finder.<FloatingActionButton>castView(view, R.id.fabMonth, "field 'mFabMonth'");
    view = finder.findRequiredView(source, R.id.fabWeek, "field 'mFabWeek'");
    target.fabWeek = finder.<FloatingActionButton>castView(view, R.id.fabWeek, "field 'mFabWeek'");
    view = finder.findRequiredView(source, R.id.fabNewEvent, "field 'mFabNewEvent'");
    target.fabNewEvent = finder.<FloatingActionButton>castView(view, R.id.fabNewEvent, "field 'mFabNewEvent'");
    // The progress view is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressView = view;
  }

  /**
   * Nulls every field that bind set, dropping the fragment's references to the layout views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.floatingActionMenu = null;
    target.fabMain = null;
    target.fabMonth = null;
    target.fabWeek = null;
    target.fabNewEvent = null;
    target.progressView = null;
  }
}
