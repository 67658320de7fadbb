/*
 * Forwards lifecycle events to AppOpenManager. Only ON_STOP is acted on, by calling
 * onAppBackgrounded, and calls for any-event handlers are ignored.
 */
package com.personal.adsdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager target;

    AppOpenManager_LifecycleAdapter(AppOpenManager target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if(onAny) return;

        if (event == Lifecycle.Event.ON_STOP) {
            // When a logger is given, the call runs only if the logger approves this method for
            // the event.
            if(!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                target.onAppBackgrounded();
            }
        }
    }
}
