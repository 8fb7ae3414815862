package com.lornelin.component.subcomponent;

public final class SchedulerFactory implements f.a.c_2<h.b.t> {
  /**
   * Takes no arguments; each call asks AppProvidersKt.provideMainThreadScheduler for the value.
   */
  public static h.b.t provideScheduler() {
    h.b.t scheduler = AppProvidersKt.provideMainThreadScheduler();
    f.a.g_2.c(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }
}
