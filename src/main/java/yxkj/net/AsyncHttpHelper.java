/*
 * get turns the params into a signed query with URLUtil.map2Form, and postJson turns them into a
 * body with URLUtil.map2JSON. request then checks the url and callback and queues the work on a
 * shared pool. There, send makes the blocking HttpURLConnection call. The reply text, or the
 * IOException, is posted to a main-looper Handler for the Callback.
 */
package yxkj.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP requests made off the main thread; the callback is answered on the main thread with the
 * reply's body as a String, or with the failure (a reply outside 2xx counts as one).
 */
public class AsyncHttpHelper {
    /**
     * Applies separately to connecting and to each read, so a slowly trickling reply can take
     * longer than 15 s in total.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * Threads are created as needed and reused, with no cap on how many requests run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** POSTs the params as a JSON object. */
    public static void postJson(String url, Map<String, Object> params, Callback callback) {
        // Checked on the caller's thread, before anything is queued.
        Validate.isTrue(params != null, "params must not be null");
        request("POST", url, URLUtil.map2JSON(params), callback);
    }

    /** GETs the url with the params, completed and signed by URLUtil.map2Form, as its query. */
    public static void get(Context context, String url, Map<String, Object> params, Callback callback) {
        String query = URLUtil.map2Form(context, params);
        // An empty query leaves the url bare, with no trailing '?'.
        request("GET", TextUtils.isEmpty(query) ? url : url + "?" + query, null, callback);
    }

    private static void request(final String method, final String url, final String jsonBody, final Callback callback) {
        // These checks also run before queuing, so a bad url or missing callback shows up on the
        // calling thread, not in the pool.
        Validate.isTrue(!TextUtils.isEmpty(url), "url must not be empty");
        Validate.isTrue(callback != null, "callback must not be null");
        // Bound to the main looper, so the answer lands on the main thread whichever thread made
        // the request.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String reply = send(method, url, jsonBody);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(url, reply);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(url, e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocking; it is only called from a pool thread.
     */
    private static String send(String method, String url, String jsonBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Only postJson passes a body. For GET, setDoOutput is skipped, since turning it on
            // would make HttpURLConnection send a POST instead.
            if (jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request and waits for the status. A 404 or 500 becomes an
            // IOException naming the code, so callers see a failure rather than the error body.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The body is decoded once, at the end, as UTF-8, whatever charset the server
                // declares.
                return body.toString("UTF-8");
            }
        } finally {
            // In finally, so the connection is released after success and after every exception.
            connection.disconnect();
        }
    }
}
