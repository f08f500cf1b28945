/*
 * Binds WifiHistoryFragment's list, empty-state label and progress bar to views located by id in
 * the inflated layout, each cast to its field's type. unbind sets all three to null, so the
 * fragment keeps no view references once unbound.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdanex.core.R;

public class WifiHistoryFragment$$ViewBinder<T extends WifiHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.emptyView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtDataEmpty, "field 'txtDataEmpty'"), R.id.txtDataEmpty, "field 'txtDataEmpty'");
    // The progress bar uses the platform id android.R.id.progress, while the other two use app
    // ids; each lookup fails if its id is missing.
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, android.R.id.progress, "field 'progress'"), android.R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
