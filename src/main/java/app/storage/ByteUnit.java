/*
 * Defines binary byte units as multiples of 1024 and reports how much of a filesystem is used, in
 * any chosen unit.
 */
package app.storage;

import android.os.StatFs;

public enum ByteUnit {
    /**
     * GB's product, 2^30, still fits in an int; TB needs the long literal, or the multiplication
     * would overflow int.
     */
    B(1), KB(1024), MB(1024 * 1024), GB(1024 * 1024 * 1024), TB(1024L * 1024 * 1024 * 1024);

    public long size;

    ByteUnit(long size) {
        this.size = size;
    }
    public static float getUsedSpace(String path, ByteUnit unit) {
        StatFs fs = new StatFs(path);
        double memoryAvailable = (double) fs.getAvailableBlocksLong() * fs.getBlockSizeLong();        double totalMemory = (double) fs.getBlockCountLong() * fs.getBlockSizeLong();        return (float) ((totalMemory - memoryAvailable) / unit.size);
    }
}
