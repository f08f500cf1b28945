/*
 * Fills the injected fields of a CalMainFragment from three providers, after first running the
 * injector for BaseFragment's own fields.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.CalMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalMainFragment_MembersInjector implements MembersInjector<CalMainFragment> {
  private final MembersInjector<BaseFragment> superInjector;
  private final Provider<CalMainPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  /**
   * The arguments are checked only by assert, which runs only when assertions are enabled;
   * otherwise a null provider surfaces later as a NullPointerException in injectMembers.
   */
  public CalMainFragment_MembersInjector(MembersInjector<BaseFragment> superInjector,
      Provider<CalMainPresenter> presenterProvider, Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert titleViewProvider != null;
    this.titleViewProvider = titleViewProvider;
  }

  /**
   * Superclass fields are filled first, then presenter, toolbar and titleView each take a new
   * get() from their provider, so whether instances are shared is up to the provider.
   */
  @Override
  public void injectMembers(CalMainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  /**
   * Static factory that passes the same four arguments to the constructor.
   */
  public static MembersInjector<CalMainFragment> create(MembersInjector<BaseFragment> superInjector,
      Provider<CalMainPresenter> presenterProvider, Provider<Toolbar> toolbarProvider,
      Provider<TextView> titleViewProvider) {  
      return new CalMainFragment_MembersInjector(superInjector, presenterProvider, toolbarProvider, titleViewProvider);
  }
}
