// Stand-in for Google Analytics' tracker (shrunk name v): a hit goes to android.util.Log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class v {
    private final String trackingId;
    private String screenName;

    v(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        if (!l.dryRun) {
            Log.i("GAv4", trackingId + " " + screenName + " " + hit);
        }
    }
}
