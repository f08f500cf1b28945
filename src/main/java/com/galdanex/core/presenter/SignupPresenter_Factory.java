/*
 * Builds SignupPresenter instances for Dagger: each get() reads five providers into the
 * constructor and then applies the members injector before returning the presenter.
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
 * The providers line up with SignupPresenter's constructor arguments; the injector covers members
 * the constructor does not set.
 */
public final class SignupPresenter_Factory implements Factory<SignupPresenter> {
  private final MembersInjector<SignupPresenter> membersInjector;
  private final Provider<TIASpiceManager> spiceManagerProvider;
  private final Provider<TIAService> serviceProvider;
  private final Provider<TIAFileService> fileServiceProvider;
  private final Provider<TIAOptions> optionsProvider;
  private final Provider<TIADao> daoProvider;

  public SignupPresenter_Factory(
      MembersInjector<SignupPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    // Null checks that take effect only when assertions are enabled at runtime; with them off, a
    // null argument fails at the first get().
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
  public SignupPresenter get() {
    // No caching: every get() creates a separate presenter and queries each provider once, in
    // argument order.
    SignupPresenter presenter =
        new SignupPresenter(
            spiceManagerProvider.get(),
            serviceProvider.get(),
            fileServiceProvider.get(),
            optionsProvider.get(),
            daoProvider.get());
    // Injection runs after construction and before the presenter is returned to the caller.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Convenience wrapper around the constructor; providers are stored, not called, until get().
   */
  public static Factory<SignupPresenter> create(
      MembersInjector<SignupPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    return new SignupPresenter_Factory(
        membersInjector,
        spiceManagerProvider,
        serviceProvider,
        fileServiceProvider,
        optionsProvider,
        daoProvider);
  }
}
