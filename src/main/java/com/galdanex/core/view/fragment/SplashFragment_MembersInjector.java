/*
 * Fills the injectable fields of a SplashFragment: the BaseFragment part first through the
 * supertype injector, then the presenter, toolbar and title view from their providers. Providers
 * are stored once at construction and queried again on each injectMembers call, so each injection
 * gets whatever the provider hands out at that moment. create is a static factory that builds the
 * same object as the constructor.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SplashPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public SplashFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SplashPresenter> splashPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert splashPresenterProvider != null;
    this.presenterProvider = splashPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A null fragment is rejected before the supertype injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<SplashFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SplashPresenter> splashPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    return new SplashFragment_MembersInjector(
        supertypeInjector, splashPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
