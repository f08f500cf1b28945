/*
 * Fills the three injected fields of a CalEventEditFragment from Dagger providers. It runs the
 * BaseFragment injector first, so inherited fields are set before the fragment's own. Each
 * injectMembers call asks every provider for a value again, so the providers' scoping decides
 * whether instances are shared.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.CalEventEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalEventEditFragment_MembersInjector implements MembersInjector<CalEventEditFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<CalEventEditPresenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public CalEventEditFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<CalEventEditPresenter> eventEditPresenterProvider, Provider<Toolbar> mToolbarProvider, Provider<TextView> mTitleViewProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.baseInjector = supertypeInjector;  
    assert eventEditPresenterProvider != null;
    this.presenterProvider = eventEditPresenterProvider;  
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;  
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;  
  }

  @Override
  public void injectMembers(CalEventEditFragment instance) {  
    // A null instance is rejected before any injector or provider is used.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();  
    instance.toolbar = toolbarProvider.get();  
    instance.titleView = titleViewProvider.get();  
  }

  public static MembersInjector<CalEventEditFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<CalEventEditPresenter> eventEditPresenterProvider, Provider<Toolbar> mToolbarProvider, Provider<TextView> mTitleViewProvider) {  
      return new CalEventEditFragment_MembersInjector(supertypeInjector, eventEditPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
