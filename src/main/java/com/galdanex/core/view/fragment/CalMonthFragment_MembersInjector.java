/*
 * Fills a CalMonthFragment's injected fields for Dagger. injectMembers first runs the BaseFragment
 * injector, then assigns presenter, toolbar and titleView from their providers. The providers are
 * stored once, either by the constructor or through the static create factory. Each injection
 * calls get on every provider again, so what a field receives depends on how that provider is
 * scoped.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.CalMonthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalMonthFragment_MembersInjector implements MembersInjector<CalMonthFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CalMonthPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  
  public CalMonthFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<CalMonthPresenter> presenterProvider,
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
  public void injectMembers(CalMonthFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so BaseFragment's members are in place before the
    // subclass fields are set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<CalMonthFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<CalMonthPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {  
      return new CalMonthFragment_MembersInjector(supertypeInjector, presenterProvider, toolbarProvider, titleViewProvider);
  }
}
