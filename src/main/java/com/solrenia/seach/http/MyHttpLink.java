package com.solrenia.seach.http;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's requests to its own server. The server's address is the system property
 * "app.server.url" (default http://localhost:8080/), so a run points it at this machine. Answers
 * reach the StringCallback on the main thread: onResponse with the body of a 2xx answer,
 * onError otherwise.
 */
public class MyHttpLink {
    public static final String SERVER_URL_PROPERTY = "app.server.url";
    public static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static HttpUrl.Builder url(String path) {
        HttpUrl base = HttpUrl.parse(System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL));
        if (base == null) {
            throw new IllegalArgumentException("Bad " + SERVER_URL_PROPERTY + ": " + System.getProperty(SERVER_URL_PROPERTY));
        }
        return base.newBuilder().addPathSegments(path);
    }

    /**
     * The list of the maker's apps to advertise; tag names the asking screen.
     */
    public static void getAdsList(String tag, StringCallback callback) {
        send(new Request.Builder().url(url("ads/list").addQueryParameter("tag", tag).build()).build(), callback);
    }

    /**
     * The rate of a currency against USD; the body is Base64 text of a CurrencyModelBean.
     */
    public static void getExchangeRate(String currency, StringCallback callback) {
        send(new Request.Builder().url(url("exchange/rate").addQueryParameter("currency", currency).build()).build(), callback);
    }

    /**
     * Remote data of an app (packageName) stored under key.
     */
    public static void getRemoteData(String packageName, String key, StringCallback callback) {
        send(new Request.Builder().url(url("remote/data").addQueryParameter("package", packageName)
                .addQueryParameter("key", key).build()).build(), callback);
    }

    /**
     * Reports a text (the install referrer) to the server; the answer is not needed.
     */
    public static void log(String text) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), text == null ? "" : text);
        send(new Request.Builder().url(url("log").build()).post(body).build(), null);
    }

    private static void send(Request request, final StringCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.onResponse(body, 0));
                } else {
                    MAIN.post(() -> callback.onError(call, new IOException("HTTP " + response.code()), 0));
                }
            }
        });
    }
}
