/*
 * Drives PolicyDialog's two show forms on plain Activities: the consent dialog with a title, two
 * HTML texts and an ActionCallBack, and the single-text dialog. The checks cover HTML rendering,
 * the clickable link, each button reaching its callback and closing, reuse of an open consent
 * dialog, and recovery after its activity is destroyed.
 */
package yxkj.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chuanqu.gamewykh.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {
    private Activity activity;
    /**
     * Records callback calls in order, so one list checks both which actions reached the callback
     * and their sequence.
     */
    private final List<String> actions = new ArrayList<>();
    private final PolicyDialog.ActionCallBack callBack = new PolicyDialog.ActionCallBack() {
        @Override
        public void confirmAction() {
            actions.add("confirm");
        }

        @Override
        public void cancelAction() {
            actions.add("cancel");
        }

        @Override
        public void closeAction() {
            actions.add("close");
        }

        @Override
        public void openPrivacy() {
            actions.add("privacy");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Shows the consent dialog on the current activity and runs the main looper so it is up, then
     * returns the latest dialog. Tests swap the activity field to move it to another activity.
     */
    private Dialog showConsent() {
        PolicyDialog.show(activity, "用户协议", "<a href=\"https://x/terms\">协议</a>", "<b>隐私</b>", callBack);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks, then runs the main looper so any posted dismiss has taken effect before asserting.
     */
    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void consentDialogReachesTheCallback() {
        Dialog dialog = showConsent();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议", ((TextView) dialog.findViewById(R.id.publish_title)).getText().toString());
        TextView policy1 = dialog.findViewById(R.id.policy_txt1);
        assertEquals("协议", policy1.getText().toString());
        // The HTML anchor renders as its text alone, and LinkMovementMethod makes it clickable.
        assertTrue(policy1.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("隐私", ((TextView) dialog.findViewById(R.id.policy_txt2)).getText().toString());

        // Tapping the first policy text calls openPrivacy and leaves the dialog open. Showing
        // again while it is open returns the same dialog instead of a second one.
        click(dialog, R.id.policy_txt1);
        assertTrue(dialog.isShowing());
        assertSame(dialog, showConsent());
        // The positive button confirms and closes, the negative button on a fresh show cancels,
        // and the close button closes.
        click(dialog, R.id.positive_btn);
        assertFalse(dialog.isShowing());

        click(showConsent(), R.id.negative_btn);
        Dialog last = showConsent();
        click(last, R.id.close_btn);
        assertFalse(last.isShowing());
        assertEquals("[privacy, confirm, cancel, close]", actions.toString());

        // a consent dialog left open when its activity is destroyed does not block the next one
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The field is swapped so showConsent uses the activity about to be destroyed.
        activity = first.get();
        Dialog open = showConsent();
        first.destroy();
        // the system removes a destroyed activity's leaked windows; Robolectric leaves that out
        first.get().getWindowManager().removeViewImmediate(open.getWindow().getDecorView());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog next = showConsent();
        // A new dialog is built for the new activity rather than the leaked one being returned.
        assertNotSame(open, next);
        assertTrue(next.isShowing());
    }

    @Test
    public void privacyTextDialogClosesByEitherButton() {
        PolicyDialog.show(activity, "隐私政策", "<p>第一条</p>");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // trim removes the line breaks Html adds after a paragraph.
        assertEquals("第一条", ((TextView) dialog.findViewById(R.id.policy_txt)).getText().toString().trim());

        // a second one opened over the first: each closes by its own button
        PolicyDialog.show(activity, "隐私政策", "<p>第二条</p>");
        ShadowLooper.idleMainLooper();
        Dialog second = ShadowDialog.getLatestDialog();
        // Closing the second dialog leaves the first open, so each button acts on its own dialog
        // only.
        click(second, R.id.close_btn);
        assertFalse(second.isShowing());
        assertTrue(dialog.isShowing());
        click(dialog, R.id.positive_btn);
        assertFalse(dialog.isShowing());
    }
}
