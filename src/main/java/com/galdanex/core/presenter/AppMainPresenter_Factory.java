/*
 * Dagger provider for AppMainPresenter, holding one Provider for each of the five constructor
 * arguments and a MembersInjector. A call to get() draws a value from each provider, passes them
 * to the constructor and then hands the new presenter to the injector; the factory keeps no
 * reference to what it returns.
 */
package com.galdanex.core.presenter;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppMainPresenter. Every get() builds a new instance,
 * with constructor injection followed by member injection.
 */
public final class AppMainPresenter_Factory implements Factory<AppMainPresenter> {
  private final MembersInjector<AppMainPresenter> membersInjector;
  private final Provider<TIASpiceManager> spiceManagerProvider;
  private final Provider<TIAService> serviceProvider;
  private final Provider<TIAFileService> fileServiceProvider;
  private final Provider<TIAOptions> optionsProvider;
  private final Provider<TIADao> daoProvider;

  public AppMainPresenter_Factory(
      MembersInjector<AppMainPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    // The asserts are skipped unless assertions are enabled, so in normal runs a null provider
    // gets through here and breaks the first get() instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert spiceManagerProvider != null;
    this.spiceManagerProvider = spiceManagerProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert fileServiceProvider != null;
    this.fileServiceProvider = fileServiceProvider;
    assert optionsProvider != null;
    this.optionsProvider = optionsProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  @Override
  public AppMainPresenter get() {
    // Arguments are drawn in the constructor's order; if the providers are unscoped, each
    // presenter gets fresh service objects rather than shared ones.
    AppMainPresenter presenter = new AppMainPresenter(
        spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
    // Runs after the constructor has returned, so @Inject members, if any, are not yet available
    // inside the constructor chain.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same arguments.
   */
  public static Factory<AppMainPresenter> create(
      MembersInjector<AppMainPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    return new AppMainPresenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
  }
}
