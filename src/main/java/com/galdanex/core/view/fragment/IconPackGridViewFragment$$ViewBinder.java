/*
 * Wires the icon grid layout into IconPackGridViewFragment: bind finds the required
 * gridviewIconPack view in source, casts it to GridView and stores it in gridView, and unbind
 * clears that field again.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galdanex.core.R;

// Generated code from Butter Knife. Do not modify!
public class IconPackGridViewFragment$$ViewBinder<T extends IconPackGridViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridviewIconPack, "field 'mGridView'");
    target.gridView = finder.castView(view, R.id.gridviewIconPack, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
