package com.misalia.app.common.permission;

import com.misalia.app.common.contract.Allowance;
import com.misalia.app.common.contract.LicenseSpec;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.basis.kernel.data.ReferenceDate;

import java.io.Serializable;

/**
 * What the system uses, as of a date, for the licence to judge: the counted applications, the
 * product edition and the user accounts by kind.
 */
public final class PermissionQuery implements Serializable {

    private final long applicationCount;

    private final ReferenceDate date;

    private final boolean developmentMode;

    private final int editionKey;

    private final LicenseUsage.Users users;

    public PermissionQuery(final long applicationCount, final ReferenceDate date, final boolean developmentMode,
            final int editionKey, final LicenseUsage.Users users) {
        this.applicationCount = applicationCount;
        this.date = date;
        this.developmentMode = developmentMode;
        this.editionKey = editionKey;
        this.users = users;
    }

    /**
     * @return the licence request of this use: a running system asks actively, a development one
     *         under the licence's policy
     */
    LicenseSpec toSpec() {
        return new LicenseSpec(System.currentTimeMillis(), date.toDateTime(), !developmentMode, editionKey,
                new Allowance(users.unrestricted, users.common, users.viewOnly, applicationCount));
    }
}
