/*
 * Produces a ForgotPasswordStep1Presenter for each get() call. It collects one instance from each
 * of five providers, passes them in order to the presenter's constructor, and then runs the
 * members injector on the new object before returning it. Whether the dependencies are shared
 * between presenters depends only on the providers. The static create method gives another way to
 * build the factory from the same six arguments.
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

public final class ForgotPasswordStep1Presenter_Factory implements Factory<ForgotPasswordStep1Presenter> {
  /**
   * Applied after construction, so injected members can rely on the constructor dependencies.
   */
  private final MembersInjector<ForgotPasswordStep1Presenter> membersInjector;

  /**
   * A new get() call is made on each provider every time a presenter is built.
   */
  private final Provider<TIASpiceManager> spiceManagerProvider;

  private final Provider<TIAService> serviceProvider;

  private final Provider<TIAFileService> fileServiceProvider;

  private final Provider<TIAOptions> optionsProvider;

  private final Provider<TIADao> daoProvider;

  public ForgotPasswordStep1Presenter_Factory(
      MembersInjector<ForgotPasswordStep1Presenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    // These are assert statements, active only when assertions are enabled; a null argument
    // otherwise fails later, when get() runs.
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
  public ForgotPasswordStep1Presenter get() {
    // The argument order must follow the constructor: spice manager, service, file service,
    // options, dao.
    ForgotPasswordStep1Presenter presenter =
        new ForgotPasswordStep1Presenter(
            spiceManagerProvider.get(),
            serviceProvider.get(),
            fileServiceProvider.get(),
            optionsProvider.get(),
            daoProvider.get());
    // Member injection runs only after the constructor has returned.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Equivalent to the constructor, returning the factory typed as Factory.
   */
  public static Factory<ForgotPasswordStep1Presenter> create(
      MembersInjector<ForgotPasswordStep1Presenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    return new ForgotPasswordStep1Presenter_Factory(
        membersInjector,
        spiceManagerProvider,
        serviceProvider,
        fileServiceProvider,
        optionsProvider,
        daoProvider);
  }
}
