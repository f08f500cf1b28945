/*
 * Adapts ActivityModule.provideTitleView to Dagger's Factory interface. The module returns the
 * TextView given to its constructor, so each get yields the same view.
 */
package com.galdanex.core.internal.di.modules;

import android.widget.TextView;

import dagger.internal.Factory;

public final class ActivityModule_ProvideTitleViewFactory implements Factory<TextView> {
  private final ActivityModule module;

  public ActivityModule_ProvideTitleViewFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TextView get() {
    // A null title view, for example one passed as null into ActivityModule, fails here rather
    // than being injected.
    TextView provided = module.provideTitleView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TextView> create(ActivityModule module) {
    return new ActivityModule_ProvideTitleViewFactory(module);
  }
}
