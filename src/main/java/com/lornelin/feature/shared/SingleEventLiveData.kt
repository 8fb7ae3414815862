package com.lornelin.feature.shared

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * On configuration change (like rotation) an update can be emitted again if the observer is
 * active. This LiveData only calls an observer when a value has been set since the last delivery.
 *
 */
class SingleEventLiveData<T : Any> : MutableLiveData<T>() {

	/**
	 * Set on every new value and cleared by the first delivery, so with several observers only one
	 * of them receives each value.
	 */
	private val pending = AtomicBoolean(false)

	/**
	 * Adds the specified observer. It is called only when a value
	 * has been set through [setValue] and not delivered yet.
	 *
	 * @param owner    The LifecycleOwner which controls the observer
	 * @param observer The observer that will receive the events
	 */
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		super.observe(owner, Observer { t ->
			if (pending.compareAndSet(true, false)) {
				observer.onChanged(t)
			}
		})
	}

	override fun setValue(value: T?) {
		// Set before the value is posted so the wrapper sees it when delivering.
		pending.set(true)
		super.setValue(value)
	}
}
