/*
 * Keeps the signed-in contractor in memory for the session and pushes it to listeners. Fetches go
 * through contractorSingle, whose success handler runs prepareContractor to sort the user's lists,
 * cache the user, store the profile-complete flag and publish the user and its unseen count, then
 * sends analytics user properties. loadContractor serves the cached user once one exists, while
 * refreshContractor always fetches. The count methods and markContractorVerified change the cached
 * user in place and republish it.
 */
package com.lornelin.contractor.discovery

import com.lornelin.analytics.AnalyticsEventBus
import com.lornelin.analytics.UserProperties
import com.lornelin.contractor.profile.UserApi
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.locale.UserPreferences
import com.lornelin.profile.MediaUrl
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class ContractorSession @Inject constructor(
            private val userService: UserApi,
            private val sharedPreferencesManager: UserPreferences,
            private val analytics: AnalyticsEventBus
) {

    private var contractor: DetailedUser? = null

    private var survey: MediaUrl? = null

    /**
     * Behavior processor, so a new subscriber gets the latest published contractor at once.
     */
    val contractorSubject: FlowableProcessor<DetailedUser> = BehaviorProcessor.create()

    /**
     * Replays the latest unseen notifications count to new subscribers, like contractorSubject
     * does for the user.
     */
    val countSubject: Subject<Int> = BehaviorSubject.create()

    /**
     * A getter, so each access builds a new request; the cache and streams are updated only when a
     * returned Single succeeds.
     */
    private val contractorSingle: Single<DetailedUser>
        get() = userService.getCurrentContractor()
                .doOnSuccess { user ->
                    prepareContractor(user)
                    analytics.publishUserProperty(UserProperties.FACTORY.fromContractor(user))
                }

    /**
     * Publishes the contractor and its unseen notifications count
     */
    private fun publishContractor(contractor: DetailedUser) {
        contractorSubject.onNext(contractor)
        countSubject.onNext(contractor.notificationsUnseenCount)
    }

    /**
     * Gives the cached user without a request when one is held; otherwise fetches, which also
     * fills the cache.
     */
    fun loadContractor(): Single<DetailedUser> {
        return if (this.hasContractor()) {
            Single.just(this.contractor!!)
        } else {
            this.contractorSingle
        }
    }

    fun loadSurveys(): Single<MediaUrl> {
        return userService.getSurveysLink()
                .doOnSuccess { mediaUrl -> survey = mediaUrl }
    }

    /**
     * Does nothing before a contractor is cached; otherwise bumps the count on the cached user
     * itself, so later reads of that user see it too.
     */
    fun incrementCount() {
        contractor?.let {
            it.notificationsUnseenCount++
            countSubject.onNext(it.notificationsUnseenCount)
        }
    }

    fun hasContractor(): Boolean {
        return contractor != null
    }

    fun refreshContractor(): Single<DetailedUser> {
        return contractorSingle
    }

    fun resetCount() {
        contractor?.let {
            it.notificationsUnseenCount = 0
            countSubject.onNext(it.notificationsUnseenCount)
        }
    }

    fun syncContractorFrom(user: DetailedUser) {
        // The saved user replaces the cached one and is published to the screens.
        prepareContractor(user)
    }

    /**
     * Sorts the user's lists and keeps the user in memory for the current session
     */
    fun prepareContractor(user: DetailedUser) {

        // A null list becomes an empty one, so these fields are never null after this, and each
        // list ends up ordered by name.
        val sortedRoles = user.roles?.sortedBy { it.name } ?: arrayListOf()
        user.roles = sortedRoles

        val sortedLanguages = user.languages?.sortedBy { it.name } ?: arrayListOf()
        user.languages = sortedLanguages

        val sortedSkills = user.skills?.sortedBy { it.name } ?: arrayListOf()
        user.skills = sortedSkills

        val sortedWards = user.wards?.sortedBy { it.name } ?: arrayListOf()
        user.wards = sortedWards

        this.contractor = user

        sharedPreferencesManager.setUserProfileComplete(user.isValidForDisplay())

        userService.getSurveysLink().doOnSuccess(NoOpContractorConsumer)

        publishContractor(user)
    }

    fun markContractorVerified() {
        contractor?.also {
            it.isVerified = true
            analytics.publishUserProperty(UserProperties.FACTORY.fromContractor(it))
            publishContractor(it)
        }
    }

    private object NoOpContractorConsumer : Consumer<MediaUrl> {
        override fun accept(mediaUrl: MediaUrl) {}
    }
}
