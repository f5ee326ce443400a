/*
 * Checks both paths of CheckAppLockActivity under Robolectric. Without the lock app, the install
 * button must first open the store through a market: URI. Once an activity answering http VIEW
 * intents is registered, the same button must open the http store URL, and GAv4 log lines show
 * that analytics fired. With the lock app, the first launch must start CopyService with the
 * missing theme files, which Start.run copies. A second launch must then start nothing and report
 * the theme as installed.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import static com.brivanix.localtheme100.applocktheme.ThemeConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.TextView;

import com.brivanix.localtheme100.applocktheme.Start;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;
import com.brivanix.localtheme83.applocktheme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CheckAppLockActivityTest {
    /**
     * Shared tail of both store URIs; only the scheme and host prefix differ.
     */
    private static final String STORE = "details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme84";

    /**
     * Polls the GAv4 log up to 500 times, 10 ms apart (about 5 seconds), so a line logged after
     * the call began still counts; returns false instead of throwing when no message contains
     * fields.
     */
    private static boolean hit(String fields) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (ShadowLog.getLogsForTag("GAv4").stream().anyMatch(item -> item.msg.contains(fields))) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void withoutLockAppInstallButtonOpensStore() throws Exception {
        ShadowLog.setLoggable("GAv4", Log.DEBUG);
        var controller = Robolectric.buildActivity(CheckAppLockActivity.class).setup();
        TextView install = controller.get().findViewById(R.id.activity_check_app_lock_install);
        assertEquals("Install AppLock", install.getText().toString());
        install.performClick();
        Intent market = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market://" + STORE, market.getDataString());
        // The flags must equal this exact value, so any added or missing flag fails the test.
        assertEquals(0x48080000, market.getFlags());
        assertTrue(hit("t=screenview, tid=UA-00000000-1"));
        assertTrue(hit("t=event"));

        // With checkActivities(true), starting an intent that nothing resolves throws. Here only
        // http VIEW intents have a resolver, and the second click is expected to open the http
        // store URL.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        var packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        packageManager.addIntentFilterForActivity(browser, http);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install.performClick();
        assertEquals("http://play.google.com/store/apps/" + STORE,
                shadowOf(controller.get()).getNextStartedActivity().getDataString());
        controller.pause().stop();
        // Stopping the activity after it opened the store is expected to leave it finishing.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withLockAppCopiesMissingThemeThenSaysAlreadyInstalled() throws Exception {
        // The mixed-case package name must still count as the lock app being installed.
        Start.install("Com.Brivanix.App.Lock.AppLock");
        // An empty first theme folder already exists, yet its files must still be listed as
        // missing, four entries in all.
        new File(STORAGE_DIR, THEME_FOLDERS[0]).mkdirs();
        var activity = Robolectric.setupActivity(CheckAppLockActivity.class);
        assertEquals(activity.getString(R.string.loading_theme), ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedService();
        var entities = started.<ThemeFileEntity>getParcelableArrayListExtra("ThemeFileEntityList");
        assertEquals(4, entities.size());
        Start.run(started);
        // Each copied file must match its asset byte for byte.
        for (ThemeFileEntity entity : entities) {
            String path = entity.folder + "/" + entity.fileName;
            assertArrayEquals(activity.getAssets().open(path).readAllBytes(),
                    Files.readAllBytes(new File(STORAGE_DIR, path).toPath()));
        }
        // The second launch finds the copied files, so it must start no service and must finish.
        activity = Robolectric.setupActivity(CheckAppLockActivity.class);
        assertEquals(activity.getString(R.string.theme_already_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
        assertTrue(activity.isFinishing());
    }
}
