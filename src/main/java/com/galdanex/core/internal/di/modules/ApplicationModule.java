package com.galdanex.core.internal.di.modules;

import com.TIAApplication;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAOptions;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings: the application itself, and one shared TIAOptions and TIADao for the
 * whole app (screens hand the selected date and the screen width to each other through TIAOptions).
 */
@Module
public class ApplicationModule {
    private final TIAApplication application;

    public ApplicationModule(TIAApplication application) {
        this.application = application;
    }

    @Provides @Singleton TIAApplication provideApplication() {
        return application;
    }

    @Provides @Singleton TIAOptions provideTIAOptions(TIAApplication application) {
        return new TIAOptions(application);
    }

    @Provides @Singleton TIADao provideTIADao(TIAApplication application) {
        return new TIADao(application);
    }
}
