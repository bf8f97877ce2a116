package yxkj.net;

/**
 * The answer to one AsyncHttpHelper request, delivered on the main thread: the reply's body, or
 * why the request failed.
 */
public interface Callback {
    void onResponse(String url, Object response);

    void onFailure(String url, Throwable tr);
}
