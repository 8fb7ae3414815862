package com.lornelin.util.extensions

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Emits the latest value of [this] source after a delay of [delayMillis] ms since its last change.
 */
fun <T> LiveData<T>.debounce(delayMillis: Long): LiveData<T> {
  // Posts to the main looper because setting a LiveData value off the main thread throws.
  val handler = Handler(Looper.getMainLooper())
  val result = MediatorLiveData<T>()
  val runnable = object : Runnable {
    override fun run() {
      // Reads the source's value when the timer fires, not the value that started it.
      result.value = this@debounce.value
    }
  }
  result.addSource(this, object : Observer<T> {
    override fun onChanged(value: T) {
      // Each change restarts the delay, so a burst within delayMillis emits once.
      handler.removeCallbacks(runnable)
      handler.postDelayed(runnable, delayMillis)
    }
  })
  return result
}

/**
 * Sets [value] and returns a reference to [this].
 */
fun <T> MutableLiveData<T>.initialize(value: T): MutableLiveData<T> {
  this.value = value
  return this
}
