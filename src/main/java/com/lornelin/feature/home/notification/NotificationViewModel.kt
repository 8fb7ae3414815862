/*
 * Keeps the notification list for the notifications screen and turns loads, refreshes, clicks and
 * failures into states and one-shot events. The list LiveData is written by the repository's
 * notifications stream, which is subscribed in init, and by the results of full loads, force
 * refreshes and appended pages. The offset for the next page is the current list size. Clicking a
 * notification resolves a target from the stored user type. It then either emits a detail event or
 * fetches the article first and emits the article or a failure.
 */
package com.lornelin.feature.home.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.data.repository.NotificationRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.Article
import com.lornelin.core.data.model.business.Notification
import com.lornelin.core.data.model.business.Notification.NotificationTarget
import com.lornelin.core.data.repository.news.ArticleRepository
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout.State
import com.lornelin.feature.shared.list.PagedListViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single

class NotificationViewModel(private val schedulers: RxSchedulers,
                            private val notificationRepository: NotificationRepository,
                            private val userRepository: CurrentUserRouter,
                            private val analyticsManager: AnalyticsTracker,
                            private val sharedPreferencesManager: UserPreferences,
                            private val articleRepository: ArticleRepository) : PagedListViewModel<Notification>(schedulers) {

    /**
     * Carries errors and navigation requests that the screen should handle once.
     */
    private val notificationEvents = SingleEventLiveData<NotificationEvent>()

    /**
     * Current notifications. An empty or null value decides between the EMPTY and NORMAL states
     * and how a failed refresh is reported.
     */
    private val notifications = MutableLiveData<List<Notification>>()

    init {
        // Runs before load(), so stream updates and load results both write the same LiveData. The
        // latest write wins.
        disposables += notificationRepository.notifications.scheduleNetworkToUIFlowable(schedulers)
                .subscribe { notifications.value = it }
        load()
    }

    override val pageSize: Int
        get() = 20

    override fun getLoadSource(): Single<List<Notification>>
        = notificationRepository.fetchNotifications(pageSize)

    override fun getLoadMoreSource(): Single<List<Notification>>
        = notificationRepository.fetchNotifications(pageSize, loadedCount)

    /**
     * Serves as the offset for load-more, so fetchNotifications(20, 40) asks for the page after 40
     * loaded items.
     */
    override val loadedCount: Int
        get() = notifications.value?.size ?: 0

    /**
     * Replaces the whole list and sets EMPTY or NORMAL from the result. A force refresh reuses
     * this through onForceRefreshResult.
     */
    override fun onLoadResult(content: List<Notification>) {
        notifications.value = content
        state.set(if (!content.isEmpty()) State.NORMAL else State.EMPTY)

        // Runs after every successful full load or force refresh, including empty ones.
        userRepository.resetCount()
    }

    /**
     * Copies the current list and appends the new page without mutating the old list. For example,
     * 20 existing plus 20 new gives 40, which becomes the next offset.
     */
    override fun onLoadMoreResult(content: List<Notification>) {
        val result = ArrayList<Notification>()
        notifications.value?.let { result.addAll(it) }
        result.addAll(content)
        notifications.value = result
    }

    /**
     * Emits the error and keeps NORMAL if notifications are already shown, otherwise EMPTY, so an
     * initial failure shows the empty state rather than a network error.
     */
    override fun onLoadError(throwable: Throwable) {
        notificationEvents.value = NotificationEvent.LoadException(throwable.toServerErrorException())
        state.set(if (!notifications.value.isNullOrEmpty()) State.NORMAL else State.EMPTY)
    }

    /**
     * Leaves the list and state as they are and only reports the error.
     */
    override fun onLoadMoreError(throwable: Throwable) {
        notificationEvents.value = NotificationEvent.LoadMoreException(throwable.toServerErrorException())
    }

    override fun getForceRefreshSource(): Single<List<Notification>>
        = notificationRepository.fetchNotifications(pageSize)

    /**
     * With items on screen the failure is only reported as an event. With none, the whole layout
     * switches to NETWORK_ERROR.
     */
    override fun onForceRefreshError(throwable: Throwable) {
        if (notifications.value.isNotEmpty()) {
            notificationEvents.value = NotificationEvent.ForceRefreshException(throwable.toServerErrorException())
        } else {
            state.set(State.NETWORK_ERROR)
        }
    }

    override fun onForceRefreshResult(content: List<Notification>) {
        onLoadResult(content)
    }

    /**
     * Emits ArticleDetail on success. On failure it emits ArticleLoadFailed with the requested id.
     */
    fun openArticle(articleId: String) {
        disposables += articleRepository.getArticle(articleId)
                .scheduleNetworkToUISingle(schedulers)
                .subscribe({
                    notificationEvents.value = NotificationEvent.DetailEvent.ArticleDetail(it)
                }, {
                    notificationEvents.value = NotificationEvent.ArticleLoadFailed(articleId, it.toServerErrorException())
                })
    }

    fun getNotificationEvents(): LiveData<NotificationEvent> {
        return notificationEvents
    }

    fun getNotifications(): LiveData<List<Notification>> {
        return notifications
    }

    fun getSharedPreferencesManager(): UserPreferences {
        return sharedPreferencesManager
    }

    fun handleNotificationClick(notification: Notification) {
        // Both the target and its id are resolved from the user type stored in preferences, so the
        // same notification can lead to different screens for different user types.
        when (notification.resolveTarget(sharedPreferencesManager.userType)) {
            NotificationTarget.PROFILE -> {
                notificationEvents.value = NotificationEvent.DetailEvent.ProfileDetail
            }
            NotificationTarget.OFFER -> {
                // A missing target id becomes an empty string rather than suppressing the event.
                // The same holds for SHIFT and NEWS_FEED.
                notificationEvents.value = NotificationEvent.DetailEvent.OfferDetail(notification.getTargetId(sharedPreferencesManager.userType)
                        ?: "")
            }
            NotificationTarget.TIMESHEET -> {
                notificationEvents.value = NotificationEvent.DetailEvent.TimesheetDetail
            }
            NotificationTarget.SHIFT -> {
                notificationEvents.value = NotificationEvent.DetailEvent.ShiftDetail(notification.getTargetId(sharedPreferencesManager.userType)
                        ?: "")
            }
            NotificationTarget.NEWS_FEED -> {
                openArticle(notification.getTargetId(sharedPreferencesManager.userType) ?: "")
            }
            // Unknown targets emit no event and are only logged with the notification id.
            NotificationTarget.UNKNOWN -> FirebaseCrashlytics.getInstance().log("Unknown notification type with id: ${notification.id}")
        }.exhaustive
    }

    fun dismissNotification(notificationId: Int) {
        // Success is ignored and the local list is not changed here. Failures are only recorded to
        // Crashlytics, and there is no observeOn because nothing touches the UI.
        disposables += notificationRepository.markNotificationDeleted(notificationId)
                .subscribeOn(schedulers.networkIO)
                .subscribe({}, { throwable -> FirebaseCrashlytics.getInstance().recordException(throwable) })
    }

    fun sendAnalytics() {
        analyticsManager.trackScreenNotifications()
    }

    /**
     * Load and refresh errors, navigation requests and article failures share one event stream,
     * and DetailEvent groups the navigation cases.
     */
    sealed class NotificationEvent {
        data class LoadException(val serverErrorException: ServerErrorException) : NotificationEvent()
        data class ForceRefreshException(val serverErrorException: ServerErrorException) : NotificationEvent()
        data class LoadMoreException(val serverErrorException: ServerErrorException) : NotificationEvent()

        sealed class DetailEvent : NotificationEvent() {
            object ProfileDetail : DetailEvent()
            object TimesheetDetail : DetailEvent()
            data class ArticleDetail(val article: Article) : DetailEvent()
            data class OfferDetail(val offerId: String) : DetailEvent()
            data class ShiftDetail(val shiftId: String) : DetailEvent()
        }

        data class ArticleLoadFailed(val articleId: String, val serverErrorException: ServerErrorException) : NotificationEvent()
    }
}
