package com.misalia.app.ledger.model;

import java.io.Serializable;

/**
 * The product, memory, Java and OS facts of one side, client or server, for the status report.
 */
public final class SystemEnvironment implements Serializable {

    /** No information yet: what a screen shows before the first collection. */
    public static final SystemEnvironment NONE = new SystemEnvironment(null, null, null, null, 0, 0, 0,
            null, null, null, null, null, null, null);

    public final String productName;
    public final String version;
    public final String commit;
    public final String buildDate;

    public final long maxMemory;
    public final long totalMemory;
    public final long freeMemory;

    public final String javaRuntimeName;
    public final String javaRuntimeVersion;
    public final String javaVmName;
    public final String javaVmVersion;
    public final String javaVmVendor;

    public final String osName;
    public final String osVersion;

    public SystemEnvironment(String productName, String version, String commit, String buildDate,
            long maxMemory, long totalMemory, long freeMemory,
            String javaRuntimeName, String javaRuntimeVersion, String javaVmName, String javaVmVersion, String javaVmVendor,
            String osName, String osVersion) {
        this.productName = productName;
        this.version = version;
        this.commit = commit;
        this.buildDate = buildDate;
        this.maxMemory = maxMemory;
        this.totalMemory = totalMemory;
        this.freeMemory = freeMemory;
        this.javaRuntimeName = javaRuntimeName;
        this.javaRuntimeVersion = javaRuntimeVersion;
        this.javaVmName = javaVmName;
        this.javaVmVersion = javaVmVersion;
        this.javaVmVendor = javaVmVendor;
        this.osName = osName;
        this.osVersion = osVersion;
    }

    /**
     * Collects the facts of the running side. The product facts come from the manifest of the
     * package (null when it is not run from a jar that names them); the memory and Java VM facts
     * only with details (0 and null without).
     */
    public static SystemEnvironment collect(boolean includeDetails) {
        Package pkg = SystemEnvironment.class.getPackage();
        Runtime runtime = Runtime.getRuntime();
        return new SystemEnvironment(
                pkg == null ? null : pkg.getImplementationTitle(),
                pkg == null ? null : pkg.getImplementationVersion(),
                null, null,
                includeDetails ? runtime.maxMemory() : 0,
                includeDetails ? runtime.totalMemory() : 0,
                includeDetails ? runtime.freeMemory() : 0,
                System.getProperty("java.runtime.name"), System.getProperty("java.runtime.version"),
                includeDetails ? System.getProperty("java.vm.name") : null,
                includeDetails ? System.getProperty("java.vm.version") : null,
                includeDetails ? System.getProperty("java.vm.vendor") : null,
                System.getProperty("os.name"), System.getProperty("os.version"));
    }
}
