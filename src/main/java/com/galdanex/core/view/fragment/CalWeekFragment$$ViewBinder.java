/*
 * Binds CalWeekFragment's pager, floating action menu, four buttons and progress view by resource
 * id when ButterKnife.bind(this, view) runs in onCreateView, and clears them again in unbind. Each
 * lookup uses findRequiredView, which throws if the id is absent from source. castView then checks
 * that the view has the field's type, and the quoted field description is used in the error
 * message.
 */
package com.galdanex.core.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.galdanex.core.R;
import com.galdanex.core.view.widget.InfiniteViewPager;

public class CalWeekFragment$$ViewBinder<T extends CalWeekFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagerWeekView, "field 'mInfiniteViewPagerWeekView'");
    target.viewPager = finder.<InfiniteViewPager>castView(view, R.id.viewpagerWeekView, "field 'mInfiniteViewPagerWeekView'");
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
    // The progress view is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressView = view;
  }

  /**
   * Sets every bound field back to null so the fragment keeps no references to views after
   * unbinding.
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
