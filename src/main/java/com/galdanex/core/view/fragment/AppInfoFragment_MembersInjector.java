/*
 * Fills AppInfoFragment's injected fields from providers. injectMembers first lets the
 * BaseFragment injector fill the inherited fields, then sets the presenter, toolbar and title view
 * in that order. Instances are built through create or the constructor with all four providers.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.AppInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppInfoFragment_MembersInjector implements MembersInjector<AppInfoFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AppInfoPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public AppInfoFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppInfoPresenter> appInfoPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored as
    // they are.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appInfoPresenterProvider != null;
    this.presenterProvider = appInfoPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(AppInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether fragments share one presenter depends on how
    // the provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<AppInfoFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppInfoPresenter> appInfoPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    return new AppInfoFragment_MembersInjector(
        supertypeInjector, appInfoPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
