/*
 * Builds and parses the query strings and form bodies used for network requests. map2Form is the
 * main path: it merges getCommonParams into the caller's map, fills a missing openid from stored
 * preferences or ModuleUtil, then passes the map through updateSign before joining it into
 * key=value pairs. The other methods are independent helpers for paths, JSON, GET strings and URL
 * encoding, and no state is shared between them.
 */
package yxkj.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanrenia.game.sdk.utils.ChannelUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import yxkj.utils.DeviceUtil;
import yxkj.utils.SPUtil;

public class URLUtil {

    public static String getPath(String url) {
        String[] split = url.split("/");
        String serverUrl = split[split.length - 1];
        String[] split1 = serverUrl.split("\\?");
        return split1[0];
    }

    public static String map2JSON(Map<String, Object> param) {
        return new JSONObject(param).toString();
    }

    /**
     * The caller's map is changed in place, and common params overwrite caller keys of the same
     * name. Pairs are joined in the map's iteration order, and keys and values are written as-is
     * without URL encoding. With a null context and no "sign" already present, updateSign returns
     * an empty map, so the result is "".
     */
    public static String map2Form(Context context, Map<String, Object> params) {
        if (params == null) {
            params = getCommonParams(context);
        } else {
            params.putAll(getCommonParams(context));
        }

        String openid = (String) params.get("openid");
        // The stored openid can only be looked up with a context, so with a null context an empty
        // openid is left as it is.
        if (context!=null&&TextUtils.isEmpty(openid)) {
            String opendid = SPUtil.get(context, "openid");
            if (TextUtils.isEmpty(opendid)) {
                opendid = ModuleUtil.getUMid(context);
            }
            params.put("openid", opendid);
        }
        // This runs after openid is filled so that updateSign can include openid among the signed
        // fields.
        params = updateSign(context, params);

        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (i > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
            i++;
        }
        return sb.toString();
    }

    /**
     * An existing non-empty "sign" leaves the map untouched, and no "ts" is added. Otherwise
     * Util.getSign is computed over a separate map that holds only gid, os, ts (seconds since the
     * epoch) and openid when present. Those fields are then copied into params, and the other
     * request fields are not in the signed map.
     */
    private static Map<String, Object> updateSign(Context context, Map<String, Object> params) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        if (params == null) {
            if (context == null) {
                return new HashMap<>();
            } else {
                params = new HashMap<>();
                params.put("gid", "16");
                params.put("os", "android");
                params.put("ts", ts);
                params.put("sign", Util.getSign(params, "YOUR_SIGN_KEY"));
            }
        } else {
            Object sign = params.get("sign");
            if (TextUtils.isEmpty((String) sign)) {
                if (context == null) {
                    return new HashMap<>();
                } else {
                    Map<String, Object> temp = new HashMap<>();
                    temp.put("gid", "16");
                    temp.put("os", "android");
                    temp.put("ts", ts);
                    String openId = (String) params.get("openid");
                    if (!TextUtils.isEmpty(openId)) {
                        temp.put("openid", openId);
                    }
                    temp.put("sign", Util.getSign(temp, "YOUR_SIGN_KEY"));
                    params.putAll(temp);
                }
            }
        }
        return params;
    }

    /**
     * os_version and version are always present. channel, uuid and old_device_id are added only
     * when the context is non-null.
     */
    public static Map<String, Object> getCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("version", "1.0.5");
        if (context != null) {
            params.put("channel", ChannelUtil.getChannel(context));
            params.put("uuid", DeviceUtil.getAndroidUniqueID(context));
            params.put("old_device_id", DeviceUtil.getOldAndroidUniqueID(context));
        }
        return params;
    }

    /**
     * Takes alternating keys and values, and an empty, null or odd-length argument list throws.
     * ("a", "1", "b", "2") gives "a", then "=1&" at i=1, then "b" at i=2, then "=2" at the last
     * index, which makes "a=1&b=2".
     */
    public static String string2Get(String... params) {
        if (params == null || params.length <= 0 || params.length % 2 != 0)
            throw new ClassCastException("params not complete");
        StringBuffer sb = new StringBuffer();
        sb.append(params[0]);
        for (int i = 1; i < params.length; i++) {
            if ((i + 1) % 2 == 0 && i != params.length - 1) {
                sb.append("=" + params[i] + "&");
            } else if (i == params.length - 1) {
                sb.append("=" + params[i]);
            } else {
                sb.append(params[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Parses the text after the first "?", or the whole string if there is none; a null or empty
     * url throws. Values are not decoded, "k=" gives "", and a repeated key keeps its last value.
     * A pair without "=" throws inside the try, so only the pairs before it are returned. For
     * "k=a=b" only "a" is kept.
     */
    public static Map<String, String> url2Map(String url) {
        if (TextUtils.isEmpty(url))
            throw new ClassCastException("url not complete");
        Map<String, String> params = new HashMap<>();
        try {
            String param_str = url.substring(url.indexOf("?") + 1, url.length());
            String[] param_split = param_str.split("&");
            for (String param : param_split) {
                String[] split = param.split("=", -1);
                params.put(split[0], split[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Uses form encoding, so a space becomes "+". Every Java platform must support UTF-8, so the
     * "" fallback is not reached in practice.
     */
    public static String encode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Throws IllegalArgumentException on a malformed "%" escape, and "+" decodes to a space.
     */
    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null, not "", for a null or empty map; otherwise the result starts with "?". Each
     * value is cast to String, so a value of any other type throws ClassCastException.
     */
    public static String map2get(Map<String, Object> params) {
        StringBuffer sb = new StringBuffer();
        if (null != params && params.size() > 0) {
            int i = 0;
            for (String param : params.keySet()) {
                if (i == 0) {
                    sb.append("?" + param);
                    sb.append("=" + (String) params.get(param));
                } else {
                    sb.append("&" + param);
                    sb.append("=" + (String) params.get(param));
                }
                i++;
            }
            return sb.toString();
        } else {
            return null;
        }
    }
}
