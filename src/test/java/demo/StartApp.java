package demo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app under Robolectric, its host here, with the game's servers'
 * stand-in, then prints the screen's view tree and each value handed to the game.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = GameHost.launch().get();
        GameHost.await(() -> !GameHost.logs("GameBackend").isEmpty());
        System.out.println("== screen ==");
        print(activity.getWindow().getDecorView(), "");
        System.out.println("== splash dialog (showing: " + MainActivity.mSplashDialog.isShowing() + ") ==");
        print(MainActivity.mSplashDialog.getWindow().getDecorView(), "");
        System.out.println("== handed to the game ==");
        GameHost.toGame().forEach(System.out::println);
        System.out.println("== requests the game's servers got ==");
        GameHost.logs("GameBackend").forEach(System.out::println);
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText().toString().replace('\n', ' ') + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
