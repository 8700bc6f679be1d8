package com.misalia.app.ledger.model;

import java.io.Serializable;

/**
 * The product, memory, Java and OS facts of one side, client or server, for the status report.
 */
public final class SystemEnvironment implements Serializable {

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
}
