/*
 * Gives storage helpers shared file-extension constants, the external storage root path and
 * directory creation delegated to FileUtils. Each subclass gets a log tag from its own simple
 * class name.
 */
package com.ex.lib.util;

import android.os.Environment;

/**
 * Collection of utils for handling storage on Android device.
 */
public abstract class BaseStorage {

    public static final String EXT_TXT = ".txt";
    public static final String EXT_XML = ".xml";
    public static final String EXT_HTML = ".html";
    public static final String EXT_JPG = ".jpg";
    public static final String EXT_JS = ".js";
    public static final String NO_MEDIA = ".nomedia";

    /**
     * Read once when the class is initialized, so a later change of the external storage path is
     * not seen here.
     */
    private static String storageRoot = Environment.getExternalStorageDirectory().toString();

    protected final String logTag = getClass().getSimpleName();

    protected static boolean ensureDir(String path) {
        return FileUtils.createDir(path);
    }

    protected static String getStorageRoot() {
        return storageRoot;
    }

}
