/*
 * Dagger injector that fills CalDayDialogFragment's presenter field: it first applies the
 * DialogFragment supertype injector, then takes a presenter from the provider.
 */
package com.galdanex.core.view.fragment;

import android.support.v4.app.DialogFragment;

import com.galdanex.core.presenter.CalDayDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalDayDialogFragment_MembersInjector implements MembersInjector<CalDayDialogFragment> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<CalDayDialogPresenter> dayviewPresenterProvider;

  public CalDayDialogFragment_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<CalDayDialogPresenter> dayviewPresenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dayviewPresenterProvider != null;
    this.dayviewPresenterProvider = dayviewPresenterProvider;
  }

  @Override
  public void injectMembers(CalDayDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() on every injection; whether the same presenter comes back each time depends on
    // the provider's scope.
    instance.presenter = dayviewPresenterProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CalDayDialogFragment> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<CalDayDialogPresenter> dayviewPresenterProvider) {
    return new CalDayDialogFragment_MembersInjector(supertypeInjector, dayviewPresenterProvider);
  }
}
