package com;

import android.app.Application;
import android.os.Build;
import android.webkit.CookieSyncManager;

import com.galdanex.core.internal.di.components.ApplicationComponent;
import com.galdanex.core.internal.di.components.DaggerApplicationComponent;
import com.galdanex.core.internal.di.modules.ApplicationModule;

/**
 * The application: builds the app-wide component before any activity, service or receiver runs.
 */
public class TIAApplication extends Application {
    private ApplicationComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Lollipop the activities and the network layer sync cookies through this manager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getAppComponent() {
        return appComponent;
    }
}
