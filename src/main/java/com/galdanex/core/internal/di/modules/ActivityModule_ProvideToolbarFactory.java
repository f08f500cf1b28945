/*
 * Adapts ActivityModule.provideToolbar to Dagger's Factory interface. The module returns the
 * Toolbar given to its constructor, so each get yields that same toolbar.
 */
package com.galdanex.core.internal.di.modules;

import android.support.v7.widget.Toolbar;

import dagger.internal.Factory;

public final class ActivityModule_ProvideToolbarFactory implements Factory<Toolbar> {
  private final ActivityModule module;

  public ActivityModule_ProvideToolbarFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Toolbar get() {
    // A null toolbar handed to ActivityModule surfaces here as a NullPointerException on the first
    // get.
    Toolbar provided = module.provideToolbar();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Toolbar> create(ActivityModule module) {
    return new ActivityModule_ProvideToolbarFactory(module);
  }
}
