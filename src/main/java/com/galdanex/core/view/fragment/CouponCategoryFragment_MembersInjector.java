/*
 * Injects the fields of a CouponCategoryFragment. The injector for BaseFragment runs first, then
 * one presenter, toolbar and title view are taken from their providers and stored on the instance.
 * The constructor keeps the four collaborators, and create is a static factory that passes them
 * straight through. A null instance is rejected with a NullPointerException before anything is
 * set.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.CouponCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCategoryFragment_MembersInjector implements MembersInjector<CouponCategoryFragment> {
  private final MembersInjector<BaseFragment> baseFragmentInjector;
  private final Provider<CouponCategoryPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public CouponCategoryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, 
      Provider<CouponCategoryPresenter> couponCategoryPresenterProvider, 
      Provider<Toolbar> mToolbarProvider, 
      Provider<TextView> mTitleViewProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.baseFragmentInjector = supertypeInjector;
    assert couponCategoryPresenterProvider != null;
    this.presenterProvider = couponCategoryPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(CouponCategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so fields declared in BaseFragment are set before this
    // class's own fields.
    baseFragmentInjector.injectMembers(instance);
    // Each injection calls get on the providers again, so whether the fragment receives a new or a
    // shared object depends on how each provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<CouponCategoryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, 
      Provider<CouponCategoryPresenter> couponCategoryPresenterProvider, 
      Provider<Toolbar> mToolbarProvider, 
      Provider<TextView> mTitleViewProvider) {  return new CouponCategoryFragment_MembersInjector(
        supertypeInjector, couponCategoryPresenterProvider, mToolbarProvider, mTitleViewProvider); }

}
