/*
 * Builds a LoginPresenter on each get() call. It pulls one value from each of the five providers
 * and passes them to the constructor in this order: spice manager, service, file service, options,
 * DAO. It then runs the members injector on the new object. The factory keeps no reference to what
 * it builds, so every get() returns a new presenter.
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

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<TIASpiceManager> spiceManagerProvider;
  private final Provider<TIAService> serviceProvider;
  private final Provider<TIAFileService> fileServiceProvider;
  private final Provider<TIAOptions> optionsProvider;
  private final Provider<TIADao> daoProvider;
  
  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, at get().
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
  public LoginPresenter get() {
    LoginPresenter presenter = new LoginPresenter(
        spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
    // Member injection runs after construction, so injected fields and methods are filled in only
    // once the constructor has finished.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static shortcut that calls the constructor with the same six arguments.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {  
    return new LoginPresenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
  }
}
