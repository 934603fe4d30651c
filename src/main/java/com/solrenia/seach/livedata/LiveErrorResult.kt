package com.solrenia.seach.livedata

/**
 * 出现异常
 */
data class LiveErrorResult<T>(val throwable: Throwable) : LiveResult<T>(error = throwable)
