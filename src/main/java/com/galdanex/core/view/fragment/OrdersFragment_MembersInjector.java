/*
 * Fills an OrdersFragment's injected fields. injectMembers first runs the BaseFragment injector on
 * the same instance, then sets presenter, toolbar and titleView from their providers, calling get
 * on each provider once per injection. create is a static factory that takes the same arguments as
 * the constructor.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.OrdersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<OrdersPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public OrdersFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OrdersPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored as
    // given.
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
  public void injectMembers(OrdersFragment instance) {
    // A null instance is refused with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so BaseFragment's fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<OrdersFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OrdersPresenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {
    return new OrdersFragment_MembersInjector(
        supertypeInjector, presenterProvider, toolbarProvider, titleViewProvider);
  }
}
