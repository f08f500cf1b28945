/*
 * Fills MoreFragment's injected fields from Dagger providers. injectMembers first runs the
 * BaseFragment injector. It then sets presenter, toolbar and titleView with one get() call each,
 * so every injection asks each provider again. create builds the same object the constructor does.
 */
package com.galdanex.core.view.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.presenter.MorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MorePresenter> morePresenterProvider;
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<TextView> titleViewProvider;

  public MoreFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MorePresenter> morePresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {  
    // These null checks run only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert morePresenterProvider != null;
    this.morePresenterProvider = morePresenterProvider;  
    assert mToolbarProvider != null;
    this.toolbarProvider = mToolbarProvider;  
    assert mTitleViewProvider != null;
    this.titleViewProvider = mTitleViewProvider;
  }

  @Override
  public void injectMembers(MoreFragment instance) {  
    // Rejects null explicitly, so the failure happens here rather than inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);  
    instance.presenter = morePresenterProvider.get();    instance.toolbar = toolbarProvider.get();    instance.titleView = titleViewProvider.get();  
  }

  public static MembersInjector<MoreFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MorePresenter> morePresenterProvider,
      Provider<Toolbar> mToolbarProvider,
      Provider<TextView> mTitleViewProvider) {  
    return new MoreFragment_MembersInjector(
 supertypeInjector, morePresenterProvider, mToolbarProvider, mTitleViewProvider);  
  }
}
