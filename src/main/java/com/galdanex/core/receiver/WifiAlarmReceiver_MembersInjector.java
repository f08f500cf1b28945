/*
 * Assigns the two injected fields of WifiAlarmReceiver from providers. injectMembers rejects a
 * null instance with NullPointerException, runs the BroadcastReceiver supertype injector first,
 * then sets tiaDao and tiaService in that order, calling each provider's get() once per injection.
 */
package com.galdanex.core.receiver;

import android.content.BroadcastReceiver;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiAlarmReceiver_MembersInjector implements MembersInjector<WifiAlarmReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<TIADao> tiaDaoProvider;
  private final Provider<TIAService> tiaServiceProvider;

  public WifiAlarmReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<TIADao> tiaDaoProvider,
      Provider<TIAService> tiaServiceProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tiaDaoProvider != null;
    this.tiaDaoProvider = tiaDaoProvider;
    assert tiaServiceProvider != null;
    this.tiaServiceProvider = tiaServiceProvider;
  }

  @Override
  public void injectMembers(WifiAlarmReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.tiaDao = tiaDaoProvider.get();
    instance.tiaService = tiaServiceProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<WifiAlarmReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<TIADao> tiaDaoProvider,
      Provider<TIAService> tiaServiceProvider) {
    return new WifiAlarmReceiver_MembersInjector(
        supertypeInjector, tiaDaoProvider, tiaServiceProvider);
  }
}
