/*
 * Sets the injectable fields of a WifiFragment. injectMembers hands the instance to the
 * BaseFragment injector first, then assigns presenter, toolbar and titleView, calling each
 * provider's get once per call. The four dependencies are fixed when the injector is built, either
 * directly or through the static create factory, which passes its arguments straight to the
 * constructor.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.WifiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiFragment_MembersInjector implements MembersInjector<WifiFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WifiPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public WifiFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WifiPresenter> wifiPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    // Null arguments are caught here only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert wifiPresenterProvider != null;
    this.presenterProvider = wifiPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(WifiFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first, so BaseFragment's fields are already set when the subclass
    // fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<WifiFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WifiPresenter> wifiPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    return new WifiFragment_MembersInjector(
        supertypeInjector, wifiPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
