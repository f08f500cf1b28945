/*
 * A Dagger members injector for WifiWatchdogService. It first runs the Service supertype injector,
 * then assigns tiaDao and tiaService from their providers on each injectMembers call. Whether
 * those values are fresh or shared depends on each Provider's get. create is a static shortcut for
 * the constructor, taking the same three dependencies.
 */
package com.galdanex.core.receiver;

import android.app.Service;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiWatchdogService_MembersInjector implements MembersInjector<WifiWatchdogService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<TIADao> tiaDaoProvider;
  private final Provider<TIAService> tiaServiceProvider;

  public WifiWatchdogService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<TIADao> tiaDaoProvider,
      Provider<TIAService> tiaServiceProvider) {
    // These asserts only check for null when JVM assertions are enabled. Otherwise a null provider
    // shows up as a NullPointerException when injectMembers first uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tiaDaoProvider != null;
    this.tiaDaoProvider = tiaDaoProvider;
    assert tiaServiceProvider != null;
    this.tiaServiceProvider = tiaServiceProvider;
  }

  @Override
  public void injectMembers(WifiWatchdogService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's two fields. WifiWatchdogService.onCreate
    // calls the component's inject, so the DAO is set before onStartCommand reads it.
    supertypeInjector.injectMembers(instance);
    instance.tiaDao = tiaDaoProvider.get();
    instance.tiaService = tiaServiceProvider.get();
  }

  public static MembersInjector<WifiWatchdogService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<TIADao> tiaDaoProvider,
      Provider<TIAService> tiaServiceProvider) {
    return new WifiWatchdogService_MembersInjector(supertypeInjector, tiaDaoProvider, tiaServiceProvider);
  }
}
