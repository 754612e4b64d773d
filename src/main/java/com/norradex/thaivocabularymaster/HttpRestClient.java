package com.norradex.thaivocabularymaster;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Static wrapper around one AsyncHttpClient shared by every call. Paths are relative to BASE_URL.
 */
public class HttpRestClient {
    // The score server; the system property score.server.url points a run at another one, such as
    // the stand-in in stubs/scoreserver. It ends in "/".
    private static final String BASE_URL = System.getProperty("score.server.url", "http://api.quizapp.example/words/");
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    /**
     * The path is appended as given. BASE_URL already ends in "/", so "list" becomes
     * ".../words/list".
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }
}
