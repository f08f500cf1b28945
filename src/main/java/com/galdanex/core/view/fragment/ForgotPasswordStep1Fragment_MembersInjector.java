/*
 * Sets the presenter, toolbar and titleView fields of a ForgotPasswordStep1Fragment from three
 * Providers after running the BaseFragment injector on the same instance. The fragment reads these
 * fields in initialize right after injecting itself, so all three must be set by then.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.ForgotPasswordStep1Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordStep1Fragment_MembersInjector
    implements MembersInjector<ForgotPasswordStep1Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ForgotPasswordStep1Presenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public ForgotPasswordStep1Fragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ForgotPasswordStep1Presenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {
    // These asserts run only with Java assertions enabled; with them off, a null argument is
    // stored and fails as a NullPointerException on the first injectMembers call.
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
  public void injectMembers(ForgotPasswordStep1Fragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members go first, so the subclass fields below are assigned after BaseFragment's.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  /**
   * Factory that wraps the constructor, keeping the same argument order.
   */
  public static MembersInjector<ForgotPasswordStep1Fragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ForgotPasswordStep1Presenter> presenterProvider,
      Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {
    return new ForgotPasswordStep1Fragment_MembersInjector(
        supertypeInjector, presenterProvider, toolbarProvider, titleViewProvider);
  }
}
