/*
 * Connects a CalDayDialogFragment to its inflated layout. bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target, then wires the modify and delete
 * buttons to the fragment's click methods. unbind clears the same thirteen fields, so the fragment
 * no longer holds the views. bind must run after the layout is inflated, which the fragment does
 * in onCreateView through ButterKnife.bind.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.RoundedImageView;
import com.galdanex.core.R;

public class CalDayDialogFragment$$ViewBinder<T extends CalDayDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so every
    // one of these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.textviewEventColor, "field 'textviewEventColor'");
    target.eventColorView = finder.<TextView>castView(view, R.id.textviewEventColor, "field 'textviewEventColor'");
    view = finder.findRequiredView(source, R.id.iconCircleEventType, "field 'iconCircleEventType'");
    target.eventTypeIcon = finder.<RoundedImageView>castView(view, R.id.iconCircleEventType, "field 'iconCircleEventType'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.timeView = finder.<TextView>castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.titleView = finder.<TextView>castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtLocationHint, "field 'txtLocationHint'");
    target.locationHintView = finder.<TextView>castView(view, R.id.txtLocationHint, "field 'txtLocationHint'");
    // Dividers and the progress view are stored in plain View fields, so they need no cast.
    view = finder.findRequiredView(source, R.id.viewLocationDivider, "field 'viewLocationDivider'");
    target.locationDivider = view;
    view = finder.findRequiredView(source, R.id.txtLocation, "field 'txtLocation'");
    target.locationView = finder.<TextView>castView(view, R.id.txtLocation, "field 'txtLocation'");
    view = finder.findRequiredView(source, R.id.txtDescriptionHint, "field 'txtDescriptionHint'");
    target.descriptionHintView = finder.<TextView>castView(view, R.id.txtDescriptionHint, "field 'txtDescriptionHint'");
    view = finder.findRequiredView(source, R.id.viewDescriptionDivider, "field 'viewDescriptionDivider'");
    target.descriptionDivider = view;
    view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
    target.descriptionView = finder.<TextView>castView(view, R.id.txtDescription, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.btnEventModify, "field 'btnEventModify' and method 'onModifyClick'");
    target.modifyButton = finder.<Button>castView(view, R.id.btnEventModify, "field 'btnEventModify'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not call onModifyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModifyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnEventDelete, "field 'btnEventDelete' and method 'onDeleteClick'");
    target.deleteButton = finder.<Button>castView(view, R.id.btnEventDelete, "field 'btnEventDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    // android.R.id.progress is a platform id, so the layout's loading view must use exactly that
    // id.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.loadingView = view;
  }

  /**
   * Nulls every field that bind assigned, which releases the fragment's references into the view
   * tree.
   */
  @Override public void unbind(T target) {
    target.eventColorView = null;
    target.eventTypeIcon = null;
    target.timeView = null;
    target.titleView = null;
    target.locationHintView = null;
    target.locationDivider = null;
    target.locationView = null;
    target.descriptionHintView = null;
    target.descriptionDivider = null;
    target.descriptionView = null;
    target.modifyButton = null;
    target.deleteButton = null;
    target.loadingView = null;
  }
}
