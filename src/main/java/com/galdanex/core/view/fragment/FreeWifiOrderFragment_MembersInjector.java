/*
 * Fills the fragment's @Inject fields. injectMembers first runs the BaseFragment injector, then
 * takes a value from each provider for the presenter, toolbar and title view. create is a static
 * factory taking the same four dependencies as the constructor. A null instance makes
 * injectMembers throw NullPointerException.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.FreeWifiOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeWifiOrderFragment_MembersInjector implements MembersInjector<FreeWifiOrderFragment> {
  private final MembersInjector<BaseFragment> baseFragmentInjector;
  private final Provider<FreeWifiOrderPresenter> presenterProvider;
  private final Provider<Toolbar> mToolbarProvider;
  private final Provider<TextView> mTitleViewProvider;

  public FreeWifiOrderFragment_MembersInjector(MembersInjector<BaseFragment> baseFragmentInjector, Provider<FreeWifiOrderPresenter> presenterProvider, Provider<Toolbar> mToolbarProvider, Provider<TextView> mTitleViewProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later when get is called on it.
    assert baseFragmentInjector != null;
    this.baseFragmentInjector = baseFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mToolbarProvider != null;
    this.mToolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.mTitleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(FreeWifiOrderFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseFragment members are injected first, before this class's own fields.
    baseFragmentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.mToolbar = mToolbarProvider.get();
    instance.mTitleView = mTitleViewProvider.get();
  }

  public static MembersInjector<FreeWifiOrderFragment> create(MembersInjector<BaseFragment> baseFragmentInjector, Provider<FreeWifiOrderPresenter> presenterProvider, Provider<Toolbar> mToolbarProvider, Provider<TextView> mTitleViewProvider) {  
      return new FreeWifiOrderFragment_MembersInjector(baseFragmentInjector, presenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
