/*
 * Deletes recursively, the children before the folder itself.
 */
package com.android.internal.util.tools;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a file, or a folder with everything in it. False when the path does not exist or
     * something could not be deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Child results are ignored; a child left behind keeps the folder non-empty, so this
        // delete fails and returns false.
        return file.delete();
    }
}
