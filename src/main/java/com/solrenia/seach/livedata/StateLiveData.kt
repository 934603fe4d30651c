/*
 * Holds LiveResult values and lets a lifecycle owner receive them through a StateObserver
 * listener. It wraps the listener in an IStateObserver, so onComplete reaches the listener after
 * every delivered value.
 */
package com.solrenia.seach.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class StateLiveData<T> : MutableLiveData<LiveResult<T>>() {

    fun observeState(owner: LifecycleOwner, listener: StateObserver<T>) {
        // Each call registers a new wrapping observer, so observing twice with one listener
        // delivers every value twice.
        super.observe(owner, object : IStateObserver<T>() {
            override fun onSuccess(data: T) {
                listener.onSuccess(data)
            }

            override fun onEmpty() {
                listener.onStart()
            }

            // Business failures reach the listener as onStatus, with the code and message taken
            // from LiveFailedResult.
            override fun onFailed(code: Int, msg: String) {
                listener.onStatus(code, msg)
            }

            override fun onError(throwable: Throwable) {
                listener.onError(throwable)
            }

            override fun onComplete() {
                listener.onComplete()
            }

        })
    }
}
