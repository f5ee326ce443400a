/*
 * Drives CheckAppLockActivity under Robolectric and prints what each launch does rather than
 * asserting it. Each launch sets up the activity, reports the latest toast and the install button,
 * clicks the button if present, and stops the activity. It then runs any service the activity
 * started to completion through run, and lists the files in each theme folder. install and run are
 * static so CheckAppLockActivityTest can reuse them.
 */
package com.brivanix.localtheme100.applocktheme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.widget.TextView;

import com.brivanix.localtheme100.applocktheme.activity.CheckAppLockActivity;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme83.applocktheme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Android's part: -Dlock=true installs the lock app, -Dlaunches=N. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Sends Robolectric log output to stdout and enables DEBUG for the GAv4 tag, so those log
        // lines are printed.
        ShadowLog.stream = System.out;
        ShadowLog.setLoggable("GAv4", Log.DEBUG);
        if (Boolean.getBoolean("lock")) {
            install("com.brivanix.app.lock.applock");
        }
        // Integer.getInteger gives 1 when the launches property is unset or not a number; files
        // copied in one launch stay on disk for the next.
        for (int i = 0; i < Integer.getInteger("launches", 1); i++) {
            var controller = Robolectric.buildActivity(CheckAppLockActivity.class).setup();
            var activity = controller.get();
            TextView button = activity.findViewById(R.id.activity_check_app_lock_install);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + ", button: " + (button == null ? null : button.getText()));
            // With no button in the layout, the click is skipped and the launch goes straight to
            // stopping the activity.
            if (button != null) {
                button.performClick();
                System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().toUri(0));
            }
            controller.pause().stop();
            System.out.println("finishing: " + activity.isFinishing());
            // getNextStartedService takes the intent off the shadow's queue, so each launch
            // handles only what it started; null means nothing was started.
            run(shadowOf(activity).getNextStartedService());
            for (String folder : ThemeConstants.THEME_FOLDERS) {
                System.out.println(folder + ": " + Arrays.toString(new File(ThemeConstants.STORAGE_DIR, folder).list()));
            }
        }
    }

    /**
     * Registers a PackageInfo that holds only a package name with Robolectric's package manager,
     * so lookups of that name find an installed package.
     */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static void run(Intent started) throws InterruptedException {
        if (started == null) {
            return;
        }
        // Robolectric does not run started services by itself, so this builds CopyService with the
        // intent and calls onStartCommand with flags 0 and start id 1.
        var service = Robolectric.buildService(CopyService.class, started).create().startCommand(0, 1).get();
        // Polls every 10 ms until the service has stopped itself, which an IntentService does once
        // its queue drains; there is no timeout.
        while (!shadowOf(service).isStoppedBySelf()) {
            Thread.sleep(10);
        }
    }
}
