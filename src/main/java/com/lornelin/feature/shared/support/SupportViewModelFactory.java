/*
 * Builds support email view models in two stages. The outer object holds the repository,
 * schedulers and analytics tracker. Its create method binds these with five per-request strings
 * and a SupportTopic into a SupportViewModelProvider. That provider implements
 * ViewModelProvider.Factory, and its create passes all nine values to a new SupportEmailViewModel.
 * Every view model built by one provider receives the same captured arguments.
 */
package com.lornelin.feature.shared.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.analytics.SupportTopic;
import com.lornelin.component.RxSchedulers;
import com.lornelin.data.repository.SupportRepository;

public final class SupportViewModelFactory {

    private final SupportRepository repository;
    private final RxSchedulers component;
    private final AnalyticsTracker session;

    public SupportViewModelFactory(SupportRepository repository, RxSchedulers component, AnalyticsTracker session) {
        this.repository = repository;
        this.component = component;
        this.session = session;
    }

    /**
     * Each call returns a new provider. The arguments are passed through unchecked, so a null
     * reaches the view model constructor as given.
     */
    public SupportViewModelProvider create(String topic, String subject, String email, String version, String type, SupportTopic supportTopic) {
        return new SupportViewModelProvider(topic, subject, email, version, type, supportTopic, repository,
                component, session);
    }

    /**
     * Its fields are set only in the private constructor, so instances come only from the outer
     * create.
     */
    public static final class SupportViewModelProvider implements ViewModelProvider.Factory {
        private String topic;
        private String subject;
        private String email;

        private String version;
        private String type;
        private SupportTopic supportTopic;
        private SupportRepository repository;
        private RxSchedulers component;
        private AnalyticsTracker session;

        private SupportViewModelProvider(String topic, String subject, String email,
                                         String version, String type, SupportTopic supportTopic,
                                         SupportRepository repository, RxSchedulers component,
                                         AnalyticsTracker session) {
            this.topic = topic;
            this.subject = subject;
            this.email = email;
            this.version = version;
            this.type = type;
            this.supportTopic = supportTopic;
            this.repository = repository;
            this.component = component;
            this.session = session;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Builds a new SupportEmailViewModel from the values captured when this provider was
            // made, without consulting modelClass.
            return (T) new SupportEmailViewModel(topic, subject, email, version, type, supportTopic, repository,
                    component, session);
        }
    }

}
