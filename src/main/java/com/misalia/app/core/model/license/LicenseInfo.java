package com.misalia.app.core.model.license;

import com.misalia.app.common.contract.LicenseSystem;
import com.misalia.app.common.permission.PermissionCheckerFactory;

/**
 * The licence of the system as a client reads it from the system record: the licence system that
 * the record's system information holds.
 */
public final class LicenseInfo {

    private final LicenseSystem system;

    private LicenseInfo(final LicenseSystem system) {
        this.system = system;
    }

    /**
     * @param license the system record's system information
     * @return its licence, or null when it holds none
     */
    public static LicenseInfo of(final Object license) {
        if (!(license instanceof PermissionCheckerFactory)) {
            return null;
        }
        final LicenseSystem system = LicenseSystem.parse(((PermissionCheckerFactory) license).toXml());
        return system == null ? null : new LicenseInfo(system);
    }

    /**
     * A feature is allowed under a granted contract only; a contract is granted when its signature
     * checks out with the maker's key.
     */
    public boolean allows(final Feature feature) {
        return feature != null && system.hasGrantedContract();
    }
}
