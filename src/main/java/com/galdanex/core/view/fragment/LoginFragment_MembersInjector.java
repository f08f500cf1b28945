/*
 * Fills LoginFragment's injected fields: injectMembers first runs the BaseFragment injector, then
 * assigns presenter, toolbar and titleView from their providers, calling get() once per field on
 * each injection. create is the static factory for this injector.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public LoginFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null instance fails at once with NullPointerException, before the supertype injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so BaseFragment's injected state is set before
    // LoginFragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.presenter = loginPresenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {
    return new LoginFragment_MembersInjector(
        supertypeInjector, loginPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
