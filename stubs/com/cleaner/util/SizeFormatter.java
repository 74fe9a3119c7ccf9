// Stand-in for the junk-scan library's SizeFormatter (com.cleaner.util, not served): formats a byte
// count in B/KB/MB/GB with 1024 steps, e.g. formatSize(1572864) = "1.5MB", formatSizeNumber = "1.5",
// formatSizeUnit = "MB". Bytes are shown without decimals, the larger units with one.
package com.cleaner.util;

import java.util.Locale;

public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String formatSize(double bytes) {
        return formatSizeNumber(bytes) + formatSizeUnit(bytes);
    }

    public static String formatSizeNumber(double bytes) {
        int unit = unitIndex(bytes);
        double value = bytes / Math.pow(1024, unit);
        return unit == 0 ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.1f", value);
    }

    public static String formatSizeUnit(double bytes) {
        return UNITS[unitIndex(bytes)];
    }

    private static int unitIndex(double bytes) {
        int unit = 0;
        while (unit < UNITS.length - 1 && Math.abs(bytes) >= Math.pow(1024, unit + 1)) {
            unit++;
        }
        return unit;
    }
}
