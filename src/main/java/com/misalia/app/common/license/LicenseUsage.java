package com.misalia.app.common.license;

import java.io.Serializable;

/**
 * How much of a license is used.
 */
public final class LicenseUsage implements Serializable {

    public final long paidApplications;
    public final Users users;

    public LicenseUsage(long paidApplications, Users users) {
        this.paidApplications = paidApplications;
        this.users = users;
    }

    /** User counts by kind of license. */
    public static final class Users implements Serializable {

        public final long unrestricted;
        public final long common;
        public final long viewOnly;
        public final long inactive;

        public Users(long unrestricted, long common, long viewOnly, long inactive) {
            this.unrestricted = unrestricted;
            this.common = common;
            this.viewOnly = viewOnly;
            this.inactive = inactive;
        }

        /** Every user that is not inactive. */
        public long countActive() {
            return unrestricted + common + viewOnly;
        }
    }
}
