package com.lornelin.contractor.discovery

import com.lornelin.contractor.profile.UserApi
import com.lornelin.analytics.AnalyticsEventBus
import com.lornelin.analytics.UserProperties
import com.lornelin.core.data.model.user.SearchUser
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Holds the current bank admin and its unseen notifications count, and emits changes to both.
 */
class BankAdminSession(
    private val userService: UserApi,
    private val analytics: AnalyticsEventBus
) {
    /**
     * Null until a user is set. While it is null, the increment, reset, staff-id copy and verify
     * methods do nothing.
     */
    private var bankAdmin: SearchUser? = null
    private val bankAdminSubject: FlowableProcessor<SearchUser> = BehaviorProcessor.create()
    /**
     * The BehaviorSubject replays the latest count to each new subscriber.
     */
    private val countSubject: Subject<Int> = BehaviorSubject.create()

    /**
     * Observes changes to the unseen notifications count.
     */
    fun countChanges(): Subject<Int> = countSubject

    /**
     * Emits the bank admin, loading the current user first if it is not yet loaded.
     */
    fun fetchBankAdmin(): Single<SearchUser> =
        if (hasBankAdmin()) {
            // Returns the held instance without a request, so it carries any in-place changes made
            // since it was loaded.
            Single.just(bankAdmin)
        } else {
            loadCurrentBankAdmin()
        }

    /**
     * Observes the bank admin as it is set.
     */
    fun bankAdminChanges(): FlowableProcessor<SearchUser> = bankAdminSubject

    /**
     * Increments the unseen notifications count on the current bank admin.
     */
    fun incrementCount() {
        // Mutates the held user in place. Only the count stream emits; bankAdminChanges does not.
        bankAdmin?.let { admin ->
            admin.notificationsUnseenCount = admin.notificationsUnseenCount + 1
            countSubject.onNext(admin.notificationsUnseenCount)
        }
    }

    /**
     * Returns whether a bank admin has been loaded.
     */
    fun hasBankAdmin(): Boolean = bankAdmin != null

    private fun loadCurrentBankAdmin(): Single<SearchUser> =
        userService.getCurrentUser()
            .doOnSuccess {
                // The user is stored before analytics runs, so a failure in publishing still
                // leaves it stored, though the Single then errors.
                setBankAdmin(it)
                analytics.publishUserProperty(UserProperties.FACTORY.fromUser(it))
            }

    private fun storeBankAdmin(user: SearchUser?) {
        bankAdminSubject.onNext(user)
        user?.let { countSubject.onNext(it.notificationsUnseenCount) }
    }

    /**
     * Loads the current bank admin from the user service and stores it.
     */
    fun refreshBankAdmin(): Single<SearchUser> =
        userService.getCurrentUser()
            .doOnSuccess {
                setBankAdmin(it)
                analytics.publishUserProperty(UserProperties.FACTORY.fromUser(it))
            }

    /**
     * Loads the current bank admin from the user service and stores it.
     */
    fun reloadBankAdmin(): Single<SearchUser> =
        userService.getCurrentUser()
            .doOnSuccess {
                setBankAdmin(it)
                analytics.publishUserProperty(UserProperties.FACTORY.fromUser(it))
            }

    /**
     * Resets the unseen notifications count to zero.
     */
    fun resetCount() {
        // Emits 0 even when the count was already 0.
        bankAdmin?.let { admin ->
            admin.notificationsUnseenCount = 0
            countSubject.onNext(admin.notificationsUnseenCount)
        }
    }

    /**
     * Copies the staff id and unseen notifications count of [user] onto the current bank admin.
     */
    fun setCountFromUser(user: SearchUser) {
        // Only the count stream emits; bankAdminChanges does not.
        bankAdmin?.let { admin ->
            admin.nhspStaffId = user.nhspStaffId
            admin.notificationsUnseenCount = user.notificationsUnseenCount
            countSubject.onNext(admin.notificationsUnseenCount)
        }
    }

    /**
     * Sets the bank admin and stores it.
     */
    fun setBankAdmin(user: SearchUser) {
        bankAdmin = user
        storeBankAdmin(user)
    }

    /**
     * Marks the bank admin as verified and publishes its user properties.
     */
    fun markBankAdminVerified() {
        bankAdmin?.let { admin ->
            admin.isVerified = true
            analytics.publishUserProperty(UserProperties.FACTORY.fromUser(admin))
            storeBankAdmin(admin)
        }
    }
}
