package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;
import android.content.Context;

import com.brivanix.localtheme83.applocktheme.R;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.v;

public class AppLockThemeApplication extends Application {
    private v tracker;

    /**
     * Synchronized so that concurrent first callers share one tracker, built once from
     * R.xml.ga_tracker.
     */
    public synchronized v getTracker() {
        if (this.tracker == null) {
            this.tracker = l.a((Context) this).a(R.xml.ga_tracker);
            l.a((Context) this).a(false);
        }
        return this.tracker;
    }
}
