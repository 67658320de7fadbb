/*
 * Broadcast receiver tied to the context it was built with. On any broadcast it ignores the
 * context and intent it is handed and calls loadApps on that stored context, but only if the
 * context is one of four known activity types. For any other context it does nothing.
 */
package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdDismissReceiver extends BroadcastReceiver {
    Context context;

    public AdDismissReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Context context2 = this.context;
        if (context2 instanceof Ad_SkipSplashActivity) {
            ((Ad_SkipSplashActivity)context2).loadApps();
        } else if (context2 instanceof Ad_StartActivity) {
            ((Ad_StartActivity)context2).loadApps();
        } else if (context2 instanceof Ad_MoreActivity) {
            ((Ad_MoreActivity)context2).loadApps();
        } else if (context2 instanceof Ad_ExitSplashActivity) {
            ((Ad_ExitSplashActivity)context2).loadApps();
        }
    }
}
