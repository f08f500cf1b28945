/*
 * Finds the four views OrdersFragment needs in its inflated layout, casts each one to its field's
 * type and stores it; unbind clears them again. Every lookup is required, so a missing id or a
 * wrong view type stops the bind. The progress bar is looked up by the platform id
 * android.R.id.progress.
 */
package com.galdanex.core.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdanex.core.R;

public class OrdersFragment$$ViewBinder<T extends OrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.txtDataEmpty, "field 'txtDataEmpty'");
    target.emptyView = finder.castView(view, R.id.txtDataEmpty, "field 'txtDataEmpty'");
    view = finder.findRequiredView(source, R.id.listviewOrders, "field 'listviewOrders'");
    target.ordersListView = finder.castView(view, R.id.listviewOrders, "field 'listviewOrders'");
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressBar = finder.castView(view, android.R.id.progress, "field 'progress'");
  }

  /**
   * Nulls the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.ordersListView = null;
    target.progressBar = null;
  }
}
