/*
 * Builds CalEventEditPresenter objects for dependency injection from one provider per constructor
 * argument plus a members injector. Every get() call pulls fresh values from the providers,
 * constructs a new presenter and then runs member injection on it. No instance is kept between
 * calls.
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

public final class CalEventEditPresenter_Factory implements Factory<CalEventEditPresenter> {
    private final MembersInjector<CalEventEditPresenter> membersInjector;
    private final Provider<TIASpiceManager> spiceManagerProvider;
    private final Provider<TIAService> serviceProvider;
    private final Provider<TIAFileService> fileServiceProvider;
    private final Provider<TIAOptions> optionsProvider;
    private final Provider<TIADao> daoProvider;

    public CalEventEditPresenter_Factory(
            MembersInjector<CalEventEditPresenter> membersInjector,
            Provider<TIASpiceManager> spiceManagerProvider,
            Provider<TIAService> serviceProvider,
            Provider<TIAFileService> fileServiceProvider,
            Provider<TIAOptions> optionsProvider,
            Provider<TIADao> daoProvider) {
        // Checked only when assertions are enabled at runtime; otherwise a null argument is stored
        // unchanged.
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
    public CalEventEditPresenter get() {
        // Arguments come from the providers in constructor order: spice manager, service, file
        // service, options, DAO.
        CalEventEditPresenter instance = new CalEventEditPresenter(spiceManagerProvider.get(), serviceProvider.get(), fileServiceProvider.get(), optionsProvider.get(), daoProvider.get());
        // Member injection runs after construction, so injected fields are not yet set while the
        // constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CalEventEditPresenter> create(
            MembersInjector<CalEventEditPresenter> membersInjector,
            Provider<TIASpiceManager> spiceManagerProvider,
            Provider<TIAService> serviceProvider,
            Provider<TIAFileService> fileServiceProvider,
            Provider<TIAOptions> optionsProvider,
            Provider<TIADao> daoProvider) {
        // Static way to obtain the factory, equivalent to calling the constructor with the same
        // arguments.
        return new CalEventEditPresenter_Factory(membersInjector, spiceManagerProvider, serviceProvider, fileServiceProvider, optionsProvider, daoProvider);
    }
}
