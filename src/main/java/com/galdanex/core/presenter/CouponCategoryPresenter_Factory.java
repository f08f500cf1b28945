/*
 * Creates a CouponCategoryPresenter on each get() call. It pulls one instance from each of five
 * providers, passes them to the presenter constructor in order, and then applies the members
 * injector before returning. The factory holds only the providers and the injector, so each call
 * produces a separate presenter object. The static create method builds the factory from the same
 * six arguments.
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

public final class CouponCategoryPresenter_Factory implements Factory<CouponCategoryPresenter> {
  /**
   * Applied after construction, so any field or method injection happens once the constructor
   * dependencies are set.
   */
  private final MembersInjector<CouponCategoryPresenter> membersInjector;

  /**
   * Asked again on each get(); no value is kept between calls.
   */
  private final Provider<TIASpiceManager> spiceManagerProvider;

  private final Provider<TIAService> serviceProvider;

  private final Provider<TIAFileService> fileServiceProvider;

  private final Provider<TIAOptions> optionsProvider;

  private final Provider<TIADao> daoProvider;

  public CouponCategoryPresenter_Factory(
      MembersInjector<CouponCategoryPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    // The assert checks only run with assertions enabled; without them, a null argument is stored
    // and fails later in get().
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
  public CouponCategoryPresenter get() {
    // The argument order must follow the constructor's parameters: spice manager, service, file
    // service, options, dao.
    CouponCategoryPresenter presenter =
        new CouponCategoryPresenter(
            spiceManagerProvider.get(),
            serviceProvider.get(),
            fileServiceProvider.get(),
            optionsProvider.get(),
            daoProvider.get());
    // Member injection comes last, on the fully constructed presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Equivalent to calling the constructor; exposed as a static method that returns a Factory.
   */
  public static Factory<CouponCategoryPresenter> create(
      MembersInjector<CouponCategoryPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    return new CouponCategoryPresenter_Factory(
        membersInjector,
        spiceManagerProvider,
        serviceProvider,
        fileServiceProvider,
        optionsProvider,
        daoProvider);
  }
}
