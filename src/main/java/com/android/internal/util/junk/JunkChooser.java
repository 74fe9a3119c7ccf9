/*
 * A process-wide holder of the last scan's two junk groups, with a chosen flag for each group.
 * ScanAdapter fills the groups after each scan, the page sets the flags, and cleanChosen deletes
 * the chosen groups plus the picked chat images. The setters and the copy step share the instance
 * lock.
 */
package com.android.internal.util.junk;

import com.android.internal.util.tools.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the WeChat junk files of the last scan in two groups, safe junk (logs, temp files) and
 * useless cache, and which groups the user chose to clean.
 */
public class JunkChooser {

    /**
     * Created at class load, so getInstance needs no lock.
     */
    private static final JunkChooser instance = new JunkChooser();

    private final List<File> safeJunkFiles = new ArrayList<>();
    private final List<File> uselessCacheFiles = new ArrayList<>();
    private boolean safeJunkChosen;
    private boolean uselessCacheChosen;

    private JunkChooser() {
    }

    public static JunkChooser getInstance() {
        return instance;
    }

    public synchronized void setSafeJunkChosen(boolean chosen) {
        safeJunkChosen = chosen;
    }

    public synchronized void setUselessCacheChosen(boolean chosen) {
        uselessCacheChosen = chosen;
    }

    /**
     * Replaces both groups with the files of a new scan. The chosen flags stay as they are.
     */
    public synchronized void setJunkFiles(List<File> safeJunk, List<File> uselessCache) {
        // The lists are copied, so later changes to the caller's lists do not reach here.
        safeJunkFiles.clear();
        safeJunkFiles.addAll(safeJunk);
        uselessCacheFiles.clear();
        uselessCacheFiles.addAll(uselessCache);
    }

    /**
     * Deletes the chosen groups and the chat images picked in JunkSelectionManager. Runs on the
     * caller's thread.
     */
    public void cleanChosen() {
        // Files are copied out under the lock and deleted after it is released, so slow deletes do
        // not block the setters. Each chosen group is emptied, so a second call does not delete it
        // again.
        List<File> files = new ArrayList<>();
        synchronized (this) {
            if (safeJunkChosen) {
                files.addAll(safeJunkFiles);
                safeJunkFiles.clear();
            }
            if (uselessCacheChosen) {
                files.addAll(uselessCacheFiles);
                uselessCacheFiles.clear();
            }
        }
        for (File file : files) {
            FileUtils.deleteFile(file.getAbsolutePath());
        }
        // Picked images are deleted even when neither group is chosen.
        JunkSelectionManager.getInstance().deleteSelected();
    }
}
