/*
 * Fills AppMainFragment's injected fields from four providers. The BaseFragment injector runs
 * first, then the presenter, toolbar and title view are assigned from their providers. The static
 * create method and the constructor both take the same four providers.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.AppMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMainFragment_MembersInjector implements MembersInjector<AppMainFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AppMainPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public AppMainFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppMainPresenter> appMainPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    // The asserts only check their arguments when the JVM runs with assertions enabled; otherwise
    // a null provider is kept and fails later on get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appMainPresenterProvider != null;
    this.presenterProvider = appMainPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(AppMainFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so reuse of the presenter across injections depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<AppMainFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppMainPresenter> appMainPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    return new AppMainFragment_MembersInjector(
        supertypeInjector, appMainPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
