/*
 * Dagger factory that creates a fresh TIAOptions from the provided application on each get. Each
 * new instance resets its selected and main start dates to today.
 */
package com.galdanex.core.data;

import com.TIAApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TIAOptions_Factory implements Factory<TIAOptions> {
  private final Provider<TIAApplication> applicationProvider;

  public TIAOptions_Factory(Provider<TIAApplication> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TIAOptions get() {
    // The TIAOptions constructor also replaces the shared static preferences reference each time
    // it runs.
    return new TIAOptions(applicationProvider.get());
  }

  public static Factory<TIAOptions> create(Provider<TIAApplication> applicationProvider) {
    return new TIAOptions_Factory(applicationProvider);
  }
}
