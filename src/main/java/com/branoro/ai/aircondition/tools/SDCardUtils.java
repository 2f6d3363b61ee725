package com.branoro.ai.aircondition.tools;

import android.content.Context;
import android.os.Environment;

import com.branoro.ai.aircondition.activities.MyApplication;

import java.io.File;

/**
 * Appends log lines to files in a folder on external storage.
 */
public class SDCardUtils {

    private static final String LOG_FOLDER = "offline_log";
    private static SDCardUtils instance;

    public static synchronized SDCardUtils getInstance() {
        if (instance == null) {
            instance = new SDCardUtils();
        }
        return instance;
    }

    /**
     * Appends text plus a line break to fileName in the log folder. The app's own external
     * folder is used when there is one, else the external storage root.
     */
    public void writeLog(String fileName, String text) {
        String folder = getLogFolder();
        StringUtils.makeRootDirectory(folder);
        File file = StringUtils.makeFilePath(folder, fileName);
        StringUtils.writeToSDFile(file, text + "\n");
    }

    /**
     * The log folder path, ending with a separator as StringUtils.makeFilePath needs.
     */
    private String getLogFolder() {
        File base = null;
        Context context = MyApplication.context;
        if (context != null) {
            base = context.getExternalFilesDir(null);
        }
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        return base.getAbsolutePath() + File.separator + LOG_FOLDER + File.separator;
    }
}
