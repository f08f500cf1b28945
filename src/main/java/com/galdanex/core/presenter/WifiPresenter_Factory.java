/*
 * Builds a new WifiPresenter on each get() call. It passes one value from each of five providers
 * to the constructor, then hands the finished object to the members injector. The providers and
 * injector are set once, in the constructor or through create, and are only read after that.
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
 * Dagger factory that builds a WifiPresenter from the five providers and then runs member
 * injection on it.
 */
public final class WifiPresenter_Factory implements Factory<WifiPresenter> {
  private final MembersInjector<WifiPresenter> membersInjector;
  private final Provider<TIASpiceManager> spiceManagerProvider;
  private final Provider<TIAService> serviceProvider;
  private final Provider<TIAFileService> fileServiceProvider;
  private final Provider<TIAOptions> optionsProvider;
  private final Provider<TIADao> daoProvider;

  public WifiPresenter_Factory(
      MembersInjector<WifiPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // quietly and causes a NullPointerException on the first get().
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
  public WifiPresenter get() {
    // Every call asks each provider again. Whether two presenters share a dependency depends on
    // how that provider is scoped, not on this factory.
    WifiPresenter instance = new WifiPresenter(spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
    // Member injection comes after construction, so anything it injects is still unset while the
    // WifiPresenter constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Does the same as the constructor but returns the Factory interface type.
   */
  public static Factory<WifiPresenter> create(
      MembersInjector<WifiPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {  
    return new WifiPresenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
  }
}
