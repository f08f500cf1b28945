/*
 * Builds the per-activity dependency graph with Dagger: it creates a provider for each presenter
 * and a members injector for each fragment, and each inject method fills the given fragment's
 * fields. Values come from two sources. An ActivityModule supplies the spice manager, toolbar and
 * title view, each cached once per component. An ApplicationComponent supplies the service, file
 * service, options and DAO, fetched from it on each request. Every presenter factory is wired to
 * the same five providers, and most fragment injectors pair a presenter provider with the shared
 * toolbar and title view.
 */
package com.galdanex.core.internal.di.components;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.internal.di.modules.ActivityModule;
import com.galdanex.core.internal.di.modules.ActivityModule_ProvideSpiceManagerFactory;
import com.galdanex.core.internal.di.modules.ActivityModule_ProvideTitleViewFactory;
import com.galdanex.core.internal.di.modules.ActivityModule_ProvideToolbarFactory;
import com.galdanex.core.presenter.AppInfoPresenter;
import com.galdanex.core.presenter.AppInfoPresenter_Factory;
import com.galdanex.core.presenter.AppMainPresenter;
import com.galdanex.core.presenter.AppMainPresenter_Factory;
import com.galdanex.core.presenter.CalDayDialogPresenter;
import com.galdanex.core.presenter.CalDayDialogPresenter_Factory;
import com.galdanex.core.presenter.CalDayPresenter;
import com.galdanex.core.presenter.CalDayPresenter_Factory;
import com.galdanex.core.presenter.CalEventEditPresenter;
import com.galdanex.core.presenter.CalEventEditPresenter_Factory;
import com.galdanex.core.presenter.CalMainPresenter;
import com.galdanex.core.presenter.CalMainPresenter_Factory;
import com.galdanex.core.presenter.CalMonthPresenter;
import com.galdanex.core.presenter.CalMonthPresenter_Factory;
import com.galdanex.core.presenter.CalWeekPresenter;
import com.galdanex.core.presenter.CalWeekPresenter_Factory;
import com.galdanex.core.presenter.CouponCategoryPresenter;
import com.galdanex.core.presenter.CouponCategoryPresenter_Factory;
import com.galdanex.core.presenter.CouponListPresenter;
import com.galdanex.core.presenter.CouponListPresenter_Factory;
import com.galdanex.core.presenter.CouponPresenter;
import com.galdanex.core.presenter.CouponPresenter_Factory;
import com.galdanex.core.presenter.ForgotPasswordStep1Presenter;
import com.galdanex.core.presenter.ForgotPasswordStep1Presenter_Factory;
import com.galdanex.core.presenter.ForgotPasswordStep2Presenter;
import com.galdanex.core.presenter.ForgotPasswordStep2Presenter_Factory;
import com.galdanex.core.presenter.ForgotPasswordStep3Presenter;
import com.galdanex.core.presenter.ForgotPasswordStep3Presenter_Factory;
import com.galdanex.core.presenter.FreeWifiOrderPresenter;
import com.galdanex.core.presenter.FreeWifiOrderPresenter_Factory;
import com.galdanex.core.presenter.LoginPresenter;
import com.galdanex.core.presenter.LoginPresenter_Factory;
import com.galdanex.core.presenter.MorePresenter;
import com.galdanex.core.presenter.MorePresenter_Factory;
import com.galdanex.core.presenter.OrdersPresenter;
import com.galdanex.core.presenter.OrdersPresenter_Factory;
import com.galdanex.core.presenter.PurchaseOrderPresenter;
import com.galdanex.core.presenter.PurchaseOrderPresenter_Factory;
import com.galdanex.core.presenter.SignupPresenter;
import com.galdanex.core.presenter.SignupPresenter_Factory;
import com.galdanex.core.presenter.SignupVerificationPresenter;
import com.galdanex.core.presenter.SignupVerificationPresenter_Factory;
import com.galdanex.core.presenter.SplashPresenter;
import com.galdanex.core.presenter.SplashPresenter_Factory;
import com.galdanex.core.presenter.WifiHistoryPresenter;
import com.galdanex.core.presenter.WifiHistoryPresenter_Factory;
import com.galdanex.core.presenter.WifiLogsPresenter;
import com.galdanex.core.presenter.WifiLogsPresenter_Factory;
import com.galdanex.core.presenter.WifiPresenter;
import com.galdanex.core.presenter.WifiPresenter_Factory;
import com.galdanex.core.view.fragment.AppInfoFragment;
import com.galdanex.core.view.fragment.AppInfoFragment_MembersInjector;
import com.galdanex.core.view.fragment.AppMainFragment;
import com.galdanex.core.view.fragment.AppMainFragment_MembersInjector;
import com.galdanex.core.view.fragment.BaseFragment;
import com.galdanex.core.view.fragment.CalDayDialogFragment;
import com.galdanex.core.view.fragment.CalDayDialogFragment_MembersInjector;
import com.galdanex.core.view.fragment.CalDayFragment;
import com.galdanex.core.view.fragment.CalDayFragment_MembersInjector;
import com.galdanex.core.view.fragment.CalEventEditFragment;
import com.galdanex.core.view.fragment.CalEventEditFragment_MembersInjector;
import com.galdanex.core.view.fragment.CalMainFragment;
import com.galdanex.core.view.fragment.CalMainFragment_MembersInjector;
import com.galdanex.core.view.fragment.CalMonthFragment;
import com.galdanex.core.view.fragment.CalMonthFragment_MembersInjector;
import com.galdanex.core.view.fragment.CalWeekFragment;
import com.galdanex.core.view.fragment.CalWeekFragment_MembersInjector;
import com.galdanex.core.view.fragment.CouponCategoryFragment;
import com.galdanex.core.view.fragment.CouponCategoryFragment_MembersInjector;
import com.galdanex.core.view.fragment.CouponFragment;
import com.galdanex.core.view.fragment.CouponFragment_MembersInjector;
import com.galdanex.core.view.fragment.CouponListFragment;
import com.galdanex.core.view.fragment.CouponListFragment_MembersInjector;
import com.galdanex.core.view.fragment.ForgotPasswordStep1Fragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep1Fragment_MembersInjector;
import com.galdanex.core.view.fragment.ForgotPasswordStep2Fragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep2Fragment_MembersInjector;
import com.galdanex.core.view.fragment.ForgotPasswordStep3Fragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep3Fragment_MembersInjector;
import com.galdanex.core.view.fragment.FreeWifiOrderFragment;
import com.galdanex.core.view.fragment.FreeWifiOrderFragment_MembersInjector;
import com.galdanex.core.view.fragment.LoginFragment;
import com.galdanex.core.view.fragment.LoginFragment_MembersInjector;
import com.galdanex.core.view.fragment.MoreFragment;
import com.galdanex.core.view.fragment.MoreFragment_MembersInjector;
import com.galdanex.core.view.fragment.OrdersFragment;
import com.galdanex.core.view.fragment.OrdersFragment_MembersInjector;
import com.galdanex.core.view.fragment.PurchaseOrderFragment;
import com.galdanex.core.view.fragment.PurchaseOrderFragment_MembersInjector;
import com.galdanex.core.view.fragment.SignupFragment;
import com.galdanex.core.view.fragment.SignupFragment_MembersInjector;
import com.galdanex.core.view.fragment.SignupVerificationFragment;
import com.galdanex.core.view.fragment.SignupVerificationFragment_MembersInjector;
import com.galdanex.core.view.fragment.SplashFragment;
import com.galdanex.core.view.fragment.SplashFragment_MembersInjector;
import com.galdanex.core.view.fragment.WifiFragment;
import com.galdanex.core.view.fragment.WifiFragment_MembersInjector;
import com.galdanex.core.view.fragment.WifiHistoryFragment;
import com.galdanex.core.view.fragment.WifiHistoryFragment_MembersInjector;
import com.galdanex.core.view.fragment.WifiLogsFragment;
import com.galdanex.core.view.fragment.WifiLogsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * All state is assigned once in initialize, called from the private constructor, and no method
 * changes it afterwards.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in ScopedProvider, so the first request fixes the instance, and every later request on
   * this component receives that same spice manager.
   */
  private Provider<TIASpiceManager> provideSpiceManagerProvider;
  /**
   * These four providers ask the application component again on every get(); nothing is cached at
   * this level, so any sharing depends on the application component.
   */
  private Provider<TIAService> serviceProvider;
  private Provider<TIAFileService> fileServiceProvider;
  private Provider<TIAOptions> optionsProvider;
  private Provider<TIADao> daoProvider;
  /**
   * The toolbar and title view providers are scoped as well, so every fragment injected by one
   * component receives the same Toolbar and TextView instances.
   */
  private Provider<Toolbar> provideToolbarProvider;
  private Provider<TextView> provideTitleViewProvider;
  /**
   * The presenter providers are not wrapped in ScopedProvider, so no presenter instance is cached
   * by this component.
   */
  private Provider<SplashPresenter> splashPresenterProvider;
  /**
   * Each fragment injector is paired with the presenter provider declared just above it and is
   * used only by the matching inject method.
   */
  private MembersInjector<SplashFragment> splashFragmentMembersInjector;
  private Provider<AppMainPresenter> appMainPresenterProvider;
  private MembersInjector<AppMainFragment> appMainFragmentMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private Provider<MorePresenter> morePresenterProvider;
  private MembersInjector<MoreFragment> moreFragmentMembersInjector;
  private Provider<CouponCategoryPresenter> couponCategoryPresenterProvider;
  private MembersInjector<CouponCategoryFragment> couponCategoryFragmentMembersInjector;
  private Provider<CouponListPresenter> couponListPresenterProvider;
  private MembersInjector<CouponListFragment> couponListFragmentMembersInjector;
  private Provider<CouponPresenter> couponPresenterProvider;
  private MembersInjector<CouponFragment> couponFragmentMembersInjector;
  private Provider<CalMainPresenter> calMainPresenterProvider;
  private MembersInjector<CalMainFragment> calMainFragmentMembersInjector;
  private Provider<CalDayPresenter> calDayPresenterProvider;
  private MembersInjector<CalDayFragment> calDayFragmentMembersInjector;
  private Provider<CalWeekPresenter> calWeekPresenterProvider;
  private MembersInjector<CalWeekFragment> calWeekFragmentMembersInjector;
  private Provider<CalMonthPresenter> calMonthPresenterProvider;
  private MembersInjector<CalMonthFragment> calMonthFragmentMembersInjector;
  private Provider<CalEventEditPresenter> calEventEditPresenterProvider;
  private MembersInjector<CalEventEditFragment> calEventEditFragmentMembersInjector;
  private Provider<CalDayDialogPresenter> calDayDialogPresenterProvider;
  private MembersInjector<CalDayDialogFragment> calDayDialogFragmentMembersInjector;
  private Provider<SignupPresenter> signupPresenterProvider;
  private MembersInjector<SignupFragment> signupFragmentMembersInjector;
  private Provider<SignupVerificationPresenter> signupVerificationPresenterProvider;
  private MembersInjector<SignupVerificationFragment> signupVerificationFragmentMembersInjector;
  private Provider<ForgotPasswordStep1Presenter> forgotPasswordStep1PresenterProvider;
  private MembersInjector<ForgotPasswordStep1Fragment> forgotPasswordStep1FragmentMembersInjector;
  private Provider<ForgotPasswordStep2Presenter> forgotPasswordStep2PresenterProvider;
  private MembersInjector<ForgotPasswordStep2Fragment> forgotPasswordStep2FragmentMembersInjector;
  private Provider<ForgotPasswordStep3Presenter> forgotPasswordStep3PresenterProvider;
  private MembersInjector<ForgotPasswordStep3Fragment> forgotPasswordStep3FragmentMembersInjector;
  private Provider<WifiPresenter> wifiPresenterProvider;
  private MembersInjector<WifiFragment> wifiFragmentMembersInjector;
  private Provider<WifiLogsPresenter> wifiLogsPresenterProvider;
  private MembersInjector<WifiLogsFragment> wifiLogsFragmentMembersInjector;
  private Provider<WifiHistoryPresenter> wifiHistoryPresenterProvider;
  private MembersInjector<WifiHistoryFragment> wifiHistoryFragmentMembersInjector;
  private Provider<PurchaseOrderPresenter> purchaseOrderPresenterProvider;
  private MembersInjector<PurchaseOrderFragment> purchaseOrderFragmentMembersInjector;
  private Provider<FreeWifiOrderPresenter> freeWifiOrderPresenterProvider;
  private MembersInjector<FreeWifiOrderFragment> freeWifiOrderFragmentMembersInjector;
  private Provider<OrdersPresenter> ordersPresenterProvider;
  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;
  private Provider<AppInfoPresenter> appInfoPresenterProvider;
  private MembersInjector<AppInfoFragment> appInfoFragmentMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    // The assert runs only when assertions are enabled; build() has already rejected a builder
    // that is missing either input.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to create a component; the returned Builder must be given both an ActivityModule
   * and an ApplicationComponent before build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields as they are at that moment.
   * The module and application providers must therefore be assigned before any presenter factory,
   * and each presenter provider before the fragment injector that takes it; otherwise a factory
   * would be handed a null provider.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first result of the module factory, so the spice manager is a
    // single instance per component.
    this.provideSpiceManagerProvider = ScopedProvider.create(ActivityModule_ProvideSpiceManagerFactory.create(builder.activityModule));
    this.serviceProvider = new Factory<TIAService>() {
      // The application component is copied into the anonymous factory when it is created, so
      // later get() calls do not read the builder again.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public TIAService get() {
        TIAService provided = applicationComponent.service();
        // The application component method is not marked @Nullable, so a null return fails here at
        // once instead of surfacing later inside a presenter.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Same null-checked delegation as serviceProvider, applied to the file service.
    this.fileServiceProvider = new Factory<TIAFileService>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public TIAFileService get() {
        TIAFileService provided = applicationComponent.fileService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Same null-checked delegation, applied to the options object.
    this.optionsProvider = new Factory<TIAOptions>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public TIAOptions get() {
        TIAOptions provided = applicationComponent.options();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Same null-checked delegation, applied to the DAO; like the three above, it asks the
    // application component on every get().
    this.daoProvider = new Factory<TIADao>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public TIADao get() {
        TIADao provided = applicationComponent.dao();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Both are scoped to this component, so all fragments injected through it share one toolbar
    // and one title view.
    this.provideToolbarProvider = ScopedProvider.create(ActivityModule_ProvideToolbarFactory.create(builder.activityModule));
    this.provideTitleViewProvider = ScopedProvider.create(ActivityModule_ProvideTitleViewFactory.create(builder.activityModule));
    // The noOp injector means no supertype members of the presenter are injected. The remaining
    // arguments are the spice manager, service, file service, options and DAO providers, passed in
    // this same order to every presenter factory below.
    this.splashPresenterProvider = SplashPresenter_Factory.create(MembersInjectors.<SplashPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    // The fragment injector takes its presenter from splashPresenterProvider and also receives the
    // shared toolbar and title view; the noOp argument skips injection into BaseFragment's own
    // fields.
    this.splashFragmentMembersInjector = SplashFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), splashPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.appMainPresenterProvider = AppMainPresenter_Factory.create(MembersInjectors.<AppMainPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.appMainFragmentMembersInjector = AppMainFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), appMainPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), loginPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.morePresenterProvider = MorePresenter_Factory.create(MembersInjectors.<MorePresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.moreFragmentMembersInjector = MoreFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), morePresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.couponCategoryPresenterProvider = CouponCategoryPresenter_Factory.create(MembersInjectors.<CouponCategoryPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.couponCategoryFragmentMembersInjector = CouponCategoryFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), couponCategoryPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.couponListPresenterProvider = CouponListPresenter_Factory.create(MembersInjectors.<CouponListPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.couponListFragmentMembersInjector = CouponListFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), couponListPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.couponPresenterProvider = CouponPresenter_Factory.create(MembersInjectors.<CouponPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.couponFragmentMembersInjector = CouponFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), couponPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    // The calendar presenters and fragments below are wired exactly like the splash pair, each
    // with its own presenter factory.
    this.calMainPresenterProvider = CalMainPresenter_Factory.create(MembersInjectors.<CalMainPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.calMainFragmentMembersInjector = CalMainFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), calMainPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.calDayPresenterProvider = CalDayPresenter_Factory.create(MembersInjectors.<CalDayPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.calDayFragmentMembersInjector = CalDayFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), calDayPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.calWeekPresenterProvider = CalWeekPresenter_Factory.create(MembersInjectors.<CalWeekPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.calWeekFragmentMembersInjector = CalWeekFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), calWeekPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.calMonthPresenterProvider = CalMonthPresenter_Factory.create(MembersInjectors.<CalMonthPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.calMonthFragmentMembersInjector = CalMonthFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), calMonthPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.calEventEditPresenterProvider = CalEventEditPresenter_Factory.create(MembersInjectors.<CalEventEditPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.calEventEditFragmentMembersInjector = CalEventEditFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), calEventEditPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.calDayDialogPresenterProvider = CalDayDialogPresenter_Factory.create(MembersInjectors.<CalDayDialogPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    // Unlike the others, the supertype here is DialogFragment, and only the presenter is supplied,
    // with no toolbar or title view.
    this.calDayDialogFragmentMembersInjector = CalDayDialogFragment_MembersInjector.create(MembersInjectors.<DialogFragment>noOp(), calDayDialogPresenterProvider);
    this.signupPresenterProvider = SignupPresenter_Factory.create(MembersInjectors.<SignupPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    // Signup receives the presenter and toolbar but no title view; SignupVerification and
    // PurchaseOrder below are wired the same way.
    this.signupFragmentMembersInjector = SignupFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), signupPresenterProvider, provideToolbarProvider);
    this.signupVerificationPresenterProvider = SignupVerificationPresenter_Factory.create(MembersInjectors.<SignupVerificationPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.signupVerificationFragmentMembersInjector = SignupVerificationFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), signupVerificationPresenterProvider, provideToolbarProvider);
    this.forgotPasswordStep1PresenterProvider = ForgotPasswordStep1Presenter_Factory.create(MembersInjectors.<ForgotPasswordStep1Presenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    // The three password-reset steps each have their own presenter provider but share the
    // component's toolbar and title view.
    this.forgotPasswordStep1FragmentMembersInjector = ForgotPasswordStep1Fragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), forgotPasswordStep1PresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.forgotPasswordStep2PresenterProvider = ForgotPasswordStep2Presenter_Factory.create(MembersInjectors.<ForgotPasswordStep2Presenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.forgotPasswordStep2FragmentMembersInjector = ForgotPasswordStep2Fragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), forgotPasswordStep2PresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.forgotPasswordStep3PresenterProvider = ForgotPasswordStep3Presenter_Factory.create(MembersInjectors.<ForgotPasswordStep3Presenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.forgotPasswordStep3FragmentMembersInjector = ForgotPasswordStep3Fragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), forgotPasswordStep3PresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.wifiPresenterProvider = WifiPresenter_Factory.create(MembersInjectors.<WifiPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.wifiFragmentMembersInjector = WifiFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), wifiPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.wifiLogsPresenterProvider = WifiLogsPresenter_Factory.create(MembersInjectors.<WifiLogsPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.wifiLogsFragmentMembersInjector = WifiLogsFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), wifiLogsPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.wifiHistoryPresenterProvider = WifiHistoryPresenter_Factory.create(MembersInjectors.<WifiHistoryPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.wifiHistoryFragmentMembersInjector = WifiHistoryFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), wifiHistoryPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.purchaseOrderPresenterProvider = PurchaseOrderPresenter_Factory.create(MembersInjectors.<PurchaseOrderPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    // Like the signup fragments, PurchaseOrderFragment gets its presenter and toolbar only.
    this.purchaseOrderFragmentMembersInjector = PurchaseOrderFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), purchaseOrderPresenterProvider, provideToolbarProvider);
    this.freeWifiOrderPresenterProvider = FreeWifiOrderPresenter_Factory.create(MembersInjectors.<FreeWifiOrderPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.freeWifiOrderFragmentMembersInjector = FreeWifiOrderFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), freeWifiOrderPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.ordersPresenterProvider = OrdersPresenter_Factory.create(MembersInjectors.<OrdersPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    this.ordersFragmentMembersInjector = OrdersFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), ordersPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
    this.appInfoPresenterProvider = AppInfoPresenter_Factory.create(MembersInjectors.<AppInfoPresenter>noOp(), provideSpiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    // Last assignment; once initialize returns, every provider and injector field of the component
    // is set.
    this.appInfoFragmentMembersInjector = AppInfoFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), appInfoPresenterProvider, provideToolbarProvider, provideTitleViewProvider);
  }

  @Override
  public TIASpiceManager spiceManager() {
    // Returns the scoped instance, so repeated calls on one component give the same spice manager
    // that the presenter factories receive through this provider.
    return provideSpiceManagerProvider.get();
  }

  @Override
  public void inject(SplashFragment splashFragment) {
    // Delegates to the injector built in initialize. A repeated call on the same fragment asks the
    // presenter provider again, while the toolbar and title view stay the same instances.
    splashFragmentMembersInjector.injectMembers(splashFragment);
  }

  @Override
  public void inject(AppMainFragment appMainFragment) {
    // Fills AppMainFragment with its presenter plus the shared toolbar and title view.
    appMainFragmentMembersInjector.injectMembers(appMainFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    // Same wiring as the splash fragment, with LoginPresenter as the presenter.
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    // MoreFragment receives its presenter, toolbar and title view through the injector assigned in
    // initialize.
    moreFragmentMembersInjector.injectMembers(moreFragment);
  }

  @Override
  public void inject(CouponCategoryFragment couponCategoryFragment) {
    // The three coupon fragments each receive their own presenter type along with the shared
    // toolbar and title view.
    couponCategoryFragmentMembersInjector.injectMembers(couponCategoryFragment);
  }

  @Override
  public void inject(CouponListFragment couponListFragment) {
    couponListFragmentMembersInjector.injectMembers(couponListFragment);
  }

  @Override
  public void inject(CouponFragment couponFragment) {
    couponFragmentMembersInjector.injectMembers(couponFragment);
  }

  @Override
  public void inject(CalMainFragment calMainFragment) {
    // CalMainFragment gets CalMainPresenter plus the shared toolbar and title view.
    calMainFragmentMembersInjector.injectMembers(calMainFragment);
  }

  @Override
  public void inject(CalDayFragment calDayFragment) {
    calDayFragmentMembersInjector.injectMembers(calDayFragment);
  }

  @Override
  public void inject(CalWeekFragment calWeekFragment) {
    calWeekFragmentMembersInjector.injectMembers(calWeekFragment);
  }

  @Override
  public void inject(CalMonthFragment calMonthFragment) {
    // Same pattern for the month view, using calMonthFragmentMembersInjector.
    calMonthFragmentMembersInjector.injectMembers(calMonthFragment);
  }

  @Override
  public void inject(CalEventEditFragment calEventEditFragment) {
    calEventEditFragmentMembersInjector.injectMembers(calEventEditFragment);
  }

  @Override
  public void inject(CalDayDialogFragment calDayDialogFragment) {
    // Injects only the CalDayDialogPresenter; this dialog fragment receives no toolbar or title
    // view.
    calDayDialogFragmentMembersInjector.injectMembers(calDayDialogFragment);
  }

  @Override
  public void inject(SignupFragment signupFragment) {
    // Injects the presenter and toolbar only, with no title view.
    signupFragmentMembersInjector.injectMembers(signupFragment);
  }

  @Override
  public void inject(SignupVerificationFragment signupVerificationFragment) {
    // Like SignupFragment, this injects the presenter and toolbar, with no title view.
    signupVerificationFragmentMembersInjector.injectMembers(signupVerificationFragment);
  }

  @Override
  public void inject(ForgotPasswordStep1Fragment forgotPasswordStep1Fragment) {
    // Each password-reset step injects its own presenter with the shared toolbar and title view.
    forgotPasswordStep1FragmentMembersInjector.injectMembers(forgotPasswordStep1Fragment);
  }

  @Override
  public void inject(ForgotPasswordStep2Fragment forgotPasswordStep2Fragment) {
    forgotPasswordStep2FragmentMembersInjector.injectMembers(forgotPasswordStep2Fragment);
  }

  @Override
  public void inject(ForgotPasswordStep3Fragment forgotPasswordStep3Fragment) {
    forgotPasswordStep3FragmentMembersInjector.injectMembers(forgotPasswordStep3Fragment);
  }

  @Override
  public void inject(WifiFragment wifiFragment) {
    // WifiFragment gets WifiPresenter plus the shared toolbar and title view.
    wifiFragmentMembersInjector.injectMembers(wifiFragment);
  }

  @Override
  public void inject(WifiLogsFragment wifiLogsFragment) {
    // Same wiring for the logs screen, using WifiLogsPresenter.
    wifiLogsFragmentMembersInjector.injectMembers(wifiLogsFragment);
  }

  @Override
  public void inject(WifiHistoryFragment wifiHistoryFragment) {
    // Same wiring for the history screen, using WifiHistoryPresenter.
    wifiHistoryFragmentMembersInjector.injectMembers(wifiHistoryFragment);
  }

  @Override
  public void inject(PurchaseOrderFragment purchaseOrderFragment) {
    // Injects the presenter and toolbar only; PurchaseOrderFragment receives no title view.
    purchaseOrderFragmentMembersInjector.injectMembers(purchaseOrderFragment);
  }

  @Override
  public void inject(FreeWifiOrderFragment freeWifiOrderFragment) {
    // FreeWifiOrderFragment gets the full set of presenter, toolbar and title view.
    freeWifiOrderFragmentMembersInjector.injectMembers(freeWifiOrderFragment);
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    // OrdersFragment gets OrdersPresenter plus the shared toolbar and title view.
    ordersFragmentMembersInjector.injectMembers(ordersFragment);
  }

  @Override
  public void inject(AppInfoFragment appInfoFragment) {
    // The last inject method, wired like the other full fragments, using AppInfoPresenter.
    appInfoFragmentMembersInjector.injectMembers(appInfoFragment);
  }

  /**
   * Collects the two required inputs; each setter rejects null at once, and build() rejects any
   * input that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both fields are checked even though the setters refuse null, because a setter that was never
     * called leaves its field null.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // Each build() call creates a separate component with its own scoped caches, so the spice
      // manager, toolbar and title view are not shared between two components.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null fails here with the parameter name as the message, before build() is reached.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Returns this so the two setters can be chained before build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
