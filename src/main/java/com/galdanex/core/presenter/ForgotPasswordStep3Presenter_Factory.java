/*
 * Builds ForgotPasswordStep3Presenter instances for Dagger, holding a Provider for each of the
 * five constructor arguments and a MembersInjector. On each get() it resolves every provider,
 * calls the constructor, and then runs member injection on the new object. No instance is kept, so
 * repeated get() calls return distinct presenters, and create simply wraps the constructor.
 */
package com.galdanex.core.presenter;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordStep3Presenter_Factory implements Factory<ForgotPasswordStep3Presenter> {
    private final MembersInjector<ForgotPasswordStep3Presenter> membersInjector;
    private final Provider<TIASpiceManager> spiceManagerProvider;
    private final Provider<TIAService> serviceProvider;
    private final Provider<TIAFileService> fileServiceProvider;
    private final Provider<TIAOptions> optionsProvider;
    private final Provider<TIADao> daoProvider;

    public ForgotPasswordStep3Presenter_Factory(
            MembersInjector<ForgotPasswordStep3Presenter> membersInjector,
            Provider<TIASpiceManager> spiceManagerProvider,
            Provider<TIAService> serviceProvider,
            Provider<TIAFileService> fileServiceProvider,
            Provider<TIAOptions> optionsProvider,
            Provider<TIADao> daoProvider) {
        // The asserts guard against null only when assertions are enabled at runtime; with them
        // off, a missing provider surfaces as a NullPointerException in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert spiceManagerProvider != null;
        this.spiceManagerProvider = spiceManagerProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert fileServiceProvider != null;
        this.fileServiceProvider = fileServiceProvider;
        assert optionsProvider != null;
        this.optionsProvider = optionsProvider;
        assert daoProvider != null;
        this.daoProvider = daoProvider;
    }

    @Override
    public ForgotPasswordStep3Presenter get() {
        // Every get() asks all five providers again, in parameter order, so any dependency that is
        // not scoped elsewhere is new for each presenter.
        ForgotPasswordStep3Presenter instance = new ForgotPasswordStep3Presenter(spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
        // Runs after the constructor returns, so fields set by injection are not yet available
        // during construction.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ForgotPasswordStep3Presenter> create(
            MembersInjector<ForgotPasswordStep3Presenter> membersInjector,
            Provider<TIASpiceManager> spiceManagerProvider,
            Provider<TIAService> serviceProvider,
            Provider<TIAFileService> fileServiceProvider,
            Provider<TIAOptions> optionsProvider,
            Provider<TIADao> daoProvider) {
        // Offers no behaviour beyond the constructor: no caching, no scoping, no extra checks.
        return new ForgotPasswordStep3Presenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    }
}
