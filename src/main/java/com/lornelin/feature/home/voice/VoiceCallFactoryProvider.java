/*
 * Builds VoiceCallViewModel instances in two stages. The outer provider is constructed with eight
 * shared collaborators, from audio control and string resources to schedulers. createFactory then
 * adds the per-call user, CallInvite and incoming and retry flags, and returns a
 * VoiceCallViewModelFactory that holds all twelve values. That factory's create passes them to the
 * VoiceCallViewModel constructor in a fixed order. The provider's fields are final and passed by
 * reference into every factory it makes, so all view models built from one provider share the same
 * collaborator instances.
 */
package com.lornelin.feature.home.voice;

import android.media.AudioManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.component.voice.VoiceManager;
import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.viewstate.StateHolder;
import com.lornelin.util.TimeFormatter;
import com.lornelin.util.resources.StringProvider;
import com.twilio.voice.CallInvite;

public final class VoiceCallFactoryProvider {

    /**
     * Holds one call's values plus the shared collaborators. Its constructor is private, and in
     * the shown code only createFactory builds it, so the fields are never reassigned after
     * construction.
     */
    public static final class VoiceCallViewModelFactory implements ViewModelProvider.Factory {
        private BaseUser user;
        private CallInvite invite;
        private boolean isIncoming;
        private boolean isRetry;
        private CallAudioController callManager;
        private AudioManager audioManager;
        private StringProvider resourceProvider;
        private TimeFormatter userSession;
        private VoiceManager componentBundle;
        private CurrentUserRouter userRepository;
        private StateHolder shiftRepository;
        private RxSchedulers componentStore;

        /**
         * Ignores modelClass and always returns a new VoiceCallViewModel cast to T, so it must
         * only be asked for that type. The cast is unchecked, so asking for another ViewModel type
         * fails with ClassCastException only where the caller uses the result. ViewModelProvider
         * calls this only when its store has no view model for the key, so a retained store reuses
         * the earlier instance.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {

            // Argument order must match the VoiceCallViewModel constructor. isIncoming and isRetry
            // are both boolean, so swapping them would still compile and silently invert the
            // call's meaning.
            return (T) new VoiceCallViewModel(user,
                    invite,
                    isIncoming,
                    isRetry,
                    callManager,
                    audioManager,
                    resourceProvider,
                    userSession,
                    componentBundle,
                    userRepository,
                    shiftRepository,
                    componentStore);
        }

        private VoiceCallViewModelFactory(BaseUser user,
                                          CallInvite invite,
                                          boolean isIncoming,
                                          boolean isRetry,
                                          CallAudioController callManager,
                                          AudioManager audioManager,
                                          StringProvider resourceProvider,
                                          TimeFormatter userSession,
                                          VoiceManager componentBundle,
                                          CurrentUserRouter userRepository,
                                          StateHolder shiftRepository,
                                          RxSchedulers componentStore) {
            this.user = user;
            this.invite = invite;
            this.isIncoming = isIncoming;
            this.isRetry = isRetry;
            this.callManager = callManager;
            this.audioManager = audioManager;
            this.resourceProvider = resourceProvider;
            this.userSession = userSession;
            this.componentBundle = componentBundle;
            this.userRepository = userRepository;
            this.shiftRepository = shiftRepository;
            this.componentStore = componentStore;
        }
    }

    /**
     * These shared collaborators are handed unchanged to every factory that createFactory builds.
     */
    private final CallAudioController callManager;
    private final AudioManager audioManager;
    private final StringProvider resourceProvider;
    private final TimeFormatter userSession;
    private final VoiceManager componentBundle;
    private final CurrentUserRouter userRepository;
    private final StateHolder shiftRepository;
    private final RxSchedulers componentStore;

    public VoiceCallFactoryProvider(CallAudioController callManager,
                                    AudioManager audioManager,
                                    StringProvider resourceProvider,
                                    TimeFormatter userSession,
                                    VoiceManager componentBundle,
                                    CurrentUserRouter userRepository,
                                    StateHolder shiftRepository,
                                    RxSchedulers componentStore) {
        this.callManager = callManager;
        this.audioManager = audioManager;
        this.resourceProvider = resourceProvider;
        this.userSession = userSession;
        this.componentBundle = componentBundle;
        this.userRepository = userRepository;
        this.shiftRepository = shiftRepository;
        this.componentStore = componentStore;
    }

    /**
     * Creates a fresh factory on every call and keeps no reference to it. user and invite are
     * stored as given, with no null check, so a null value reaches VoiceCallViewModel unchanged.
     */
    public VoiceCallViewModelFactory createFactory(BaseUser user,
                                                   CallInvite invite,
                                                   boolean isIncoming,
                                                   boolean isRetry) {
        return new VoiceCallViewModelFactory(user,
                invite,
                isIncoming,
                isRetry,
                callManager,
                audioManager,
                resourceProvider,
                userSession,
                componentBundle,
                userRepository,
                shiftRepository,
                componentStore);
    }
}
