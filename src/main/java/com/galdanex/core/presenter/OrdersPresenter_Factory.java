/*
 * Creates a new OrdersPresenter every time get() runs. It feeds the constructor one value from
 * each provider, in the order spice manager, service, file service, options, DAO, then hands the
 * instance to the members injector. Because that constructor registers on the default EventBus,
 * each get() also adds one more registered subscriber.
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

public final class OrdersPresenter_Factory implements Factory<OrdersPresenter> {
  private final MembersInjector<OrdersPresenter> membersInjector;
  private final Provider<TIASpiceManager> spiceManagerProvider;
  private final Provider<TIAService> serviceProvider;
  private final Provider<TIAFileService> fileServiceProvider;
  private final Provider<TIAOptions> optionsProvider;
  private final Provider<TIADao> daoProvider;
  
  public OrdersPresenter_Factory(
      MembersInjector<OrdersPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {  
    // Enforced only when the JVM runs with assertions on. Otherwise a null provider is kept and
    // the error shows up on the first get().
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
  public OrdersPresenter get() {
    OrdersPresenter presenter = new OrdersPresenter(
        spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
    // Member injection follows construction, so the bus registration made in the constructor
    // happens before any injected members are set.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static convenience that forwards its six arguments to the constructor unchanged.
   */
  public static Factory<OrdersPresenter> create(
      MembersInjector<OrdersPresenter> membersInjector,
      Provider<TIASpiceManager> spiceManagerProvider,
      Provider<TIAService> serviceProvider,
      Provider<TIAFileService> fileServiceProvider,
      Provider<TIAOptions> optionsProvider,
      Provider<TIADao> daoProvider) {  
    return new OrdersPresenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
  }
}
