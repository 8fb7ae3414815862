/*
 * Builds view model factories for the clinical role sign-up list in two steps. The outer factory
 * keeps a shared EventBus and AnalyticsTracker. withItems combines them with the doctor and nurse
 * DataObject lists and the specialty strings in a ClinicalRoleSignUpListCreator, whose create
 * builds a ClinicalRoleSignUpListViewModel from all five values.
 */
package com.lornelin.feature.authentication.signup.contractor.list.clinical;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.profile.DataObject;

import java.util.List;

public final class ClinicalRoleSignUpListFactory {

    private final EventBus coreComponent;

    private final AnalyticsTracker sharedFactory;

    public ClinicalRoleSignUpListFactory(EventBus coreComponent, AnalyticsTracker sharedFactory) {
        this.coreComponent = coreComponent;
        this.sharedFactory = sharedFactory;
    }

    /**
     * The three lists are stored by reference, not copied, so changes the caller makes to them
     * before create runs reach the view model.
     */
    public ClinicalRoleSignUpListFactory.ClinicalRoleSignUpListCreator withItems(List<? extends DataObject> doctors, List<? extends DataObject> nurses, List<String> specialties) {
        return new ClinicalRoleSignUpListFactory.ClinicalRoleSignUpListCreator(doctors, nurses, specialties, this.coreComponent, this.sharedFactory);
    }

    public static final class ClinicalRoleSignUpListCreator implements ViewModelProvider.Factory {

        private List<? extends DataObject> doctors;

        private List<? extends DataObject> nurses;

        private List<String> specialties;

        private EventBus coreComponent;

        private AnalyticsTracker sharedFactory;

        /**
         * Ignores modelClass and always builds a ClinicalRoleSignUpListViewModel. The
         * ViewModelProvider calls this only when its store has no instance for the key, so a later
         * creator with new lists does not replace an existing view model.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ClinicalRoleSignUpListViewModel(doctors, nurses, specialties, coreComponent, sharedFactory);
        }

        private ClinicalRoleSignUpListCreator(List<? extends DataObject> doctors, List<? extends DataObject> nurses, List<String> specialties, EventBus coreComponent, AnalyticsTracker sharedFactory) {
            this.doctors = doctors;
            this.nurses = nurses;
            this.specialties = specialties;
            this.coreComponent = coreComponent;
            this.sharedFactory = sharedFactory;
        }
    }
}
