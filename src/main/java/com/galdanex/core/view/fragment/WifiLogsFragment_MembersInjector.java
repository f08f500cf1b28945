/*
 * Fills WifiLogsFragment's injected fields for Dagger: BaseFragment's members first, through the
 * supertype injector, then presenter, toolbar and titleView, each taken from its own Provider at
 * injection time. create is a static factory for the same constructor.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.WifiLogsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiLogsFragment_MembersInjector implements MembersInjector<WifiLogsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WifiLogsPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public WifiLogsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WifiLogsPresenter> wifiLogsPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only surfaces at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert wifiLogsPresenterProvider != null;
    this.presenterProvider = wifiLogsPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(WifiLogsFragment instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so BaseFragment's fields are in place before the subclass ones.
    supertypeInjector.injectMembers(instance);
    // Each get asks the provider anew; whether it hands back a shared or fresh object depends on
    // how that provider is bound.
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<WifiLogsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WifiLogsPresenter> wifiLogsPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    return new WifiLogsFragment_MembersInjector(
        supertypeInjector, wifiLogsPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
