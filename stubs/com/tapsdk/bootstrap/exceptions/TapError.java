package com.tapsdk.bootstrap.exceptions;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for TapTap's error (the TapTap SDK is not served here): a code and a description. */
public class TapError extends Exception {
    public final int code;

    public TapError(int code, String description) {
        super(description);
        this.code = code;
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("error_description", getMessage());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
