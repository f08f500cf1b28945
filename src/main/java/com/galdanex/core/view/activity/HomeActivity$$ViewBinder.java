/*
 * Looks up the container and bottom-bar views by id in the given source, casts each one and
 * assigns it to the matching HomeActivity field; unbind clears both.
 */
package com.galdanex.core.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.roughike.bottombar.BottomBar;
import com.galdanex.core.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is missing, and the quoted field name is used in that
    // error text.
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    view = (View) finder.findRequiredView(source, R.id.bottomBar, "field 'mBottomBar'");
    target.bottomBar = (BottomBar) finder.castView(view, R.id.bottomBar, "field 'mBottomBar'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.bottomBar = null;
  }
}
