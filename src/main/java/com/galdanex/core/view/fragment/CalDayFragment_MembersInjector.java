/*
 * Fills CalDayFragment's injected fields. injectMembers first lets the BaseFragment injector fill
 * the inherited members, then takes the presenter, toolbar and title view from their providers.
 * create is a static factory that passes its four arguments straight to the constructor.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.CalDayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalDayFragment_MembersInjector implements MembersInjector<CalDayFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CalDayPresenter> dayPresenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public CalDayFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<CalDayPresenter> dayPresenterProvider, Provider<Toolbar> mToolbarProvider, Provider<TextView> mTitleViewProvider) {  
    // These non-null checks run only when Java assertions are enabled; otherwise a null provider
    // fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dayPresenterProvider != null;
    this.dayPresenterProvider = dayPresenterProvider;
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(CalDayFragment instance) {  
    // A null instance fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the fragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.presenter = dayPresenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<CalDayFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<CalDayPresenter> dayPresenterProvider, Provider<Toolbar> mToolbarProvider, Provider<TextView> mTitleViewProvider) {  
      return new CalDayFragment_MembersInjector(supertypeInjector, dayPresenterProvider, mToolbarProvider, mTitleViewProvider);
  }
}
