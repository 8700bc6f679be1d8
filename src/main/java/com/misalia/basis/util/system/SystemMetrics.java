package com.misalia.basis.util.system;

/**
 * The figures that the Java runtime reports about itself, such as its free memory.
 */
public final class SystemMetrics {

    private SystemMetrics() {
    }

    /**
     * Asks the runtime to collect garbage, so that the memory figures read next count live data only.
     */
    public static void refresh() {
        System.gc();
    }
}
