/*
 * A full-screen dialog that can't be cancelled and shows the app's name on a solid colour. The
 * constructor fixes the theme and the no-cancel rule. Nothing appears until showSplash builds the
 * view and shows it.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chuanqu.gamewykh.R;

/**
 * The launch screen shown over the game while it starts; JSBridge.hideSplash dismisses it.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Back and touches outside can't dismiss it, so it stays until code dismisses it.
        setCancelable(false);
    }

    public void showSplash() {
        TextView splash = new TextView(getContext());
        splash.setBackgroundColor(Color.rgb(0xF2, 0xA9, 0x00));
        splash.setTextColor(Color.BLACK);
        splash.setTextSize(28);
        splash.setGravity(Gravity.CENTER);
        splash.setText(R.string.app_name);
        setContentView(splash);
        Window window = getWindow();
        // The window is sized after setContentView so it fills the screen instead of wrapping the
        // text.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        show();
    }
}
