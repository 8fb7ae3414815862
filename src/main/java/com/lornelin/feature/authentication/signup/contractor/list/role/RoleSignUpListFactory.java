/*
 * Builds view model factories for the role sign-up list in two steps. The outer factory keeps an
 * EventBus and an AnalyticsTracker. withRoles adds a DataObject list and a list of role strings,
 * and the resulting RoleSignUpListCreator's create builds a RoleSignUpListViewModel from all four
 * values.
 */
package com.lornelin.feature.authentication.signup.contractor.list.role;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.profile.DataObject;

import java.util.List;

public final class RoleSignUpListFactory {

    private final EventBus coreComponent;

    private final AnalyticsTracker sharedFactory;

    public RoleSignUpListFactory(EventBus coreComponent,
                                 AnalyticsTracker sharedFactory) {
        this.coreComponent = coreComponent;
        this.sharedFactory = sharedFactory;
    }

    /**
     * Each call returns a new creator. Both lists are held by reference until create runs, so
     * edits made to them before then reach the view model.
     */
    public RoleSignUpListFactory.RoleSignUpListCreator withRoles(List<? extends DataObject> items, List<String> roles) {
        return new RoleSignUpListFactory.RoleSignUpListCreator(items, roles, this.coreComponent, this.sharedFactory);
    }

    public static final class RoleSignUpListCreator implements ViewModelProvider.Factory {

        private List<? extends DataObject> items;

        private List<String> roles;

        private EventBus coreComponent;

        private AnalyticsTracker sharedFactory;

        /**
         * Returns a RoleSignUpListViewModel for any modelClass through an unchecked cast, so
         * asking for a different type fails only where the result is used.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RoleSignUpListViewModel(items, roles, coreComponent, sharedFactory);
        }

        private RoleSignUpListCreator(List<? extends DataObject> items, List<String> roles, EventBus coreComponent, AnalyticsTracker sharedFactory) {
            this.items = items;
            this.roles = roles;
            this.coreComponent = coreComponent;
            this.sharedFactory = sharedFactory;
        }
    }
}
