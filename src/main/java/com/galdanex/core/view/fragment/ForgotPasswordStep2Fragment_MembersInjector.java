/*
 * Fills the step-two fragment's injected fields. The constructor stores four sources.
 * injectMembers first runs the BaseFragment injector on the instance, then assigns the presenter,
 * toolbar and title view from their providers. create is a static factory taking the same four
 * arguments as the constructor.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.ForgotPasswordStep2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordStep2Fragment_MembersInjector implements MembersInjector<ForgotPasswordStep2Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ForgotPasswordStep2Presenter> presenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public ForgotPasswordStep2Fragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ForgotPasswordStep2Presenter> presenterProvider, Provider<Toolbar> toolbarProvider, Provider<TextView> titleViewProvider) {  
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored as is and surfaces later in injectMembers.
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
  public void injectMembers(ForgotPasswordStep2Fragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own, in the same order as a superclass
    // before its subclass.
    supertypeInjector.injectMembers(instance);
    instance.forgotPasswordPresenter = presenterProvider.get();
    instance.toolbar = toolbarProvider.get();
    instance.titleView = titleViewProvider.get();
  }

  public static MembersInjector<ForgotPasswordStep2Fragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ForgotPasswordStep2Presenter> presenterProvider, Provider<Toolbar> toolbarProvider, Provider<TextView> titleViewProvider) {  
      return new ForgotPasswordStep2Fragment_MembersInjector(supertypeInjector, presenterProvider, toolbarProvider, titleViewProvider);
  }
}
