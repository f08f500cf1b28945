/*
 * Builds CalMainPresenter objects for dependency injection. It stores a members injector and one
 * provider for each constructor argument. On each get() call it reads every provider, constructs a
 * new presenter and injects its members, returning a fresh instance each time.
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

public final class CalMainPresenter_Factory implements Factory<CalMainPresenter> {
    private final MembersInjector<CalMainPresenter> membersInjector;
    private final Provider<TIASpiceManager> spiceManagerProvider;
    private final Provider<TIAService> serviceProvider;
    private final Provider<TIAFileService> fileServiceProvider;
    private final Provider<TIAOptions> optionsProvider;
    private final Provider<TIADao> daoProvider;

    public CalMainPresenter_Factory(
            MembersInjector<CalMainPresenter> membersInjector,
            Provider<TIASpiceManager> spiceManagerProvider,
            Provider<TIAService> serviceProvider,
            Provider<TIAFileService> fileServiceProvider,
            Provider<TIAOptions> optionsProvider,
            Provider<TIADao> daoProvider) {
        // Assertions are checked only when enabled in the JVM, so without them a null argument is
        // kept as given.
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
    public CalMainPresenter get() {
        // Provider values are passed in constructor order: spice manager, service, file service,
        // options, DAO.
        CalMainPresenter instance = new CalMainPresenter(spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
        // Members are injected after construction, so the constructor must not depend on injected
        // fields.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CalMainPresenter> create(
            MembersInjector<CalMainPresenter> membersInjector,
            Provider<TIASpiceManager> spiceManagerProvider,
            Provider<TIAService> serviceProvider,
            Provider<TIAFileService> fileServiceProvider,
            Provider<TIAOptions> optionsProvider,
            Provider<TIADao> daoProvider) {
        // Static creation method that does the same as calling the constructor directly.
        return new CalMainPresenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    }
}
