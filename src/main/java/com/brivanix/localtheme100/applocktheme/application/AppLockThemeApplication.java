/*
 * Keeps one lazily built analytics tracker for the whole process, configured from the ga_tracker
 * XML resource.
 */
package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;

import com.brivanix.localtheme83.applocktheme.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AppLockThemeApplication extends Application {
    private Tracker tracker;

    /**
     * Synchronized so that concurrent first calls create only one tracker; dry run is switched off
     * so that hits are actually dispatched.
     */
    public synchronized Tracker getTracker() {
        if (this.tracker == null) {
            this.tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.ga_tracker);
            GoogleAnalytics.getInstance(this).setDryRun(false);
        }
        return this.tracker;
    }
}
