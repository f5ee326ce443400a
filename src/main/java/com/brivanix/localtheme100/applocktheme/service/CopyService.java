/*
 * Runs on the IntentService worker thread, one Intent at a time. Each Intent carries a list of
 * ThemeFileEntity items, and each item is streamed from the APK assets into a folder of the same
 * name under ThemeConstants.STORAGE_DIR.
 */
package com.brivanix.localtheme100.applocktheme.service;

import android.app.IntentService;
import android.content.Intent;

import com.brivanix.localtheme100.applocktheme.ThemeConstants;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Copies each asset folder/name of the intent's ThemeFileEntityList to STORAGE_DIR/folder/name. */
public class CopyService extends IntentService {
    public CopyService() {
        super("CopyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getParcelableArrayListExtra returns null when the extra is absent, and the for loop
        // below then throws NullPointerException.
        ArrayList<ThemeFileEntity> list = intent.getParcelableArrayListExtra("ThemeFileEntityList");
        // One 8 KiB buffer is reused for every file, since the files are copied one after another.
        byte[] buffer = new byte[8192];
        for (ThemeFileEntity entity : list) {
            File folder = new File(ThemeConstants.STORAGE_DIR, entity.folder);
            // The mkdirs result is ignored; if the folder cannot be made, opening the output
            // stream fails and is caught below.
            folder.mkdirs();
            try (InputStream in = getAssets().open(entity.folder + "/" + entity.fileName);
                 FileOutputStream out = new FileOutputStream(new File(folder, entity.fileName))) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A file that fails is only logged, and the loop goes on with the rest of the
                // list.
                e.printStackTrace();
            }
        }
    }
}
