/*
 * Receives refreshed Firebase messaging tokens, saves each one through the token manager and then
 * uploads it with the auth API on the network scheduler. A failed upload is retried up to three
 * times, waiting 3, 6 and then 9 seconds. The fourth failure ends the stream, and its error is
 * recorded in Crashlytics. The upload subscription is kept in a field so that onDestroy can
 * dispose of it if it is still running.
 */
package com.lornelin.component.notification

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.lornelin.component.RxSchedulers
import com.lornelin.core.networking.feature.authentication.response.AuthApi
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DeviceTokenService : FirebaseMessagingService() {

    @Inject lateinit var loginService: AuthApi
    @Inject lateinit var deviceTokenManager: DeviceTokenManager
    @Inject lateinit var schedulers: RxSchedulers

    private var tokenSubscription: Disposable? = null

    /**
     * Injection runs before super.onCreate so that the injected fields are set before any
     * messaging callback can use them.
     */
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        // The token is stored locally before the upload starts, so the local copy is updated even
        // if every upload attempt fails.
        deviceTokenManager.setToken(newToken)

        // The completion is turned into an Observable so that retryWhen and the two consumers can
        // handle its outcome.
        tokenSubscription = loginService.updateDeviceToken(newToken).toObservable<Void?>().subscribeOn(schedulers.networkIO)
            .retryWhen(RetryPolicy)
            .subscribe(EmptyConsumer, ErrorLogger)
    }

    override fun onDestroy() {
        super.onDestroy()

        tokenSubscription?.also {
            if (!it.isDisposed) it.dispose()
        }
    }

    private object EmptyConsumer : Consumer<Void?> {
        override fun accept(t: Void?) {}
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    private object RetryPolicy : Function<Observable<Throwable>, ObservableSource<*>?> {
        override fun apply(t: Observable<Throwable>): ObservableSource<*>? {
            // Observable.range(1, 4) supplies attempt numbers 1 to 4; the fourth failure is passed on.
            return t.zipWith<Int, Int>(Observable.range(1, 4), AttemptCounter).flatMap(RetryDelay)
        }

        private object AttemptCounter : BiFunction<Throwable, Int, Int> {
            override fun apply(error: Throwable, attempt: Int): Int {
                // Throwing here turns the retry stream into an error, so retryWhen stops and the
                // original error reaches ErrorLogger.
                if (attempt > 3) throw error
                return attempt
            }
        }

        private object RetryDelay : Function<Int, ObservableSource<out Long?>?> {
            override fun apply(attempt: Int): ObservableSource<out Long?>? {
                // The wait grows linearly with the attempt number, for example attempt 2 waits 3 *
                // 2 = 6 seconds before resubscribing.
                return Observable.timer(3 * attempt.toLong(), TimeUnit.SECONDS)
            }
        }
    }
}
