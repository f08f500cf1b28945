package com.galdanex.core.internal.di.modules;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.internal.di.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings that live as long as one activity: its spice manager, its toolbar and the toolbar's
 * title view, which the fragments it hosts share.
 */
@Module
public class ActivityModule {
    private final TIASpiceManager spiceManager;
    private final Toolbar toolbar;
    private final TextView titleView;

    public ActivityModule(Activity activity, TIASpiceManager spiceManager, Toolbar toolbar, TextView titleView) {
        this.spiceManager = spiceManager;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Provides @PerActivity TIASpiceManager provideSpiceManager() {
        return spiceManager;
    }

    @Provides @PerActivity Toolbar provideToolbar() {
        return toolbar;
    }

    @Provides @PerActivity TextView provideTitleView() {
        return titleView;
    }
}
