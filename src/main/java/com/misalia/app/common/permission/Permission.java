package com.misalia.app.common.permission;

import com.misalia.app.common.contract.Allowance;
import com.misalia.app.common.contract.LicenseSpec;
import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.data.value.UserName;

/**
 * What a user asks the licence for.
 */
public enum Permission {
    /** To use the system at all. */
    USE;

    /**
     * @return the licence request of this permission for the user today: a running system asks
     *         actively, a development one under the licence's policy; for the bare use, no users
     *         and no applications are asked for
     */
    LicenseSpec toSpec(final boolean developmentMode, final UserName user) {
        return new LicenseSpec(System.currentTimeMillis(), DateTime.now(user.getTimeZone()), !developmentMode, 0,
                new Allowance(0, 0, 0, 0));
    }
}
