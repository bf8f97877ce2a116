package backend;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's servers (scene config at game-api.example, event stats at
 * stats.publisher.example, register at cps.studio.example), which can't be had here. One HTTPS
 * server on 127.0.0.1:443 with the self-signed keystore stubs/backend.p12; stubs/hosts maps the
 * three names here. It answers GET /app/scene-config with a scene list, and POST /OpenApi/event
 * and GET /sdk/register with code 1 when the request carries its signed fields, else another code
 * and a message. Each request it gets is logged under tag "GameBackend".
 */
public class GameBackend {
    private static final String TAG = "GameBackend";
    private static final String KEYSTORE = "stubs/backend.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final String SCENES = "[{\"scene\":\"revive\",\"adType\":\"rewardAd\"},"
            + "{\"scene\":\"double_reward\",\"adType\":\"rewardAd\"}]";

    /** Starts the server once per process; a second start finds the port taken by the first. */
    public static synchronized void start() throws Exception {
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/app/scene-config", exchange -> {
            log(exchange, "");
            reply(exchange, "{\"code\":1,\"msg\":\"ok\",\"data\":" + SCENES + "}");
        });
        server.createContext("/OpenApi/event", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            log(exchange, body);
            JSONObject json;
            try {
                json = new JSONObject(body);
            } catch (JSONException e) {
                reply(exchange, result(400, "body is not JSON"));
                return;
            }
            reply(exchange, check(json::optString, "gid", "event_key", "ts", "device_id", "sign"));
        });
        server.createContext("/sdk/register", exchange -> {
            log(exchange, "");
            Map<String, String> fields = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            reply(exchange, check(fields::get, "openid", "gid", "os", "ts", "sign"));
        });
        server.start();
    }

    private static String check(Function<String, String> fields, String... signed) {
        for (String key : signed) {
            String value = fields.apply(key);
            if (value == null || value.isEmpty()) {
                return result(1001, "missing signed field: " + key);
            }
        }
        return result(1, "ok");
    }

    private static String result(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }

    private static void log(HttpExchange exchange, String body) {
        Log.i(TAG, exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
