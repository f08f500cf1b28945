/*
 * Builds WifiHistoryPresenter instances for dependency injection. Each get call asks the five
 * providers for one value apiece, constructs a new presenter with them in parameter order, and
 * then runs the members injector on it, so callers receive a separate presenter every time rather
 * than a shared one.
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

public final class WifiHistoryPresenter_Factory implements Factory<WifiHistoryPresenter> {
  /**
   * Used on each new instance after its constructor returns, to fill injected fields and methods.
   */
  private final MembersInjector<WifiHistoryPresenter> membersInjector;
  private final Provider<TIASpiceManager> spiceManagerProvider;
  private final Provider<TIAService> serviceProvider;
  private final Provider<TIAFileService> fileServiceProvider;
  private final Provider<TIAOptions> optionsProvider;
  private final Provider<TIADao> daoProvider;

  public WifiHistoryPresenter_Factory(
      MembersInjector<WifiHistoryPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {  
    // Java asserts only run when assertions are enabled; otherwise a null argument is stored here
    // and the failure appears at the first get.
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
  public WifiHistoryPresenter get() {
    // Providers are asked in the constructor's parameter order, once per get.
    WifiHistoryPresenter instance = new WifiHistoryPresenter(spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
    // Member injection comes after construction, so the constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point with the same arguments as the constructor, returning the Factory interface
   * type.
   */
  public static Factory<WifiHistoryPresenter> create(
      MembersInjector<WifiHistoryPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {  
    return new WifiHistoryPresenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
  }
}
