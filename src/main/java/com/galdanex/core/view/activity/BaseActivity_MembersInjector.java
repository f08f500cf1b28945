/*
 * Dagger MembersInjector that fills BaseActivity's four @Inject fields. create builds it from a
 * supertype injector and one provider per field. injectMembers rejects null, runs the
 * AppCompatActivity injector first, and then assigns each field from a fresh get on its provider,
 * in declaration order. Whether instances are shared between activities depends on the providers'
 * scopes.
 */
package com.galdanex.core.view.activity;

import android.support.v7.app.AppCompatActivity;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final MembersInjector<AppCompatActivity> supertypeInjector;
    private final Provider<TIAOptions> tiaOptionsProvider;
    private final Provider<TIAService> tiaServiceProvider;
    private final Provider<TIAFileService> tiaFileServiceProvider;
    private final Provider<TIADao> tiaDaoProvider;

    public BaseActivity_MembersInjector(MembersInjector<AppCompatActivity> supertypeInjector, Provider<TIAOptions> tiaOptionsProvider, Provider<TIAService> tiaServiceProvider, Provider<TIAFileService> tiaFileServiceProvider, Provider<TIADao> tiaDaoProvider) {
        // Java asserts are disabled by default on Android, so a null provider usually surfaces
        // only when get is first called.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert tiaOptionsProvider != null;
        this.tiaOptionsProvider = tiaOptionsProvider;
        assert tiaServiceProvider != null;
        this.tiaServiceProvider = tiaServiceProvider;
        assert tiaFileServiceProvider != null;
        this.tiaFileServiceProvider = tiaFileServiceProvider;
        assert tiaDaoProvider != null;
        this.tiaDaoProvider = tiaDaoProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype injection runs first, so AppCompatActivity's members are handled before
        // BaseActivity's own fields.
        supertypeInjector.injectMembers(instance);
        // get runs on every injection, so a reinjected activity receives whatever the provider
        // yields at that time.
        instance.tiaOptions = tiaOptionsProvider.get();
        instance.tiaService = tiaServiceProvider.get();
        instance.tiaFileService = tiaFileServiceProvider.get();
        instance.tiaDao = tiaDaoProvider.get();
    }

    public static MembersInjector<BaseActivity> create(MembersInjector<AppCompatActivity> supertypeInjector, Provider<TIAOptions> tiaOptionsProvider, Provider<TIAService> tiaServiceProvider, Provider<TIAFileService> tiaFileServiceProvider, Provider<TIADao> tiaDaoProvider) {
        return new BaseActivity_MembersInjector(supertypeInjector, tiaOptionsProvider, tiaServiceProvider, tiaFileServiceProvider, tiaDaoProvider);
    }
}
