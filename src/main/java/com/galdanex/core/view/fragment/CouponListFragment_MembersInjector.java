/*
 * Fills a CouponListFragment's injected fields: injectMembers first runs the BaseFragment injector
 * on the same instance, then takes a value from each Provider for presenter, toolbar and
 * titleView. The fragment calls inject on its activity component in initialize and reads these
 * fields right after.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.CouponListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListFragment_MembersInjector
    implements MembersInjector<CouponListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CouponListPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public CouponListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CouponListPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {
    // These asserts only check anything when Java assertions are enabled; otherwise a null
    // provider fails later as a NullPointerException inside injectMembers.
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
  public void injectMembers(CouponListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so BaseFragment's fields are set before this type's
    // own.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  /**
   * Static factory taking the same four arguments as the constructor.
   */
  public static MembersInjector<CouponListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CouponListPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {
    return new CouponListFragment_MembersInjector(
        supertypeInjector, presenterProvider, toolbarProvider, titleViewProvider);
  }
}
