/*
 * Supplies a WorkManager with no inputs. create builds a new stateless factory per call, and get
 * delegates to the static method, so both paths give the same value.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.work.WorkManager;

public final class WorkManagerConfigurationFactory implements Factory<WorkManager> {
  public WorkManagerConfigurationFactory() {
  }

  @Override
  public WorkManager get() {
    return provideWorkManagerConfiguration();
  }

  public static WorkManagerConfigurationFactory create() {
    return new WorkManagerConfigurationFactory();
  }

  /**
   * Takes no context; the value comes from WorkManagerKt.provideWorkManager and is returned unchanged.
   */
  public static WorkManager provideWorkManagerConfiguration() {
    WorkManager workManager = WorkManagerKt.provideWorkManager();
    // A null from provideWorkManager throws a NullPointerException with this message.
    Preconditions.checkNotNull(workManager, "Cannot return null from a non-@Nullable @Provides method");
    return workManager;
  }
}
