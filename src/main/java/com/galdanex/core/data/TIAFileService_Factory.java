/*
 * Dagger factory that builds a new TIAFileService from the provided TIAService on every get call.
 */
package com.galdanex.core.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TIAFileService_Factory implements Factory<TIAFileService> {
  private final Provider<TIAService> serviceProvider;

  public TIAFileService_Factory(Provider<TIAService> serviceProvider) {
    // This check only runs when Java assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TIAFileService get() {
    // This class caches nothing, and each call creates a new instance.
    return new TIAFileService(serviceProvider.get());
  }

  public static Factory<TIAFileService> create(Provider<TIAService> serviceProvider) {
    return new TIAFileService_Factory(serviceProvider);
  }
}
