/*
 * Adapts ApplicationModule.provideTIAOptions to Dagger's Factory interface, taking the application
 * from another provider on each get.
 */
package com.galdanex.core.internal.di.modules;

import com.TIAApplication;
import com.galdanex.core.data.TIAOptions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideTIAOptionsFactory implements Factory<TIAOptions> {
  private final ApplicationModule module;
  private final Provider<TIAApplication> applicationProvider;

  /**
   * The asserts only run with assertions enabled; otherwise a null module or provider is stored
   * and fails on the first get.
   */
  public ApplicationModule_ProvideTIAOptionsFactory(ApplicationModule module, Provider<TIAApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TIAOptions get() {
    // The module builds a new TIAOptions on every call, so two gets here would give two separate
    // objects. The component's ScopedProvider keeps the first one, which lets screens pass the
    // selected date and screen width to each other through a single instance.
    TIAOptions provided = module.provideTIAOptions(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TIAOptions> create(ApplicationModule module, Provider<TIAApplication> applicationProvider) {
    return new ApplicationModule_ProvideTIAOptionsFactory(module, applicationProvider);
  }
}
