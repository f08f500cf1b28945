/*
 * Adapts ActivityModule.provideSpiceManager to Dagger's Factory interface. ActivityModule returns
 * the manager given to its constructor, so every get yields that same object without this class
 * caching anything.
 */
package com.galdanex.core.internal.di.modules;

import com.galdanex.core.data.TIASpiceManager;

import dagger.internal.Factory;

public final class ActivityModule_ProvideSpiceManagerFactory implements Factory<TIASpiceManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideSpiceManagerFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TIASpiceManager get() {
    // A null from the module becomes a NullPointerException, because the binding is not marked
    // @Nullable and the message says injection must not receive null.
    TIASpiceManager provided = module.provideSpiceManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TIASpiceManager> create(ActivityModule module) {
    return new ActivityModule_ProvideSpiceManagerFactory(module);
  }
}
