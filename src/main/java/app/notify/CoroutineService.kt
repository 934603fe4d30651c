/*
 * Gives subclassed Android services a coroutine scope on the Default dispatcher that lives only as
 * long as the service.
 */
package app.notify

import android.app.Service

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

abstract class CoroutineService : Service(), CoroutineScope {
    private val scope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy blocks the calling thread until every child coroutine of the scope has
        // finished cancelling.
        runBlocking {
            // cancel the service's own scope, not the blocking coroutine
            val job = scope.coroutineContext.job
            job.cancel()
            job.join()
        }
    }
}
