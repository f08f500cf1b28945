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
 * Dagger Factory for CalWeekPresenter: every get() call returns a new presenter with the five
 * providers' values, then runs member injection on it.
 */
public final class CalWeekPresenter_Factory implements Factory<CalWeekPresenter> {
  private final MembersInjector<CalWeekPresenter> membersInjector;

  private final Provider<TIASpiceManager> spiceManagerProvider;

  private final Provider<TIAService> serviceProvider;

  private final Provider<TIAFileService> fileServiceProvider;

  private final Provider<TIAOptions> optionsProvider;

  private final Provider<TIADao> daoProvider;

  public CalWeekPresenter_Factory(
      MembersInjector<CalWeekPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider is
    // stored and fails only when get() uses it.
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
  public CalWeekPresenter get() {
    // Each provider is called once per get(), in the constructor's parameter order.
    CalWeekPresenter presenter =
        new CalWeekPresenter(
            spiceManagerProvider.get(),
            serviceProvider.get(),
            fileServiceProvider.get(),
            optionsProvider.get(),
            daoProvider.get());
    // Member injection follows construction, so member-injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CalWeekPresenter> create(
      MembersInjector<CalWeekPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {
    return new CalWeekPresenter_Factory(
        membersInjector,
        spiceManagerProvider,
        serviceProvider,
        fileServiceProvider,
        optionsProvider,
        daoProvider);
  }
}
