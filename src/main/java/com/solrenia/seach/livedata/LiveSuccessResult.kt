package com.solrenia.seach.livedata

/**
 * 返回成功准确数据
 */
data class LiveSuccessResult<T>(val dataResult: T) : LiveResult<T>(data = dataResult, code = 0)
