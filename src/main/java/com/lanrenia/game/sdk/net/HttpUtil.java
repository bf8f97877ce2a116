package com.lanrenia.game.sdk.net;

import android.util.Log;

import com.google.gson.Gson;
import com.lanrenia.game.common.helper.CacheHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import yxkj.net.AsyncHttpHelper;
import yxkj.net.Callback;

/**
 * Requests to the game's servers, whose replies are {"code": 1, "data": ...} on success (code 1
 * is success, as on the app's other servers) and another code with a "msg" on failure. The data
 * is parsed with Gson into the type T; answers come on the main thread.
 */
public class HttpUtil<T> {
    private static final String TAG = "HttpUtil";

    public interface HttpCall<T> {
        void onSuccess(int code, T data);

        void onError(int code, String err);
    }

    /**
     * GETs the url with the params (plus the common, signed params of AsyncHttpHelper.get).
     * showLog: log the request and its reply.
     */
    public void doGet(final boolean showLog, String url, JSONObject params, final HttpCall<T> call, final Type type) {
        Map<String, Object> query = new HashMap<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            query.put(key, params.opt(key));
        }
        if (showLog) {
            Log.d(TAG, "GET " + url + " " + params);
        }
        AsyncHttpHelper.get(CacheHelper.getInstance().getApplicationContext(), url, query, new Callback() {
            @Override
            public void onResponse(String url, Object response) {
                if (showLog) {
                    Log.d(TAG, "reply from " + url + ": " + response);
                }
                try {
                    JSONObject reply = new JSONObject(response.toString());
                    int code = reply.optInt("code");
                    if (code != 1) {
                        call.onError(code, reply.optString("msg"));
                        return;
                    }
                    T data = new Gson().fromJson(reply.optString("data", "null"), type);
                    call.onSuccess(code, data);
                } catch (JSONException e) {
                    call.onError(-1, "reply is not JSON: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Throwable tr) {
                if (showLog) {
                    Log.d(TAG, "request to " + url + " failed", tr);
                }
                call.onError(-1, String.valueOf(tr.getMessage()));
            }
        });
    }
}
