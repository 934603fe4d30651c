/*
 * Base result: success means code 0, which LiveSuccessResult sets and the default -1 does not.
 */
package com.solrenia.seach.livedata

/**
 * 使用形如 Result<T> 的封装方式
 */
open class LiveResult<T>(open val data: T? = null, open val code: Int = -1, open val msg: String = "", open val error: Throwable? = null) {

    fun isSuccess() = code == 0
}
