/*
 * Implements ChatRepository by sending requests through the nested PubNubRemote, which wraps a
 * ChatService, and by keeping the system public key in the nested in-memory PnKeyCache. The system
 * key and chat auth requests are each retried on error with growing delays. Attachment uploads are
 * sent once as a multipart form. The system key is read from the cache first. If it is missing, it
 * is fetched remotely and written back on success, so later calls skip the network.
 */
package com.lornelin.data.repository

import com.lornelin.profile.chat.PubNubAttachment
import com.lornelin.core.networking.feature.home.chat.ChatService
import com.lornelin.core.networking.feature.home.chat.PnSystemPublicKeyResponseBody
import com.lornelin.core.networking.feature.home.chat.PubNubKeyResponseBody
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ChatRepositoryImpl(
    private val memorySource: PnKeyCache,
    private val remoteSource: PubNubRemote,
) : ChatRepository {

    /**
     * The cache is checked when this method is called, not when the Single is subscribed, so every
     * call made before the first fetch succeeds builds its own network request.
     */
    override fun getPnSystemPublicKey(): Single<String> {

        // A cached key skips the network. Otherwise the first system key response is mapped to its
        // string, and the callback passed to doOnSuccess saves it for later calls.
        return memorySource.getKey() ?: remoteSource.getSystemKeys().firstOrError().map(SystemKeyToString).doOnSuccess {
            memorySource.savePnSystemPublicKey(it)
        }

    }

    override fun uploadAttachment(
        channelId: String,
        attachment: File,
        isImage: Boolean,
    ): Single<PubNubAttachment> {
        return remoteSource.uploadAttachment(channelId, attachment, isImage)
    }

    override fun getKeys(): Single<PubNubKeyResponseBody> {
        return remoteSource.getPubNubKeys().firstOrError()
    }

    class PubNubRemote(private val pubNubChatService: ChatService) {

        /**
         * The service's Single is turned into an Observable so retryWhen can take the handler. The
         * caller's firstOrError turns the one emitted body back into a Single, or passes on the
         * final error.
         */
        fun getSystemKeys() =
            pubNubChatService.getSystemPublicKeys().toObservable().retryWhen(SystemKeyRetryHandler)

        fun uploadAttachment(
            channelId: String,
            attachment: File,
            isImage: Boolean,
        ): Single<PubNubAttachment> {
            // Only the broad media type is sent. The form field is named attachment and carries
            // the file's own name, and no retry is applied to uploads.
            val requestFileType = if (isImage) "image/*" else "video/*"
            val requestFile: RequestBody = RequestBody.create(MediaType.parse(requestFileType), attachment)

            val multipartBody = MultipartBody.Part.createFormData("attachment", attachment.name, requestFile)
            return pubNubChatService.uploadAttachment(channelId, multipartBody)
        }

        fun getPubNubKeys() =
            pubNubChatService.createChatAuth().toObservable().retryWhen(PubNubRetryHandler)

        object SystemKeyRetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {
            override fun apply(attempts: Observable<Throwable>): ObservableSource<*> {
                // Each failure is zipped with the next number from 1 to 4. Failures 1 to 3 wait 3,
                // 6 and 9 seconds and then resubscribe. The fourth failure rethrows its own error,
                // so at most four requests are made over about 18 seconds of waiting.
                return attempts.zipWith(Observable.range(1, 4), RetryLimitCheckerSystem).flatMap(RetryDelaySystem)
            }

            object RetryLimitCheckerSystem : BiFunction<Throwable, Int, Int> {
                override fun apply(throwable: Throwable, attemptId: Int): Int {
                    if (attemptId > 3) throw throwable
                    return attemptId
                }
            }

            object RetryDelaySystem : Function<Int, ObservableSource<out Long>> {
                override fun apply(attemptId: Int): ObservableSource<out Long> {
                    return Observable.timer((3 * attemptId).toLong(), TimeUnit.SECONDS)
                }
            }
        }

        object PubNubRetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {
            override fun apply(attempts: Observable<Throwable>): ObservableSource<*> {
                // Uses the same schedule as SystemKeyRetryHandler: retries after 3, 6 and 9
                // seconds, then the fourth error ends the stream.
                return attempts.zipWith(Observable.range(1, 4), RetryLimitChecker).flatMap(RetryDelay)
            }

            object RetryLimitChecker : BiFunction<Throwable, Int, Int> {
                override fun apply(throwable: Throwable, attemptId: Int): Int {
                    if (attemptId > 3) throw throwable
                    return attemptId
                }
            }

            object RetryDelay : Function<Int, ObservableSource<out Long>> {
                override fun apply(attemptId: Int): ObservableSource<out Long> {
                    return Observable.timer((3 * attemptId).toLong(), TimeUnit.SECONDS)
                }
            }
        }

    }

    object SystemKeyToString : Function<PnSystemPublicKeyResponseBody, String> {
        override fun apply(it: PnSystemPublicKeyResponseBody): String {
            // A null key throws here. Because this map runs after retryWhen, the error reaches the
            // caller without a retry, and nothing is cached.
            return it.pnSystemPublicKey!!
        }
    }

    class PnKeyCache {

        /**
         * This value lasts only as long as this instance. getKey returns null until a key is
         * saved, which is what sends getPnSystemPublicKey to the network.
         */
        private var cachedKey: String? = null

        fun getKey(): Single<String>? {
            return cachedKey?.let { pubNubKey ->
                Single.just(pubNubKey)
            }
        }

        fun savePnSystemPublicKey(key: String) {
            this.cachedKey = key
        }

    }

}
