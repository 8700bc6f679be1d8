package com.misalia.core.model.meta;

import com.misalia.app.data.model.application.ApplicationLicense;
import com.misalia.app.data.model.application.LicenseAssignment;

/**
 * How far an application's licence lets its users go: all the way, only as privileged users, or
 * only reading.
 */
public enum AccessLevel {
    FULL, PRIVILEGED, READ_ONLY;

    /** The level of the licence assigned to the application; null while none is. */
    public static AccessLevel of(LicenseAssignment assignment) {
        ApplicationLicense license = assignment == null ? null : assignment.getSelectedLicense();
        if (license == null) {
            return null;
        }
        if (license.isReadOnly()) {
            return READ_ONLY;
        }
        return license.isPrivileged() ? PRIVILEGED : FULL;
    }
}
