/*
 * Supplies an AudioManager built from a Context by AppProvidersKt.provideAudioManager. get
 * resolves the Context from its provider on each call, and the static method rejects a null
 * result.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerFactory implements Factory<AudioManager> {
  private final Provider<Context> contextProvider;

  public AudioManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  public static AudioManagerFactory create(Provider<Context> contextProvider) {
    return new AudioManagerFactory(contextProvider);
  }

  public static AudioManager provideAudioManager(Context context) {
    AudioManager manager = AppProvidersKt.provideAudioManager(context);
    // A null from AppProvidersKt becomes a NullPointerException with this message instead of
    // reaching the class being injected.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
