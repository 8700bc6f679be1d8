package com.misalia.app.data.model.application;

import java.io.Serializable;

/**
 * What a client may do with an application it opens: read only (a view-only application), only as
 * a privileged user (an application that only users with full access may use), and the bits of the
 * features it may use (a client's feature flags; every bit for an application the catalog lists).
 */
public final class ApplicationLicense implements Serializable, com.misalia.core.model.meta.MetaDimension {

    private static final long serialVersionUID = 1L;

    /** Every feature. */
    public static final int ALL_PERMISSIONS = ~0;

    public final int permissions;

    private final boolean readOnly;

    private final boolean privileged;

    public ApplicationLicense(boolean readOnly, boolean privileged, int permissions) {
        this.readOnly = readOnly;
        this.privileged = privileged;
        this.permissions = permissions;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isPrivileged() {
        return privileged;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ApplicationLicense))
            return false;
        ApplicationLicense other = (ApplicationLicense) obj;
        return readOnly == other.readOnly && privileged == other.privileged && permissions == other.permissions;
    }

    @Override
    public int hashCode() {
        return permissions * 4 + (readOnly ? 2 : 0) + (privileged ? 1 : 0);
    }
}
