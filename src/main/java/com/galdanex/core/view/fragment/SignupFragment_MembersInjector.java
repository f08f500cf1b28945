/*
 * Fills a SignupFragment's injected fields. After a null check, injectMembers runs the
 * BaseFragment injector first and then sets signupPresenter and toolbar from their providers;
 * create builds the same injector through a static factory.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;

import com.galdanex.core.presenter.SignupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SignupPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;

  public SignupFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SignupPresenter> signupPresenterProvider,
      Provider<Toolbar> mToolbarProvider) {
    // These asserts check only when assertions are enabled at runtime, so otherwise the
    // constructor does not reject null providers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert signupPresenterProvider != null;
    this.presenterProvider = signupPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first so BaseFragment's own fields are set before the
    // fragment-specific ones.
    supertypeInjector.injectMembers(instance);
    instance.signupPresenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
  }

  public static MembersInjector<SignupFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SignupPresenter> signupPresenterProvider,
      Provider<Toolbar> mToolbarProvider) {
    return new SignupFragment_MembersInjector(
        supertypeInjector, signupPresenterProvider, mToolbarProvider);
  }
}
