/*
 * Binds the five views that WifiLogsFragment marks with @Bind to its fields through ButterKnife,
 * and clears them again on unbind. Each view is looked up in source by its id, cast to the field's
 * type, and stored on target.
 */
package com.galdanex.core.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdanex.core.R;

public class WifiLogsFragment$$ViewBinder<T extends com.galdanex.core.view.fragment.WifiLogsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.editSelectedTour, "field 'editSelectedTour'");
    target.selectedTourEdit = finder.castView(view, R.id.editSelectedTour, "field 'editSelectedTour'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.txtDataEmpty, "field 'txtDataEmpty'");
    target.emptyView = finder.castView(view, R.id.txtDataEmpty, "field 'txtDataEmpty'");
    view = finder.findRequiredView(source, R.id.listviewWifiLogs, "field 'listviewWifiLogs'");
    target.logsListView = finder.castView(view, R.id.listviewWifiLogs, "field 'listviewWifiLogs'");
    // The progress bar uses the platform id android.R.id.progress rather than an app id, so the
    // layout must declare that id.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressBar = finder.castView(view, android.R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field means target holds no view references after unbind.
    target.selectedTourEdit = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.logsListView = null;
    target.progressBar = null;
  }
}
