/*
 * Keeps a context, a filter and a receiver slot for the owner to register. InnerRecevier maps the
 * "reason" extra of system-dialog-close broadcasts to the listener's Home and Recents callbacks.
 */
package com.elmeren.auto.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.MainActivityFlagSetter;

/**
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS for the Home and Recents keys. The owner registers receiver
 * with filter on context.
 */
public class HomeWatcher {
    public Context context;
    public IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    public MainActivityFlagSetter listener;
    /**
     * Stays null until the owner assigns a receiver.
     */
    public BroadcastReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public static class InnerRecevier extends BroadcastReceiver {
        private HomeWatcher watcher;

        public InnerRecevier(HomeWatcher watcher) {
            this.watcher = watcher;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts that arrive before a listener is set, or that carry no reason, are
            // dropped. Reasons other than the two below are ignored as well.
            if (watcher.listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                watcher.listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                watcher.listener.onRecentAppsPressed();
            }
        }
    }
}
