package com.solrenia.seach.livedata

/**
 * 请求失败（业务失败）
 */
data class LiveFailedResult<T>(override val code: Int, override val msg: String) : LiveResult<T>(code = code, msg = msg)
