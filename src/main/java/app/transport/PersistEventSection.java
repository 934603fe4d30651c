package app.transport;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Captures its three arguments at construction and passes them to the scheduler inside the guard's
 * critical section. The result is always null.
 */
public final class PersistEventSection implements SynchronizationGuard.CriticalSection {
  public final DefaultScheduler scheduler;
  public final TransportContext transportContext;
  public final EventInternal event;

  public PersistEventSection(
      DefaultScheduler scheduler, TransportContext transportContext, EventInternal event) {
    this.scheduler = scheduler;
    this.transportContext = transportContext;
    this.event = event;
  }

  @Override
  public final Object execute() {
    DefaultScheduler.a(scheduler, transportContext, event);
    return null;
  }
}
