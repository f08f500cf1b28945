/*
 * Creates a CouponListPresenter whenever get() is called. It takes one object from each of five
 * providers, passes them to the presenter constructor, and then runs the members injector on the
 * result before returning it. Apart from its six final references, the factory keeps no state. The
 * static create method is an alternative to the constructor with the same arguments.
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

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  /**
   * Used after the constructor, so member injection never runs on a half-built presenter.
   */
  private final MembersInjector<CouponListPresenter> membersInjector;

  /**
   * Read again on each get(); the factory stores no dependency value.
   */
  private final Provider<TIASpiceManager> spiceManagerProvider;

  private final Provider<TIAService> serviceProvider;

  private final Provider<TIAFileService> fileServiceProvider;

  private final Provider<TIAOptions> optionsProvider;

  private final Provider<TIADao> daoProvider;

  public CouponListPresenter_Factory(
      MembersInjector<CouponListPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    // These asserts only take effect with assertions enabled; otherwise a null argument is stored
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
  public CouponListPresenter get() {
    // The argument order must match the constructor: spice manager, service, file service,
    // options, dao.
    CouponListPresenter presenter =
        new CouponListPresenter(
            spiceManagerProvider.get(),
            serviceProvider.get(),
            fileServiceProvider.get(),
            optionsProvider.get(),
            daoProvider.get());
    // Member injection runs last, on the fully constructed presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as calling the constructor, but the result is typed as Factory.
   */
  public static Factory<CouponListPresenter> create(
      MembersInjector<CouponListPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    return new CouponListPresenter_Factory(
        membersInjector,
        spiceManagerProvider,
        serviceProvider,
        fileServiceProvider,
        optionsProvider,
        daoProvider);
  }
}
