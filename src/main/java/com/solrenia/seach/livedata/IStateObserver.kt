/*
 * Dispatches each LiveResult an observer receives to one typed callback, chosen by its concrete
 * subclass.
 */
package com.solrenia.seach.livedata

import androidx.lifecycle.Observer

abstract class IStateObserver<T> : Observer<LiveResult<T>> {
    abstract fun onSuccess(data: T)
    abstract fun onEmpty()
    abstract fun onFailed(code: Int, msg: String)
    abstract fun onError(throwable: Throwable)
    abstract fun onComplete()

    override fun onChanged(value: LiveResult<T>) {
        when (value) {
            is LiveSuccessResult -> onSuccess(value.dataResult)
            is LiveEmptyResult -> onEmpty()
            is LiveFailedResult -> onFailed(value.code, value.msg)
            is LiveErrorResult -> onError(value.throwable)
            else -> { }
        }
        // Runs after every emission, including a plain LiveResult that matched no subclass.
        onComplete()

    }
}
