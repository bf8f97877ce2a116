package yxkj.net;

import static demo.GameHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanrenia.game.sdk.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.GameBackend;
import yxkj.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    /**
     * Builds an insertion-ordered map from alternating keys and values; an odd count reads past
     * the array and throws.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void signIsTheDigestOfSortedParamsAndKey() {
        // The pairs are given as b then a. The second check shows the digest doesn't depend on
        // order, and the last two show that a changed value or a changed key changes it.
        assertEquals("f8f06afa2e241a36469b9dac959b3474", Util.getSign(map("b", "2", "a", "1"), "k"));
        assertEquals(Util.getSign(map("a", "1", "b", "2"), "k"), Util.getSign(map("b", "2", "a", "1"), "k"));
        assertNotEquals(Util.getSign(map("a", "1"), "k"), Util.getSign(map("a", "2"), "k"));
        assertNotEquals(Util.getSign(map("a", "1"), "k"), Util.getSign(map("a", "1"), "k2"));
    }

    @Test
    public void queryStrings() {
        assertEquals("a=1&b=2", URLUtil.string2Get("a", "1", "b", "2"));
        // Both an empty argument list and an odd one, a key without its value, end in
        // ClassCastException.
        for (String[] incomplete : new String[][]{{}, {"a", "1", "b"}}) {
            try {
                URLUtil.string2Get(incomplete);
                fail();
            } catch (ClassCastException expected) {
            }
        }
        // k=x=y keeps only x, and c, which follows the bare b, is absent from the parsed map.
        Map<String, String> parsed = URLUtil.url2Map("https://h/p?a=1&k=x=y&b&c=3");
        assertEquals("1", parsed.get("a"));
        assertEquals("x", parsed.get("k"));
        assertFalse(parsed.containsKey("c"));
        // An empty value is kept as an empty string rather than dropped.
        parsed = URLUtil.url2Map("https://h/p?a=&b=2");
        assertEquals("", parsed.get("a"));
        assertEquals("2", parsed.get("b"));
        // map2get prefixes the query with a question mark, and gives null for an empty map.
        assertEquals("?a=1&b=2", URLUtil.map2get(map("a", "1", "b", "2")));
        assertNull(URLUtil.map2get(new HashMap<>()));
        assertEquals("index.js", URLUtil.getPath("https://h/wykh/index.js?v=3"));
        // Spaces become plus signs, and reserved characters and the UTF-8 bytes of non-ASCII text
        // become percent escapes; decode reverses this.
        assertEquals("a+b%26c%3D%E5%8B%87", URLUtil.encode("a b&c=勇"));
        assertEquals("a b&c=勇", URLUtil.decode("a+b%26c%3D%E5%8B%87"));
    }

    @Test
    public void formAddsCommonParamsAndSignsUnsignedOnes() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.save(context, "openid", "stored-openid");
        // Wrapping the form in ampersands lets each check match one whole pair, so level=3 can't
        // match inside another value. The openid added is the one saved through SPUtil.
        String form = "&" + URLUtil.map2Form(context, map("level", "3")) + "&";
        for (String part : new String[]{"&level=3&", "&channel=taptap&", "&version=1.0.5&", "&gid=16&",
                "&os=android&", "&openid=stored-openid&"}) {
            assertTrue(form + " lacks " + part, form.contains(part));
        }
        assertTrue(form.matches(".*&sign=[0-9a-f]{32}&.*"));

        // When the map already holds a sign, the given sign is kept and common fields such as gid
        // are not added.
        String signed = URLUtil.map2Form(context, map("sign", "given", "openid", "o1"));
        assertTrue(signed.contains("sign=given"));
        assertFalse(signed.contains("gid="));

        // A null context gives an empty form.
        assertEquals("", URLUtil.map2Form(null, map("level", "3")));
    }

    @Test
    public void failedRequestsReachTheCallback() throws Exception {
        GameBackend.start();
        List<String> failures = new ArrayList<>();
        Callback callback = new Callback() {
            @Override
            public void onResponse(String url, Object response) {
                failures.add("response " + response);
            }

            @Override
            public void onFailure(String url, Throwable tr) {
                failures.add(url + " " + tr.getMessage());
            }
        };
        // Port 1 refuses the connection, so onFailure gets the URL and the error.
        AsyncHttpHelper.postJson("https://stats.publisher.example:1/OpenApi/event", map("a", "1"), callback);
        await(() -> failures.size() == 1);
        assertTrue(failures.get(0).startsWith("https://stats.publisher.example:1/OpenApi/event "));
        AsyncHttpHelper.postJson("https://game-api.example/nothing", map("a", "1"), callback);
        await(() -> failures.size() == 2);
        assertEquals("https://game-api.example/nothing HTTP 404 from https://game-api.example/nothing", failures.get(1));
        try {
            // A null callback is rejected with IllegalArgumentException thrown from the call
            // itself.
            AsyncHttpHelper.postJson("https://game-api.example/nothing", map(), null);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        List<String> errors = new ArrayList<>();
        HttpUtil.HttpCall<List<String>> call = new HttpUtil.HttpCall<List<String>>() {
            @Override
            public void onSuccess(int code, List<String> data) {
                errors.add("success " + data);
            }

            @Override
            public void onError(int code, String err) {
                errors.add(code + " " + err);
            }
        };
        new HttpUtil<List<String>>().doGet(false, "https://stats.publisher.example/OpenApi/event", new JSONObject(),
                call, new TypeToken<List<String>>() { }.getType());
        await(() -> errors.size() == 1);
        assertEquals("400 body is not JSON", errors.get(0));
        // An HTTP 404 reaches onError with code -1 and a message starting HTTP 404.
        new HttpUtil<List<String>>().doGet(false, "https://game-api.example/nothing", new JSONObject(),
                call, new TypeToken<List<String>>() { }.getType());
        await(() -> errors.size() == 2);
        assertTrue(errors.get(1).startsWith("-1 HTTP 404"));
    }
}
