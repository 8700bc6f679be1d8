package com.misalia.app.common.license;

/**
 * The limits that a license sets.
 */
public interface LicenseLimit {

    /** @return the limits as an XML fragment. */
    String toXml();
}
