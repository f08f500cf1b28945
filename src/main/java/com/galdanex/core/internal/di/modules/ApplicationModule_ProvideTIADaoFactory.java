/*
 * Adapts ApplicationModule.provideTIADao to Dagger's Factory interface, taking the application
 * from another provider on each get.
 */
package com.galdanex.core.internal.di.modules;

import com.TIAApplication;
import com.galdanex.core.data.TIADao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideTIADaoFactory implements Factory<TIADao> {
  private final ApplicationModule module;
  private final Provider<TIAApplication> applicationProvider;

  /**
   * The asserts only run with assertions enabled; otherwise a null argument is stored and fails on
   * the first get.
   */
  public ApplicationModule_ProvideTIADaoFactory(ApplicationModule module, Provider<TIAApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TIADao get() {
    // The application is resolved first and then passed to the module. provideTIADao constructs a
    // new TIADao on every call, so this factory alone would give a fresh DAO per get; only the
    // ScopedProvider around it in the component makes it one shared instance.
    TIADao provided = module.provideTIADao(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TIADao> create(ApplicationModule module, Provider<TIAApplication> applicationProvider) {
    return new ApplicationModule_ProvideTIADaoFactory(module, applicationProvider);
  }
}
