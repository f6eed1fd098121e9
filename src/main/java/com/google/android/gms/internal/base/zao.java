/*
 * Registers a broadcast receiver through one of two Context.registerReceiver overloads and returns
 * whatever that call returns. When zan.zaa() returns true, the three-argument form with
 * Context.RECEIVER_EXPORTED is used; otherwise the flagless form is used.
 */
package com.google.android.gms.internal.base;

import androidx.core.content.ContextCompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends ContextCompat {
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (zan.zaa()) {
            // Passes the exported-receiver flag where the platform requires one
            return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }
        // The flagless overload returns the first sticky broadcast matching the filter, or null if
        // there is none.
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
