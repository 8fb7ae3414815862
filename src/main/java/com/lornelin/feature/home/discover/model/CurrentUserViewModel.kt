/*
 * Holds the current user in an observable field so that data-bound views see each user passed to
 * setUser.
 */
package com.lornelin.feature.home.discover.model

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.lornelin.core.data.model.user.BaseUser

class CurrentUserViewModel : ViewModel() {

    val userLiveData: ObservableField<BaseUser> = ObservableField()

    fun setUser(user: BaseUser){
        userLiveData.set(user)
    }

}
