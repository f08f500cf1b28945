/*
 * Fills the two injected fields of EventAlarmReceiver from providers. injectMembers first runs the
 * BroadcastReceiver supertype injector, then assigns tiaDao and then tiaService, calling each
 * provider's get() once per injection; whether that returns a shared instance depends on the
 * binding's scope. The fields are package-private, which lets this same-package class set them
 * directly.
 */
package com.galdanex.core.receiver;

import android.content.BroadcastReceiver;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventAlarmReceiver_MembersInjector implements MembersInjector<EventAlarmReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<TIADao> tiaDaoProvider;
  private final Provider<TIAService> tiaServiceProvider;

  public EventAlarmReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<TIADao> tiaDaoProvider,
      Provider<TIAService> tiaServiceProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tiaDaoProvider != null;
    this.tiaDaoProvider = tiaDaoProvider;
    assert tiaServiceProvider != null;
    this.tiaServiceProvider = tiaServiceProvider;
  }

  @Override
  public void injectMembers(EventAlarmReceiver instance) {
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
  public static MembersInjector<EventAlarmReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<TIADao> tiaDaoProvider,
      Provider<TIAService> tiaServiceProvider) {
    return new EventAlarmReceiver_MembersInjector(
        supertypeInjector, tiaDaoProvider, tiaServiceProvider);
  }
}
