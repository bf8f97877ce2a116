package com.tapsdk.bootstrap;

import com.tapsdk.bootstrap.exceptions.TapError;

/** Stand-in for TapTap's result callback (the TapTap SDK is not served here). */
public interface Callback<T> {
    void onSuccess(T result);

    void onFail(TapError error);
}
