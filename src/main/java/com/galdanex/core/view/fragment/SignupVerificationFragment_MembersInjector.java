/*
 * Fills a SignupVerificationFragment's injected fields. injectMembers throws on a null instance,
 * runs the BaseFragment injector first so inherited fields are set, then assigns the presenter and
 * toolbar from their providers. create is a static factory over the same three arguments.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;

import com.galdanex.core.presenter.SignupVerificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupVerificationFragment_MembersInjector
    implements MembersInjector<SignupVerificationFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SignupVerificationPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;

  public SignupVerificationFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SignupVerificationPresenter> signupVerificationPresenterProvider,
      Provider<Toolbar> mToolbarProvider) {
    // The asserts are active only when assertions are enabled, so null providers are not otherwise
    // rejected here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert signupVerificationPresenterProvider != null;
    this.presenterProvider = signupVerificationPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
  }

  @Override
  public void injectMembers(SignupVerificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() on the providers, so the instances received depend on how those
    // providers are bound.
    instance.signupVerificationPresenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
  }

  public static MembersInjector<SignupVerificationFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SignupVerificationPresenter> signupVerificationPresenterProvider,
      Provider<Toolbar> mToolbarProvider) {
    return new SignupVerificationFragment_MembersInjector(
        supertypeInjector, signupVerificationPresenterProvider, mToolbarProvider);
  }
}
