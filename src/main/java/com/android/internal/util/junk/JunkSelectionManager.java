/*
 * A process-wide store of the found chat images and the picked subset, with each pick's byte size.
 * ScanAdapter replaces the images, WxImageAdapter toggles picks and reads the summed size, and
 * JunkChooser.cleanChosen calls deleteSelected. Every access to the state holds the instance lock.
 */
package com.android.internal.util.junk;

import com.android.internal.util.tools.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the chat images found by the WeChat scan and the ones the user picked on the chat-image
 * page. Both WeChat pages read the picked size from here.
 */
public class JunkSelectionManager {

    private static final JunkSelectionManager instance = new JunkSelectionManager();

    private final List<File> images = new ArrayList<>();
    // picked image -> its size in bytes when it was picked
    private final Map<File, Long> selected = new LinkedHashMap<>();

    private JunkSelectionManager() {
    }

    public static JunkSelectionManager getInstance() {
        return instance;
    }

    /**
     * Replaces the found images. Picks of images that are no longer found are dropped.
     */
    public synchronized void setImages(List<File> found) {
        images.clear();
        images.addAll(found);
        // Keeps only the picks that still appear in the new list; File equality compares path
        // names.
        selected.keySet().retainAll(images);
    }

    /**
     * A copy, so the caller may sort it.
     */
    public synchronized List<File> getImages() {
        return new ArrayList<>(images);
    }

    public synchronized boolean isSelected(File image) {
        return selected.containsKey(image);
    }

    public synchronized void setSelected(File image, boolean select) {
        if (select) {
            // The size is read at pick time, so the total stays fixed even if the file changes
            // later; picking again refreshes it.
            selected.put(image, image.length());
        } else {
            selected.remove(image);
        }
    }

    /**
     * Sum of the picked images in bytes, 0 when nothing is picked.
     */
    public synchronized double getSelectedSize() {
        // For example, picks of 1000 and 2500 bytes give 3500.0.
        double size = 0;
        for (long imageSize : selected.values()) {
            size += imageSize;
        }
        return size;
    }

    public synchronized void clearSelection() {
        selected.clear();
    }

    /**
     * Deletes the picked images and forgets them. Runs on the caller's thread.
     */
    public void deleteSelected() {
        List<File> picked;
        synchronized (this) {
            // The picks are copied and cleared under the lock and deleted after it is released, so
            // file I/O does not hold up isSelected calls made during binding. Deletion follows
            // pick order, which the LinkedHashMap keeps.
            picked = new ArrayList<>(selected.keySet());
            images.removeAll(picked);
            selected.clear();
        }
        for (File image : picked) {
            FileUtils.deleteFile(image.getAbsolutePath());
        }
    }
}
