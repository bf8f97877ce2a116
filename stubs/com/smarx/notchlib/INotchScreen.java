package com.smarx.notchlib;

/** Replacement for the notch library's types (not served here): the callback and its answer. */
public interface INotchScreen {
    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
    }
}
