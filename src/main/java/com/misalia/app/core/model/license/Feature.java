package com.misalia.app.core.model.license;

/**
 * A use of the system that a licence must allow (see {@link LicenseInfo#allows}).
 */
public enum Feature {

    /** Saving a ledger edition from the edition information screen. */
    EDITIONS
}
