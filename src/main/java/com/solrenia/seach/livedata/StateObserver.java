package com.solrenia.seach.livedata;

/**
 * 自定义回调接口
 */
public interface StateObserver<T> {

    void onStart();

    void onSuccess(T result);

    void onComplete();

    void onError(Throwable throwable);

    void onStatus(int status, String message);

}
