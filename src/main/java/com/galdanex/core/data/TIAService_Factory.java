/*
 * Builds a new TIAService from the options provider on every get call, with no caching of its own,
 * so any single-instance scoping has to come from whatever wraps this factory.
 */
package com.galdanex.core.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TIAService_Factory implements Factory<TIAService> {
  private final Provider<TIAOptions> optionsProvider;

  public TIAService_Factory(Provider<TIAOptions> optionsProvider) {
    assert optionsProvider != null;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public TIAService get() {
    return new TIAService(optionsProvider.get());
  }

  public static Factory<TIAService> create(Provider<TIAOptions> optionsProvider) {
    return new TIAService_Factory(optionsProvider);
  }
}
