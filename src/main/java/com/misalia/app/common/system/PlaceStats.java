package com.misalia.app.common.system;

/**
 * Counts of the user accounts by kind: each account is counted once, inactive ones apart from the
 * active designers or administrators, view-only users and standard users.
 */
public final class PlaceStats implements java.io.Serializable {

    public PlaceStats(final long inactive, final long administrative, final long standard, final long viewOnly) {
        this.inactive = inactive;
        this.administrative = administrative;
        this.standard = standard;
        this.viewOnly = viewOnly;
    }

    public final long inactive;

    public final long administrative;

    public final long standard;

    public final long viewOnly;
}
