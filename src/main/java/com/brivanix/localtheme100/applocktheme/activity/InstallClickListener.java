/*
 * Click handler for the install button: opens the lock app's store listing with a referrer tag and
 * records a download event on the activity's tracker.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class InstallClickListener implements View.OnClickListener {
    final CheckAppLockActivity activity;

    InstallClickListener(CheckAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme84");
        Intent it = new Intent("android.intent.action.VIEW", uri);
        // NO_HISTORY | MULTIPLE_TASK | NEW_DOCUMENT
        it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // If no app handles market: links, the same listing and referrer are opened as an http web
        // page instead.
        try {
            this.activity.startActivity(it);
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme84")));
        }
        // The event is recorded after whichever launch went through, with a fixed category and
        // action.
        this.activity.tracker.send(new HitBuilders.EventBuilder().setCategory("\u663e\u793a\u4e0b\u8f7d\u754c\u9762").setAction("\u4e0b\u8f7dAppLock").build());
    }
}
