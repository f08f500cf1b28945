/*
 * Builds CalDayPresenter objects for dependency injection. It holds one provider per constructor
 * argument plus a members injector. Each get() call asks every provider for a value, constructs a
 * new presenter and then injects its fields. Nothing is cached, so every get() call returns a
 * separate instance.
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

public final class CalDayPresenter_Factory implements Factory<CalDayPresenter> {
    private final MembersInjector<CalDayPresenter> membersInjector;
    private final Provider<TIASpiceManager> spiceManagerProvider;
    private final Provider<TIAService> serviceProvider;
    private final Provider<TIAFileService> fileServiceProvider;
    private final Provider<TIAOptions> optionsProvider;
    private final Provider<TIADao> daoProvider;

    public CalDayPresenter_Factory(
            MembersInjector<CalDayPresenter> membersInjector,
            Provider<TIASpiceManager> spiceManagerProvider,
            Provider<TIAService> serviceProvider,
            Provider<TIAFileService> fileServiceProvider,
            Provider<TIAOptions> optionsProvider,
            Provider<TIADao> daoProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // argument is stored as is.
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
    public CalDayPresenter get() {
        // Providers are asked in constructor order: spice manager, service, file service, options,
        // DAO.
        CalDayPresenter instance = new CalDayPresenter(spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
        // Field and method injection happens after the constructor returns, so the constructor
        // cannot use injected members.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CalDayPresenter> create(
            MembersInjector<CalDayPresenter> membersInjector,
            Provider<TIASpiceManager> spiceManagerProvider,
            Provider<TIAService> serviceProvider,
            Provider<TIAFileService> fileServiceProvider,
            Provider<TIAOptions> optionsProvider,
            Provider<TIADao> daoProvider) {
        // Static entry point that does the same as calling the constructor with these arguments.
        return new CalDayPresenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    }
}
