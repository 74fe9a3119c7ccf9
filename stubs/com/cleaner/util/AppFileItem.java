// Stand-in for the junk-scan library's AppFileItem (com.cleaner.util, not served): one scanned file,
// its path and its size in bytes.
package com.cleaner.util;

public class AppFileItem {
    private final String path;
    private final long size;

    public AppFileItem(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
