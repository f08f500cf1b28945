/*
 * A Dagger factory that creates a WifiAlarmService with its no-argument constructor and then runs
 * the members injector, so tiaService and tiaDao are set before get returns the instance.
 */
package com.galdanex.core.receiver;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class WifiAlarmService_Factory implements Factory<WifiAlarmService> {
  private final MembersInjector<WifiAlarmService> membersInjector;

  public WifiAlarmService_Factory(MembersInjector<WifiAlarmService> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WifiAlarmService get() {
    WifiAlarmService service = new WifiAlarmService();
    // Injection must follow construction because the members injector assigns fields on the
    // finished instance.
    membersInjector.injectMembers(service);
    return service;
  }

  public static Factory<WifiAlarmService> create(
      MembersInjector<WifiAlarmService> membersInjector) {
    return new WifiAlarmService_Factory(membersInjector);
  }
}
