/*
 * Builds a new CalMonthPresenter on every get() call. It takes one instance from each of five
 * providers, passes them to the presenter's constructor, and then runs the members injector on the
 * finished object before returning it. Whether those dependencies are shared or fresh depends on
 * the providers, not on this factory. create is a static shortcut that wraps the same six
 * arguments.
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

public final class CalMonthPresenter_Factory implements Factory<CalMonthPresenter> {
  /**
   * Used only after construction, so any member injection on the presenter sees the
   * constructor-supplied dependencies already in place.
   */
  private final MembersInjector<CalMonthPresenter> membersInjector;

  /**
   * Each provider is queried again on every get(); the factory caches no instance itself.
   */
  private final Provider<TIASpiceManager> spiceManagerProvider;

  private final Provider<TIAService> serviceProvider;

  private final Provider<TIAFileService> fileServiceProvider;

  private final Provider<TIAOptions> optionsProvider;

  private final Provider<TIADao> daoProvider;

  public CalMonthPresenter_Factory(
      MembersInjector<CalMonthPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    // These are Java assert statements, so they only run when assertions are enabled; otherwise a
    // null argument is stored and fails later inside get().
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
  public CalMonthPresenter get() {
    // The argument order must match the presenter constructor: spice manager, service, file
    // service, options, dao.
    CalMonthPresenter presenter =
        new CalMonthPresenter(
            spiceManagerProvider.get(),
            serviceProvider.get(),
            fileServiceProvider.get(),
            optionsProvider.get(),
            daoProvider.get());
    // Runs after the constructor, so the injected members may depend on the five constructor
    // arguments.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Behaves like the constructor but returns the result typed as Factory.
   */
  public static Factory<CalMonthPresenter> create(
      MembersInjector<CalMonthPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    return new CalMonthPresenter_Factory(
        membersInjector,
        spiceManagerProvider,
        serviceProvider,
        fileServiceProvider,
        optionsProvider,
        daoProvider);
  }
}
