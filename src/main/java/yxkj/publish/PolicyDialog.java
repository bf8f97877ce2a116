/*
 * Shows two non-cancelable dialogs through one shared instance. The consent dialog reports its
 * confirm, decline, close and policy-link actions to an ActionCallBack, and the content dialog
 * just displays policy text. Both static show overloads go to the instance held by DialogHolder,
 * so the fields dialog and privacyContentDialog are shared by all callers. Each field holds the
 * dialog that is currently open and is cleared when that dialog closes. A captured shownDialog
 * reference stops an older dialog from clearing the field of a newer one.
 */
package yxkj.publish;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chuanqu.gamewykh.R;

import java.lang.ref.WeakReference;

import yxkj.publish.richtext.RichText;

public class PolicyDialog {

    private static final String TAG = "PolicyDialog";
    private AlertDialog dialog;
    private AlertDialog privacyContentDialog;
    private ViewGroup scrollView;

    /**
     * The weak reference is read at once inside this call, while the caller still holds the
     * context.
     */
    public static void show(Context context, String title, String policy1,
                            String policy2, final ActionCallBack callBack) {
        WeakReference<Context> reference = new WeakReference<>(context);
        DialogHolder.dialog.showDialog(reference, title, policy1, policy2, callBack);
    }

    public static void show(Context context, String title, String content) {
        WeakReference<Context> reference = new WeakReference<>(context);
        DialogHolder.dialog.showPrivacyContentDialog(reference, title, content);
    }

    public void showDialog(WeakReference<Context> context,
                           String title,
                           String policy1,
                           String policy2,
                           final ActionCallBack callBack) {
        // While a consent dialog exists, further calls are ignored. The dialog is not cancelable:
        // the three buttons clear the field, and so does the removal of its window when its
        // activity is destroyed.
        if (dialog != null) {
            return;
        }
        View rootView = LayoutInflater.from(context.get()).inflate(R.layout.policy_dialog, null, false);

        dialog = new AlertDialog.Builder(context.get())
                .setView(rootView)
                .setCancelable(false)
                .create();
        // Captured so that the detach listener clears the field only while it still refers to this
        // dialog and not to one shown later.
        final AlertDialog shownDialog = dialog;
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (dialog == shownDialog) {
                    dialog = null;
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.policy_background);
        scrollView = rootView.findViewById(com.lanrenia.welfaresdk.R.id.publish_scroll_view);

        TextView portraitTitle = rootView.findViewById(com.lanrenia.welfaresdk.R.id.publish_title);
        portraitTitle.setText(title);

        TextView policyTxt1 = rootView.findViewById(R.id.policy_txt1);
        // Only the first text is clickable, and a tap anywhere on it reports openPrivacy. The
        // second text gets no listener.
        RichText.fromHtml(policy1).into(policyTxt1);

        policyTxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.openPrivacy();
            }
        });

        TextView policyTxt2 = rootView.findViewById(R.id.policy_txt2);
        RichText.fromHtml(policy2).into(policyTxt2);

        Button okBtn = rootView.findViewById(com.lanrenia.welfaresdk.R.id.positive_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismissal, while the field is still set, so a
                // consent dialog shown from inside the callback is ignored by the guard.
                callBack.confirmAction();
                dismissDialog();
            }
        });

        Button noBtn = rootView.findViewById(com.lanrenia.welfaresdk.R.id.negative_btn);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancelAction();
                dismissDialog();
            }
        });

        Button closeBtn = rootView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.closeAction();
                dismissDialog();
            }
        });


        dialog.show();
    }


    /**
     * The field is cleared both here and by the detach listener on the dialog's view, and either
     * one alone lets the next showDialog call build a new dialog.
     */
    public void dismissDialog() {
        dialog.dismiss();
        if (dialog != null) {
            dialog = null;
        }
    }

    /**
     * Takes the dialog to close instead of reading the field, because a newer content dialog may
     * have replaced the field. The field is cleared only when it still refers to the dialog being
     * closed.
     */
    public void dismissPrivacyDialog(AlertDialog shownDialog) {
        shownDialog.dismiss();
        if (privacyContentDialog == shownDialog) {
            privacyContentDialog = null;
        }
    }


    /**
     * There is no guard here: each call builds a new dialog and replaces the field. Each dialog's
     * buttons close that dialog.
     */
    public void showPrivacyContentDialog(WeakReference<Context> context,
                                         String title, String policy) {

        View rootView = LayoutInflater.from(context.get()).inflate(R.layout.privacy_content_dialog, null, false);

        privacyContentDialog = new AlertDialog.Builder(context.get())
                .setView(rootView)
                .setCancelable(false)
                .create();
        final AlertDialog shownDialog = privacyContentDialog;

        privacyContentDialog.getWindow().setBackgroundDrawableResource(R.drawable.policy_background);
        // Both show methods overwrite scrollView, so it holds the view from whichever dialog was
        // built last.
        scrollView = rootView.findViewById(com.lanrenia.welfaresdk.R.id.publish_scroll_view);

        TextView portraitTitle = rootView.findViewById(com.lanrenia.welfaresdk.R.id.publish_title);
        portraitTitle.setText(title);

        TextView policyTxt = rootView.findViewById(com.lanrenia.welfaresdk.R.id.policy_txt);
        RichText.fromHtml(policy).into(policyTxt);

        Button okBtn = rootView.findViewById(com.lanrenia.welfaresdk.R.id.positive_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPrivacyDialog(shownDialog);
            }
        });

        Button closeBtn = rootView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPrivacyDialog(shownDialog);
            }
        });


        privacyContentDialog.show();
    }


    /**
     * Uses the holder idiom: the JVM creates the shared instance once, when DialogHolder is first
     * used by a show call.
     */
    private static class DialogHolder {
        public final static PolicyDialog dialog = new PolicyDialog();
    }

    /**
     * Each action only writes a debug log by default, so a subclass overrides just the events it
     * handles. confirm, cancel and close come from the buttons and are each followed by closing
     * the dialog, while openPrivacy leaves it open.
     */
    public abstract static class ActionCallBack {
        private final String TAG = "ActionCallBack";

        public void confirmAction() {
            Log.d(TAG, "confirmAction() called");
        }

        public void cancelAction() {
            Log.d(TAG, "cancelAction() called");
        }

        public void closeAction() {
            Log.d(TAG, "closeAction() called");
        }

        public void openPrivacy() {
            Log.d(TAG, "openPrivacy() called");
        }
    }
}
