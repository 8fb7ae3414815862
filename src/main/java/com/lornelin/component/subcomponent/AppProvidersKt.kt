/*
 * Supplies app-wide objects built from platform services and libraries: system managers, the
 * Bluetooth adapter, a device token store, phone-number parsing, badge counts, and threading
 * objects. provideSchedulers takes the main-thread scheduler as its last argument, and
 * providesDispatchers wraps each scheduler it holds, so Rx and coroutine work share the same
 * threads. Creating the notification manager also registers the app's notification channels.
 */
@file:JvmName("AppProvidersKt")

package com.lornelin.component.subcomponent

import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.devicetoken.DeviceTokenManager
import com.lornelin.component.devicetoken.DeviceTokenStore
import com.lornelin.feature.home.news.UnreadBadgeCounts
import com.lornelin.rightnurse.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asCoroutineDispatcher

/**
 * Each dispatcher wraps the matching Rx scheduler, so coroutine work for a role runs on the same
 * threads as Rx work for that role.
 */
fun providesDispatchers(schedulers: RxSchedulers): DispatcherProvider {
    return DispatcherProvider(
        diskIO = schedulers.diskIO.asCoroutineDispatcher(),
        networkIO = schedulers.networkIO.asCoroutineDispatcher(),
        computation = schedulers.computation.asCoroutineDispatcher(),
        mainThread = schedulers.mainThread.asCoroutineDispatcher()
    )
}

/**
 * Schedulers.single() is one shared thread, so whichever role receives it runs its tasks one at a
 * time, in order.
 */
fun provideSchedulers(mainThreadScheduler: Scheduler): RxSchedulers {
    return RxSchedulers(Schedulers.single(), Schedulers.io(), Schedulers.computation(), mainThreadScheduler)
}

fun provideAudioManager(context: Context): AudioManager {
    return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

/**
 * Returns null on devices without Bluetooth, so callers must handle the nullable type.
 */
fun provideBluetoothAdapter(): BluetoothAdapter? {
    return BluetoothAdapter.getDefaultAdapter()
}

fun provideKeyValueStore(context: Context): DeviceTokenStore {
    return DeviceTokenManager(context)
}

/**
 * The handler must be installed before AndroidSchedulers is first used, because RxAndroid builds
 * its main-thread scheduler once when that class initializes; installed later, the default
 * scheduler would already be in place.
 */
fun provideMainThreadScheduler(): Scheduler {
    // The main-thread scheduler posts asynchronous messages
    RxAndroidPlugins.setInitMainThreadSchedulerHandler(MainThreadSchedulerFunction)
    return AndroidSchedulers.mainThread()
}

fun provideNotificationManager(context: Context): NotificationManager {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Notification channels exist only from API 26, so older devices skip this; creating channels
    // whose ids already exist does not duplicate them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannels(
            listOf(
                NotificationChannel(
                    context.getString(R.string.channel_default_id),
                    context.getString(R.string.channel_default),
                    NotificationManager.IMPORTANCE_DEFAULT
                ),
                NotificationChannel(
                    context.getString(R.string.channel_messaging_id),
                    context.getString(R.string.channel_messaging),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply { setShowBadge(true) },
                NotificationChannel(
                    context.getString(R.string.channel_voip_id),
                    context.getString(R.string.channel_voip),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        )
    }
    return notificationManager
}

fun providePhoneNumberUtil(context: Context): PhoneNumberUtil {
    return PhoneNumberUtil.createInstance(context)
}

fun provideNewsFeature(): UnreadBadgeCounts = UnreadBadgeCounts()
