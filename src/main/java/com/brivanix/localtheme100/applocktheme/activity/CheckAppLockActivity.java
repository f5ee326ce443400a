/*
 * Launch screen that decides, on each start, whether to hand theme files to a copy service or ask
 * the user to install the lock app. onCreate logs a screen view and then looks for the app
 * package. If the package is present, it either reports the theme as already on storage or gathers
 * every asset under each theme folder into ThemeFileEntity items for CopyService, and then closes.
 * Otherwise it shows the install layout, whose button is handled by InstallClickListener through
 * this activity's tracker field.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivanix.localtheme100.applocktheme.ThemeConstants;
import com.brivanix.localtheme100.applocktheme.application.AppLockThemeApplication;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme83.applocktheme.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAppLockActivity extends Activity {
    /**
     * Assigned at the start of onCreate; InstallClickListener reads it directly when the button is
     * clicked.
     */
    Tracker tracker;

    /**
     * Lists the asset entries directly under pathStr, one ThemeFileEntity each holding the entry
     * name and its folder. On an IOException the stack trace is printed and whatever was gathered
     * is returned, possibly an empty list.
     */
    public ArrayList listThemeFiles(String pathStr) {
        ArrayList arrayList = new ArrayList();
        AssetManager assets = getAssets();
        try {
            for (String file : assets.list(pathStr)) {
                arrayList.add(new ThemeFileEntity(file, pathStr));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Scans every installed package and compares names without regard to case; a null or empty
     * name returns false without querying the package manager.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        boolean found = false;
        if (!TextUtils.isEmpty(packageName)) {
            List pinfo = context.getPackageManager().getInstalledPackages(0);
            System.out.println("pinfo.size() = " + pinfo.size());
            int i = 0;
            while (i < pinfo.size()) {
                if (((PackageInfo) pinfo.get(i)).packageName.equalsIgnoreCase(packageName)) {
                    return true;
                }
                i++;
            }
            return found;
        }
        return found;
    }

    /**
     * Returns true only when every folder in THEME_FOLDERS exists under STORAGE_DIR and holds all
     * of its required file names. The first missing folder or file returns false at once.
     */
    private boolean isThemeInstalled() {
        boolean installed = false;
        for (String folderName : ThemeConstants.THEME_FOLDERS) {
            File folder = new File(ThemeConstants.STORAGE_DIR, folderName);
            if (!folder.exists()) {
                return installed;
            }
            File[] files = folder.listFiles();
            // Names are keyed to paths so each required name is one lookup; only presence is
            // checked, not size or content.
            Map map = new HashMap();
            for (File file : files) {
                map.put(file.getName(), file.getAbsolutePath());
            }
            if (folderName.equals(ThemeConstants.THEME_FOLDERS[0])) {
                for (String fileName : ThemeConstants.THEME_484_FILES) {
                    if (!map.containsKey(fileName)) {
                        return installed;
                    }
                }
            } else {
                for (String fileName : ThemeConstants.THEME_384_FILES) {
                    if (!map.containsKey(fileName)) {
                        return installed;
                    }
                }
            }
        }
        installed = true;
        return installed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tracker = ((AppLockThemeApplication) getApplication()).getTracker();
        this.tracker.setScreenName("\u542f\u52a8\u7a0b\u5e8f");
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        if (isPackageInstalled(this, "com.brivanix.app.lock.applock")) {
            if (isThemeInstalled()) {
                Toast.makeText(this, R.string.theme_already_installed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.loading_theme, Toast.LENGTH_SHORT).show();
                // Assets from both folders go into one list, so a single service start covers
                // every file.
                ArrayList entityList = new ArrayList();
                for (String folder : ThemeConstants.THEME_FOLDERS) {
                    entityList.addAll(listThemeFiles(folder));
                }
                Intent it = new Intent(this, CopyService.class);
                it.putParcelableArrayListExtra("ThemeFileEntityList", entityList);
                startService(it);
            }
            // Closes whether the theme was found or copying was started; the copy carries on in
            // the service.
            finish();
            return;
        }
        setContentView(R.layout.activity_check_app_lock);
        findViewById(R.id.activity_check_app_lock_install).setOnClickListener(new InstallClickListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends this activity, so the next launch runs onCreate and its checks
        // again.
        finish();
    }
}
