package com.lornelin.component.subcomponent;

public final class WorkManagerConfigurationFactory implements f.a.c_2<androidx.work.q> {
  /**
   * Takes no context; the value comes from WorkManagerKt.getWorkManager and is returned unchanged.
   */
  public static androidx.work.q provideWorkManagerConfiguration() {
    androidx.work.q workManager = WorkManagerKt.getWorkManager();
    f.a.g_2.c(workManager, "Cannot return null from a non-@Nullable @Provides method");
    return workManager;
  }
}
