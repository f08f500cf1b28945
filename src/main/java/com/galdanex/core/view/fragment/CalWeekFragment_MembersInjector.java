/*
 * Fills a CalWeekFragment's injected fields for Dagger when initWeekView calls inject on the
 * ActivityComponent. injectMembers first runs the BaseFragment injector, then assigns presenter,
 * toolbar and toolbarTitle, the last from the title-view provider. The providers are stored once,
 * either by the constructor or through the static create factory. Each injection calls get on them
 * again.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.CalWeekPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalWeekFragment_MembersInjector implements MembersInjector<CalWeekFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CalWeekPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  
  public CalWeekFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<CalWeekPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {  
    // These null checks are Java assertions, so they run only when assertions are enabled;
    // otherwise a null provider is stored and only fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert titleViewProvider != null;
    this.titleViewProvider = titleViewProvider;
  }

  @Override
  public void injectMembers(CalWeekFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so BaseFragment's members are in place before
    // presenter, toolbar and toolbarTitle are set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.toolbarTitle = titleViewProvider.get();
  }

  public static MembersInjector<CalWeekFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<CalWeekPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {  
      return new CalWeekFragment_MembersInjector(supertypeInjector, presenterProvider, toolbarProvider, titleViewProvider);
  }
}
