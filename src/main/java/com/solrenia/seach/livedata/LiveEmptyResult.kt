package com.solrenia.seach.livedata

/**
 * 空数据
 */
class LiveEmptyResult<T> : LiveResult<T>()
