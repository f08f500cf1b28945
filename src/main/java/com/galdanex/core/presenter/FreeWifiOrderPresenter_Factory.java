/*
 * Dagger factory that builds a FreeWifiOrderPresenter. get pulls one instance from each of the
 * five providers, passes them to the constructor, then runs the members injector to fill the
 * injected fields. create is a static entry point that takes the same arguments and returns a new
 * factory.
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

public final class FreeWifiOrderPresenter_Factory implements Factory<FreeWifiOrderPresenter> {
  private final MembersInjector<FreeWifiOrderPresenter> membersInjector;

  private final Provider<TIASpiceManager> spiceManagerProvider;

  private final Provider<TIAService> serviceProvider;

  private final Provider<TIAFileService> fileServiceProvider;

  private final Provider<TIAOptions> optionsProvider;

  private final Provider<TIADao> daoProvider;

  public FreeWifiOrderPresenter_Factory(
      MembersInjector<FreeWifiOrderPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // as given.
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
  public FreeWifiOrderPresenter get() {
    // Each call asks every provider again, so each call builds a new presenter, with dependencies
    // scoped as their providers decide.
    FreeWifiOrderPresenter instance = new FreeWifiOrderPresenter(
        spiceManagerProvider.get(),
        serviceProvider.get(),
        fileServiceProvider.get(),
        optionsProvider.get(),
        daoProvider.get());
    // Field injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FreeWifiOrderPresenter> create(
      MembersInjector<FreeWifiOrderPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    return new FreeWifiOrderPresenter_Factory(
        membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
  }
}
