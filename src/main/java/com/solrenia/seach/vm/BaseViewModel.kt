package com.solrenia.seach.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch as launchIn

/**
 * Base of the app's view models: launch runs a block on the IO dispatcher, in a scope that ends
 * with the view model. A failing block is printed and does not end the others.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO +
            CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() })

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launchIn(block = block)

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
