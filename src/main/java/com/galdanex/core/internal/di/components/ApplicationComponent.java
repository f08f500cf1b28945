/*
 * App-wide @Singleton component built from ApplicationModule that injects the base activity and
 * the alarm and watchdog receivers and services.
 */
package com.galdanex.core.internal.di.components;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.internal.di.modules.ApplicationModule;
import com.galdanex.core.receiver.EventAlarmReceiver;
import com.galdanex.core.receiver.EventAlarmService;
import com.galdanex.core.receiver.WifiAlarmReceiver;
import com.galdanex.core.receiver.WifiAlarmService;
import com.galdanex.core.receiver.WifiWatchdogService;
import com.galdanex.core.view.activity.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    // Fills only the fields declared on BaseActivity and its superclasses; a subclass passed here
    // gets none of its own @Inject fields.
    void inject(BaseActivity baseActivity);
    void inject(WifiWatchdogService wifiWatchdogService);
    void inject(WifiAlarmService wifiAlarmService);
    void inject(WifiAlarmReceiver wifiAlarmReceiver);
    void inject(EventAlarmReceiver eventAlarmReceiver);
    void inject(EventAlarmService eventAlarmService);

    // These four provision methods are all that ActivityComponent sees of this graph.
    TIAService service();
    TIAOptions options();
    TIADao dao();
    TIAFileService fileService();
}
