/*
 * Supplies EventAlarmService instances: get() builds one with the no-arg constructor and then
 * hands it to the members injector, so each call returns a new, already-injected service.
 */
package com.galdanex.core.receiver;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EventAlarmService_Factory implements Factory<EventAlarmService> {
  private final MembersInjector<EventAlarmService> membersInjector;

  public EventAlarmService_Factory(MembersInjector<EventAlarmService> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EventAlarmService get() {
    EventAlarmService service = new EventAlarmService();
    membersInjector.injectMembers(service);
    return service;
  }

  public static Factory<EventAlarmService> create(
      MembersInjector<EventAlarmService> membersInjector) {
    return new EventAlarmService_Factory(membersInjector);
  }
}
