package com.lanrenia.unitylibrary;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * Detaches the view from its parent; a null view or one without a parent is left as it is.
     */
    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
