/*
 * Builds the app-wide object graph with Dagger. The Builder takes the one ApplicationModule, and
 * build() creates the component, whose initialize wires every provider once. The application comes
 * from the module, and options and DAO are built from the application. The service is built from
 * the options, and the file service from the service. Each provider is wrapped in ScopedProvider,
 * so the first get creates the object and later gets return that same instance. The inject methods
 * and the four accessors all share these instances, so an activity, a service and a receiver
 * injected here use one TIADao and one TIAService.
 */
package com.galdanex.core.internal.di.components;

import android.app.IntentService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.support.v7.app.AppCompatActivity;

import com.TIAApplication;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAFileService_Factory;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIAService_Factory;
import com.galdanex.core.internal.di.modules.ApplicationModule;
import com.galdanex.core.internal.di.modules.ApplicationModule_ProvideApplicationFactory;
import com.galdanex.core.internal.di.modules.ApplicationModule_ProvideTIADaoFactory;
import com.galdanex.core.internal.di.modules.ApplicationModule_ProvideTIAOptionsFactory;
import com.galdanex.core.receiver.EventAlarmReceiver;
import com.galdanex.core.receiver.EventAlarmReceiver_MembersInjector;
import com.galdanex.core.receiver.EventAlarmService;
import com.galdanex.core.receiver.EventAlarmService_MembersInjector;
import com.galdanex.core.receiver.WifiAlarmReceiver;
import com.galdanex.core.receiver.WifiAlarmReceiver_MembersInjector;
import com.galdanex.core.receiver.WifiAlarmService;
import com.galdanex.core.receiver.WifiAlarmService_MembersInjector;
import com.galdanex.core.receiver.WifiWatchdogService;
import com.galdanex.core.receiver.WifiWatchdogService_MembersInjector;
import com.galdanex.core.view.activity.BaseActivity;
import com.galdanex.core.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is set once in initialize. Because of ScopedProvider, no object exists
   * until the first get, and then it is kept for the component's lifetime.
   */
  private Provider<TIAApplication> provideApplicationProvider;
  private Provider<TIAOptions> provideTIAOptionsProvider;
  private Provider<TIAService> tIAServiceProvider;
  private Provider<TIAFileService> tIAFileServiceProvider;
  private Provider<TIADao> provideTIADaoProvider;
  /**
   * Each members injector holds the scoped providers its target type needs. The noOp parent
   * injectors mean nothing is injected for members declared by the Android base classes.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<WifiWatchdogService> wifiWatchdogServiceMembersInjector;
  private MembersInjector<WifiAlarmService> wifiAlarmServiceMembersInjector;
  private MembersInjector<WifiAlarmReceiver> wifiAlarmReceiverMembersInjector;
  private MembersInjector<EventAlarmReceiver> eventAlarmReceiverMembersInjector;
  private MembersInjector<EventAlarmService> eventAlarmServiceMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the module
   * is set. The assert runs only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these lines matters, because each passes providers set on earlier lines: options
   * and DAO need the application, service needs options, and file service needs service. Moving a
   * line up would hand a null provider to a factory; the module factories check that only by
   * assert, and otherwise fail at the first get.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    this.provideTIAOptionsProvider = ScopedProvider.create(ApplicationModule_ProvideTIAOptionsFactory.create(builder.applicationModule, provideApplicationProvider));
    this.tIAServiceProvider = ScopedProvider.create(TIAService_Factory.create(provideTIAOptionsProvider));
    this.tIAFileServiceProvider = ScopedProvider.create(TIAFileService_Factory.create(tIAServiceProvider));
    this.provideTIADaoProvider = ScopedProvider.create(ApplicationModule_ProvideTIADaoFactory.create(builder.applicationModule, provideApplicationProvider));
    // Every injector receives the same scoped provider objects, which is what makes the injected
    // instances shared across activities, services and receivers.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<AppCompatActivity>noOp(), provideTIAOptionsProvider, tIAServiceProvider, tIAFileServiceProvider, provideTIADaoProvider);
    this.wifiWatchdogServiceMembersInjector = WifiWatchdogService_MembersInjector.create(MembersInjectors.<Service>noOp(), provideTIADaoProvider, tIAServiceProvider);
    this.wifiAlarmServiceMembersInjector = WifiAlarmService_MembersInjector.create(MembersInjectors.<IntentService>noOp(), provideTIADaoProvider, tIAServiceProvider);
    this.wifiAlarmReceiverMembersInjector = WifiAlarmReceiver_MembersInjector.create(MembersInjectors.<BroadcastReceiver>noOp(), provideTIADaoProvider, tIAServiceProvider);
    this.eventAlarmReceiverMembersInjector = EventAlarmReceiver_MembersInjector.create(MembersInjectors.<BroadcastReceiver>noOp(), provideTIADaoProvider, tIAServiceProvider);
    this.eventAlarmServiceMembersInjector = EventAlarmService_MembersInjector.create(MembersInjectors.<IntentService>noOp(), provideTIADaoProvider, tIAServiceProvider);
  }

  /**
   * The caller creates the object and passes it in; its injectable fields stay unset until this
   * has been called.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(WifiWatchdogService wifiWatchdogService) {
    wifiWatchdogServiceMembersInjector.injectMembers(wifiWatchdogService);
  }

  @Override
  public void inject(WifiAlarmService wifiAlarmService) {
    wifiAlarmServiceMembersInjector.injectMembers(wifiAlarmService);
  }

  @Override
  public void inject(WifiAlarmReceiver wifiAlarmReceiver) {
    wifiAlarmReceiverMembersInjector.injectMembers(wifiAlarmReceiver);
  }

  @Override
  public void inject(EventAlarmReceiver eventAlarmReceiver) {
    eventAlarmReceiverMembersInjector.injectMembers(eventAlarmReceiver);
  }

  @Override
  public void inject(EventAlarmService eventAlarmService) {
    eventAlarmServiceMembersInjector.injectMembers(eventAlarmService);
  }

  /**
   * The first call to an accessor, or the first injection that needs the object, builds it and
   * what it depends on. For example, service() first builds TIAOptions from the application.
   */
  @Override
  public TIAService service() {
    return tIAServiceProvider.get();
  }

  @Override
  public TIAOptions options() {
    return provideTIAOptionsProvider.get();
  }

  @Override
  public TIADao dao() {
    return provideTIADaoProvider.get();
  }

  @Override
  public TIAFileService fileService() {
    return tIAFileServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Rejecting a missing module here lets initialize pass builder.applicationModule to the module
     * factories without its own null check.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Fails fast on null instead of waiting for build, and returns this so calls chain, as in
     * builder().applicationModule(m).build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
