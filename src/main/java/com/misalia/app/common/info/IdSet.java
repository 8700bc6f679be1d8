package com.misalia.app.common.info;

import com.misalia.app.common.license.LicenseUsage;

import java.io.Serializable;

/**
 * The counts of user accounts by licence kind that the account list shows: all active users
 * (id), unrestricted (primaryId), common (secondaryId) and view-only users (tertiaryId).
 */
public final class IdSet implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final IdSet DEFAULT = new IdSet(0, 0, 0, 0);

    public final long id;

    public final long primaryId;

    public final long secondaryId;

    public final long tertiaryId;

    public IdSet(final long id, final long primaryId, final long secondaryId, final long tertiaryId) {
        this.id = id;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
    }

    /**
     * @return the counts of the licence usage, DEFAULT for none
     */
    public static IdSet of(final LicenseUsage.Users users) {
        if (null == users) {
            return DEFAULT;
        }
        return new IdSet(users.countActive(), users.unrestricted, users.common, users.viewOnly);
    }
}
