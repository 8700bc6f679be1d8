package com.misalia.app.model.core.entity;

/**
 * The version of the running program.
 */
public final class ModelVersion {

    private ModelVersion() {
    }

    /**
     * @return the implementation version in the manifest of the program's jar, or null when the
     *         program does not run from a jar that names one
     */
    public static String current() {
        final Package pkg = ModelVersion.class.getPackage();
        return pkg == null ? null : pkg.getImplementationVersion();
    }
}
