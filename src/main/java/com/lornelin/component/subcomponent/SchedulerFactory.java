/*
 * Supplies the RxJava Scheduler returned by AppProvidersKt.provideMainThreadScheduler and needs no
 * inputs. create returns a new stateless factory each time, and a null result throws a
 * NullPointerException with the message below.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SchedulerFactory implements Factory<Scheduler> {
  public SchedulerFactory() {
  }

  @Override
  public Scheduler get() {
    return provideScheduler();
  }

  public static SchedulerFactory create() {
    return new SchedulerFactory();
  }

  public static Scheduler provideScheduler() {
    Scheduler scheduler = AppProvidersKt.provideMainThreadScheduler();
    Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }
}
