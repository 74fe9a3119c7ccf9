/*
 * Keeps the whole scan, tree and clean flow of GarbageCleaningFragment and only swaps its hooks.
 * There are two groups, no folder is claimed as a whole, so every folder is walked, and each file
 * is judged by its size and age. It reports its own entrance and clean type and saves its clean
 * time through its own WxCleanPrefs call.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.view.View;

import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.R;

import java.io.File;

/**
 * Function：深度清理
 * The junk clean page with other scan rules: large files, and files that have not been changed for
 * a long time.
 */
public class DeepCleanFragment extends GarbageCleaningFragment {

    /** Files at least this large are listed as large files. */
    static final long LARGE_FILE_MIN_SIZE = 50L * 1024 * 1024;
    /** Files not modified for this long are listed as long unused... */
    static final long UNUSED_MIN_AGE = 90L * 24 * 60 * 60 * 1000;
    /** ...when they are at least this large. */
    static final long UNUSED_FILE_MIN_SIZE = 1024 * 1024;

    // Indexes into getGroupNames().
    private static final int GROUP_LARGE = 0;
    private static final int GROUP_UNUSED = 1;

    /**
     * fromGuide is true when the home page guide opens the page; the entrance already tells that,
     * so the page does not keep it.
     */
    public static DeepCleanFragment newInstance(boolean fromGuide, String functionEntrance, boolean isFirst) {
        DeepCleanFragment fragment = new DeepCleanFragment();
        fragment.setArguments(arguments(functionEntrance, isFirst));
        return fragment;
    }

    // The binding wires iv_back, img_close2 and promission_open here.
    public void onClick(View view) {
        // Forwards to the parent's dispatcher, which handles back, close and the permission
        // request.
        onViewClicked(view);
    }

    @Override
    protected int getTitleRes() {
        return R.string.clean_title_deep;
    }

    @Override
    protected String[] getGroupNames() {
        return new String[]{getString(R.string.clean_group_large), getString(R.string.clean_group_unused)};
    }

    @Override
    protected int classifyFolder(File dir) {
        // Returning -1 for every folder means the scan always descends into it, down to
        // MAX_SCAN_DEPTH.
        return -1;
    }

    @Override
    protected int classifyFile(File file) {
        long size = file.length();
        // Large wins over unused: a 60 MB file that has been untouched for a year lands only in
        // the large group.
        if (size >= LARGE_FILE_MIN_SIZE) {
            return GROUP_LARGE;
        }
        // For example, a 2 MB file last modified 100 days ago is listed as unused. A 500 KB file
        // of the same age, or a 2 MB file changed last week, is not listed.
        if (size >= UNUSED_FILE_MIN_SIZE && System.currentTimeMillis() - file.lastModified() >= UNUSED_MIN_AGE) {
            return GROUP_UNUSED;
        }
        return -1;
    }

    @Override
    protected String getEntrance() {
        return "entrance_deep_clean";
    }

    @Override
    protected String getCleanType() {
        return "deep_clean";
    }

    /** The home page's deep clean tile stays blue for 20 minutes after this. */
    @Override
    protected void saveCleanTime(long time) {
        WxCleanPrefs.saveDeepCleanTime(time);
    }
}
