// Small working replacement for okhttputils (not served), on the served okhttp: what a request
// reports on the main thread, its response body as text or the error. The requests themselves are
// sent with okhttp (com.solrenia.seach.http.MyHttpLink).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
