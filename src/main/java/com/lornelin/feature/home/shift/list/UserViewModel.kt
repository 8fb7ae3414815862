/*
 * Holds the current user and its verified flag as LiveData, filled from the user observable
 * subscribed once at construction. Errors are ignored, so both values keep whatever they last
 * held, or nothing if no user ever arrived.
 */
package com.lornelin.feature.home.shift.list

import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.User
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.ScopedViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import io.reactivex.functions.Consumer

internal class UserViewModel constructor(

    userRepository: CurrentUserRouter,
    schedulers: RxSchedulers

) : ScopedViewModel() {

    val user = MutableLiveData<User>()

    /**
     * Written right after user on each emission, always from that same user.
     */
    val verified = MutableLiveData<Boolean>()

    init {
        disposables += userRepository.getUserObservable()
            .scheduleNetworkToUIObservable(schedulers)
            .subscribe({
                user.value = it
                verified.value = it.verified
            }, IgnoreUserErrorConsumer)
    }

    /**
     * Swallows errors so the subscription ends without a crash and without any change to the
     * LiveData values.
     */
    private object IgnoreUserErrorConsumer : Consumer<Throwable> {

        override fun accept(error: Throwable?) {
            // do nothing
        }
    }
}
