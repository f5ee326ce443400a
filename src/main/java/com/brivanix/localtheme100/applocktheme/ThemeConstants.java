/*
 * Holds the fixed paths the theme checker relies on: a hidden folder under external storage, the
 * two theme folder names, and the file names each folder must contain.
 */
package com.brivanix.localtheme100.applocktheme;

import android.os.Environment;

public class ThemeConstants {
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.AppLockTheme";
    /**
     * Order matters: the checker pairs index 0 with THEME_484_FILES and any other folder with
     * THEME_384_FILES.
     */
    public static final String[] THEME_FOLDERS = new String[]{
            "pattern_theme_484",
            "num_theme_384"
    };
    public static final String[] THEME_484_FILES = new String[]{
            "theme_484_icon.jpg",
            "theme_484.zip"
    };
    public static final String[] THEME_384_FILES = new String[]{
            "theme_384_icon.jpg",
            "theme_384.zip"
    };
}
