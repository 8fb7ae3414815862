package com.lornelin.component.pubnub.status

import com.lornelin.chat.message.IncomingPnMessage
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.PnServiceException
import com.lornelin.component.RxSchedulers
import com.lornelin.data.repository.ChatRepository
import com.lornelin.locale.UserPreferences
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.endpoints.History
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Owns the PubNub client of the signed-in user, built from the keys the backend hands out
 * (`chat/auth/new`), and runs the chat's history calls on it. [origin] points the client at
 * another PubNub host (`host:port`, `http://` for a plain connection); null keeps PubNub's.
 */
class PnManager(
    private val chatRepository: ChatRepository,
    private val sharedPreferencesManager: UserPreferences,
    private val schedulers: RxSchedulers,
    private val origin: String? = null
) {

    @Volatile
    var pubNub: PubNub? = null
        private set

    /**
     * Receives the pages that HistoryFetchTask fetches on its own, per channel.
     */
    @Volatile
    var historyListener: ((String, List<IncomingPnMessage>) -> Unit)? = null

    private val pubNubSubject = BehaviorSubject.create<PubNub>()
    private var keysRequest: Disposable? = null

    /**
     * Builds the client once the keys arrive; does nothing while one exists or is being built.
     */
    @Synchronized
    fun initialize() {
        if (pubNub != null || keysRequest?.isDisposed == false) return
        keysRequest = chatRepository.getKeys()
            .subscribeOn(schedulers.networkIO)
            .subscribe({ keys ->
                val configuration = PNConfiguration()
                    .setSubscribeKey(keys.pubNubSubscribeKey.orEmpty())
                    .setPublishKey(keys.pubNubPublishKey.orEmpty())
                    .setAuthKey(keys.userAuthKey)
                    .setUuid(sharedPreferencesManager.userId)
                origin?.let {
                    configuration.setSecure(!it.startsWith("http://"))
                    configuration.setOrigin(it.substringAfter("://"))
                }
                val client = PubNub(configuration)
                synchronized(this) {
                    pubNub = client
                    keysRequest = null
                }
                pubNubSubject.onNext(client)
            }, {
                synchronized(this) { keysRequest = null }
            })
    }

    /**
     * Stops the client; the next [initialize] builds a new one.
     */
    @Synchronized
    fun destroy() {
        keysRequest?.dispose()
        keysRequest = null
        pubNub?.run {
            unsubscribeAll()
            destroy()
        }
        pubNub = null
    }

    /**
     * The client, now if there is one, else once it is built (the subject keeps the last one, so a
     * client built while a caller subscribes is not missed; a destroyed one is not handed out).
     */
    fun observePubNub(): Observable<PubNub> = pubNubSubject.filter { it === pubNub }

    fun fetchPublicKey(): Single<String> = chatRepository.getPnSystemPublicKey()

    fun fetchHistory(channel: String, count: Int, start: Long?): Single<PNHistoryResult> =
        Single.create(HistoryObservable(this, channel, count, start))

    /**
     * The latest entry of each conversation's channel.
     */
    fun fetchMessages(channels: List<PnConversation>): Single<PNFetchMessagesResult> = Single.create { emitter ->
        val client = pubNub
        if (client == null) {
            emitter.onError(PnServiceException.Stopped)
            return@create
        }
        client.fetchMessages()
            .channels(channels.map { it.channelName })
            .maximumPerChannel(1)
            .async(object : PNCallback<PNFetchMessagesResult> {
                override fun onResponse(result: PNFetchMessagesResult?, status: PNStatus) {
                    if (emitter.isDisposed) return
                    when {
                        !status.isError && result != null -> emitter.onSuccess(result)
                        else -> emitter.onError(status.errorData?.throwable ?: PnServiceException.Failed)
                    }
                }
            })
    }

    /**
     * The request for the page before [timetoken], null without a client.
     */
    fun requestHistoryPage(channel: String, timetoken: Long): History? =
        pubNub?.history()?.channel(channel)?.start(timetoken)?.includeTimetoken(true)

    fun scheduleRetry(action: () -> Unit) {
        Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS, schedulers.networkIO)
            .subscribe(LongActionConsumer(action), SubscribeErrorIgnorer)
    }

    private companion object {
        const val RETRY_DELAY_SECONDS = 2L
    }
}
