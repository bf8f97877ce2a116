package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Stand-in for the LayaAir game engine (not served here). It runs no JS: it keeps the runtime
 * proxy and the options it is given, creates a plain placeholder game view in game_plugin_init
 * that shows the game URL, and follows resume, pause and destroy, logging each under tag
 * "GameEngine".
 */
public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";

    private final Context context;
    private final Map<String, String> options = new HashMap<>();
    private IPluginRuntimeProxy proxy;
    private TextView gameView;

    public GameEngine(Context context) {
        this.context = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        gameView = new TextView(context);
        gameView.setBackgroundColor(Color.rgb(0x1B, 0x3A, 0x5C));
        gameView.setTextColor(Color.WHITE);
        gameView.setGravity(Gravity.CENTER);
        gameView.setText("LayaAir game\n" + options.get("gameUrl"));
        Log.i(TAG, "init threadMode=" + threadMode + " options=" + options + " proxy=" + proxy);
    }

    @Override
    public View game_plugin_get_view() {
        return gameView;
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestroy");
    }
}
