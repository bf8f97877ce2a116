package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import demo.MainActivity;

/**
 * Tells the game the network state again on each connectivity broadcast.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final MainActivity mainActivity;

    public NetworkChangeReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mainActivity.networkState();
    }
}
