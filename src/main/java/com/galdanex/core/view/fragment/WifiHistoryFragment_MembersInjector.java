/*
 * Injects a WifiHistoryFragment: the shared BaseFragment injector runs first, then the fragment's
 * presenter, toolbar and title view are each taken from a provider. The injector never changes
 * once built; its providers are kept for its lifetime and asked for fresh values on every
 * injectMembers call. create and the constructor take the same four arguments in the same order.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.WifiHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiHistoryFragment_MembersInjector implements MembersInjector<WifiHistoryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WifiHistoryPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public WifiHistoryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WifiHistoryPresenter> wifiHistoryPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    // The constructor checks are assertions, so without assertions enabled a null provider is
    // accepted here and only fails when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert wifiHistoryPresenterProvider != null;
    this.presenterProvider = wifiHistoryPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(WifiHistoryFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<WifiHistoryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WifiHistoryPresenter> wifiHistoryPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    return new WifiHistoryFragment_MembersInjector(
        supertypeInjector, wifiHistoryPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
