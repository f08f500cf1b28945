/*
 * Fills a PurchaseOrderFragment's injected fields. injectMembers rejects a null instance, runs the
 * BaseFragment injector first so inherited fields are set, then assigns presenter and toolbar from
 * their providers. create is a static factory taking the same three collaborators as the
 * constructor.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;

import com.galdanex.core.presenter.PurchaseOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseOrderFragment_MembersInjector implements MembersInjector<PurchaseOrderFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<PurchaseOrderPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;

  public PurchaseOrderFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PurchaseOrderPresenter> purchaseOrderPresenterProvider,
      Provider<Toolbar> mToolbarProvider) {
    // The asserts only check when assertions are enabled at runtime; otherwise a null provider is
    // stored and throws later when get() is called on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert purchaseOrderPresenterProvider != null;
    this.presenterProvider = purchaseOrderPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
  }

  @Override
  public void injectMembers(PurchaseOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() on the providers, so whether the presenter is shared or new
    // depends on how its provider is bound.
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
  }

  public static MembersInjector<PurchaseOrderFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PurchaseOrderPresenter> purchaseOrderPresenterProvider,
      Provider<Toolbar> mToolbarProvider) {
    return new PurchaseOrderFragment_MembersInjector(
        supertypeInjector, purchaseOrderPresenterProvider, mToolbarProvider);
  }
}
