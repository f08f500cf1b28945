/*
 * Adapts ApplicationModule.provideApplication to Dagger's Factory interface, returning the
 * application the module was constructed with. The component wraps it in ScopedProvider and feeds
 * it to the options and DAO factories.
 */
package com.galdanex.core.internal.di.modules;

import com.TIAApplication;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<TIAApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TIAApplication get() {
    // Null, for example a module built with a null application, is rejected here, so every
    // dependent factory receives a non-null application.
    TIAApplication provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TIAApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
