package com.lornelin.util.managers;

import androidx.work.q;

public final class PeriodicSurveyWorkerInjector {
  /**
   * Stores the given instance in the worker's field. Nothing is checked, so a null is kept as
   * given.
   */
  public static void injectWorkerParams(SurveyManager.PeriodicSurveyWorker instance, q workManager) {
    instance.workManager = workManager;
  }
}
