package demo;

import android.app.Application;

import com.lanrenia.game.common.InitParams;
import com.lanrenia.game.sdk.YXSDK;

/**
 * Starts the channel SDK with this game's keys before any activity opens. The values are
 * placeholders: put the keys issued for the game here.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InitParams params = new InitParams();
        params.gid = "YOUR_GID";
        params.logDotKey = "YOUR_LOG_DOT_KEY";
        params.tapClientID = "YOUR_TAP_CLIENT_ID";
        params.tapClientToken = "YOUR_TAP_CLIENT_TOKEN";
        params.tapServerUrl = "https://YOUR_TAP_SERVER_URL";
        params.topOnAppID = "YOUR_TOPON_APP_ID";
        params.topOnAppKey = "YOUR_TOPON_APP_KEY";
        params.topOnRewardVideoId = "YOUR_TOPON_REWARD_VIDEO_ID";
        params.umengAppKey = "YOUR_UMENG_APP_KEY";
        YXSDK.getInstance().initApplication(this, params);
    }
}
