/*
 * Sets the tiaDao and tiaService fields of EventAlarmService from providers. injectMembers rejects
 * a null instance with NullPointerException, runs the IntentService supertype injector first, and
 * then assigns tiaDao and tiaService in that order. EventAlarmService_Factory.get calls it on each
 * service it builds.
 */
package com.galdanex.core.receiver;

import android.app.IntentService;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventAlarmService_MembersInjector implements MembersInjector<EventAlarmService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<TIADao> tiaDaoProvider;
  private final Provider<TIAService> tiaServiceProvider;

  public EventAlarmService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<TIADao> tiaDaoProvider,
      Provider<TIAService> tiaServiceProvider) {
    // Checked only when assertions are enabled; with assertions off, a null provider surfaces
    // later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tiaDaoProvider != null;
    this.tiaDaoProvider = tiaDaoProvider;
    assert tiaServiceProvider != null;
    this.tiaServiceProvider = tiaServiceProvider;
  }

  @Override
  public void injectMembers(EventAlarmService instance) {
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
  public static MembersInjector<EventAlarmService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<TIADao> tiaDaoProvider,
      Provider<TIAService> tiaServiceProvider) {
    return new EventAlarmService_MembersInjector(
        supertypeInjector, tiaDaoProvider, tiaServiceProvider);
  }
}
