package com.lornelin.component.subcomponent;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerFactory implements f.a.c_2<AudioManager> {
  /**
   * Takes only a Context; the AudioManager from AppProvidersKt is returned as the same reference.
   */
  public static AudioManager provideAudioManager(Context context) {
    AudioManager manager = AppProvidersKt.provideAudioManager(context);
    f.a.g_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
