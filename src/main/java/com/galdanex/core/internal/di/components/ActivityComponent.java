/*
 * Dagger component that fills the @Inject fields of the app's fragments and hands out a
 * TIASpiceManager. Its bindings come from ActivityModule plus whatever ApplicationComponent
 * exposes through its provision methods. Because of the @PerActivity scope, each built instance
 * keeps its own copy of every @PerActivity binding. Fragments injected by the same instance share
 * those objects, and a newly built instance creates fresh ones. Building it requires an
 * ApplicationComponent instance.
 */
package com.galdanex.core.internal.di.components;

import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.internal.di.PerActivity;
import com.galdanex.core.internal.di.modules.ActivityModule;
import com.galdanex.core.view.fragment.AppInfoFragment;
import com.galdanex.core.view.fragment.AppMainFragment;
import com.galdanex.core.view.fragment.CalDayDialogFragment;
import com.galdanex.core.view.fragment.CalDayFragment;
import com.galdanex.core.view.fragment.CalEventEditFragment;
import com.galdanex.core.view.fragment.CalMainFragment;
import com.galdanex.core.view.fragment.CalMonthFragment;
import com.galdanex.core.view.fragment.CalWeekFragment;
import com.galdanex.core.view.fragment.CouponCategoryFragment;
import com.galdanex.core.view.fragment.CouponFragment;
import com.galdanex.core.view.fragment.CouponListFragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep1Fragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep2Fragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep3Fragment;
import com.galdanex.core.view.fragment.FreeWifiOrderFragment;
import com.galdanex.core.view.fragment.LoginFragment;
import com.galdanex.core.view.fragment.MoreFragment;
import com.galdanex.core.view.fragment.OrdersFragment;
import com.galdanex.core.view.fragment.PurchaseOrderFragment;
import com.galdanex.core.view.fragment.SignupFragment;
import com.galdanex.core.view.fragment.SignupVerificationFragment;
import com.galdanex.core.view.fragment.SplashFragment;
import com.galdanex.core.view.fragment.WifiFragment;
import com.galdanex.core.view.fragment.WifiHistoryFragment;
import com.galdanex.core.view.fragment.WifiLogsFragment;

import dagger.Component;

/**
 * Activity-scoped component that injects the app's fragments.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Provision method, so callers get the TIASpiceManager straight from the component instead of
     * by field injection. Dagger checks at compile time that a binding for it is reachable from
     * ActivityModule or from ApplicationComponent's exposed types.
     */
    TIASpiceManager spiceManager();

    void inject(SplashFragment splashFragment);
    void inject(AppMainFragment appMainFragment);
    void inject(LoginFragment loginFragment);
    void inject(MoreFragment moreFragment);
    void inject(CouponCategoryFragment couponCategoryFragment);
    void inject(CouponListFragment couponListFragment);
    void inject(CouponFragment couponFragment);
    void inject(CalMainFragment calMainFragment);
    void inject(CalDayFragment calDayFragment);
    void inject(CalWeekFragment weekFragment);
    void inject(CalMonthFragment calMonthFragment);
    void inject(CalEventEditFragment calEventEditFragment);
    void inject(CalDayDialogFragment calDayDialogFragment);
    void inject(SignupFragment signupFragment);
    void inject(SignupVerificationFragment signupVerificationFragment);
    void inject(ForgotPasswordStep1Fragment forgotPasswordStep1Fragment);
    void inject(ForgotPasswordStep2Fragment forgotPasswordStep2Fragment);
    void inject(ForgotPasswordStep3Fragment forgotPasswordStep3Fragment);
    void inject(WifiFragment wifiFragment);
    void inject(WifiLogsFragment wifiLogsFragment);
    void inject(WifiHistoryFragment wifiHistoryFragment);
    void inject(PurchaseOrderFragment purchaseOrderFragment);
    void inject(FreeWifiOrderFragment freeWifiOrderFragment);
    void inject(OrdersFragment ordersFragment);
    void inject(AppInfoFragment appInfoFragment);
}
