/*
 * Dagger members injector for CouponFragment. injectMembers first runs the BaseFragment injector,
 * then assigns the presenter, toolbar and title view fields from their providers. CouponFragment
 * reaches it through the activity component's inject call in setUpViews, and create is a static
 * shortcut for the constructor.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.CouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponFragment_MembersInjector implements MembersInjector<CouponFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CouponPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public CouponFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CouponPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert titleViewProvider != null;
    this.titleViewProvider = titleViewProvider;
  }

  @Override
  public void injectMembers(CouponFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so BaseFragment's injected state is in place before this
    // class's own fields.
    supertypeInjector.injectMembers(instance);
    // The fields are package-private, so this class, in the same package, can write them directly;
    // each injection asks the providers again.
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<CouponFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CouponPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {
    return new CouponFragment_MembersInjector(
        supertypeInjector, presenterProvider, toolbarProvider, titleViewProvider);
  }
}
