/*
 * Loads notification pages from NotificationApi, merges them into an in-memory map ordered by id
 * descending, and pushes list snapshots to subscribers of a PublishProcessor. A successful fetch
 * only fills the cache. The processor emits only when a fetch fails, sending the cached list, or
 * after a delete completes, sending the updated list. A delete sends an update carrying 204 and
 * then replaces the cached entry with a copy built with 204.
 */
package com.lornelin.data.repository

import com.lornelin.data.api.services.NotificationApi
import com.lornelin.core.data.model.business.Notification
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import java.util.ArrayList
import java.util.TreeMap

class NotificationRepository(
    private val memorySource: NotificationCache,
    private val remoteSource: NotificationRemoteSource,
) {

    /**
     * A PublishProcessor does not replay, so subscribers see only snapshots emitted after they
     * subscribe.
     */
    private val notificationsSubject = PublishProcessor.create<List<Notification>>()

    val notifications: PublishProcessor<List<Notification>>
        get() = notificationsSubject

    /**
     * Entries whose ids are already cached are overwritten, so refetching a page refreshes them.
     * The fetched list itself is returned unchanged.
     */
    fun fetchNotifications(limit: Int, offset: Int = 0): Single<List<Notification>> {
        return remoteSource.fetchPage(limit, offset)
            .flatMap { list ->
                memorySource.putAll(list)
                Single.just(list)
            }
            .doOnError { notificationsSubject.onNext(memorySource.notifications) }
    }

    fun markNotificationDeleted(notificationId: Int): Completable {
        return remoteSource.deleteNotification(notificationId)
            .doOnComplete {
                // If the id was never cached, nothing is replaced or emitted even though the
                // remote update completed.
                memorySource.entriesById[notificationId]?.also {
                    memorySource.entriesById[it.id] =
                        Notification(it.id, it.remoteType, it.createdAt, it.message, 204, it.metadata)
                    notificationsSubject.onNext(ArrayList(memorySource.entriesById.values))
                }
            }
    }

    class NotificationRemoteSource(private val notificationService: NotificationApi) {

        fun fetchPage(limit: Int, offset: Int) =
            notificationService.getNotifications(limit = limit, offset = offset)

        fun deleteNotification(id: Int) = notificationService.updateNotification(
            notificationId = id,
            notificationUpdateBody = NotificationApi.NotificationUpdateBody(204)
        )

    }

    class NotificationCache {

        /**
         * The descending comparator makes iteration run from the highest id down, for example ids
         * 3, 10 and 7 come out as 10, 7, 3.
         */
        val entriesById: MutableMap<Int, Notification> = TreeMap<Int, Notification>(IdDescendingComparator)

        fun putAll(notifications: List<Notification>) {
            // map is used only for its side effect. If one list holds the same id twice, the later
            // item wins.
            notifications.map { entriesById.put(it.id, it) }
        }

        /**
         * A new list is built on each read, so callers cannot change the cache through it.
         */
        val notifications: ArrayList<Notification>
            get() = ArrayList(entriesById.values)

        object IdDescendingComparator : Comparator<Int> {
            override fun compare(a: Int, b: Int): Int {
                return b.compareTo(a)
            }
        }

    }

}
