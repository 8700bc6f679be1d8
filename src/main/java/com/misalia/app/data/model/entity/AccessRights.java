package com.misalia.app.data.model.entity;

import com.misalia.app.api.model.admin.UserRights;
import com.misalia.app.ledger.model.RoleSet;

/**
 * The signed-in user's rights, as the Contributor's and Browser's pages read them.
 */
public final class AccessRights extends UserRights {

    private AccessRights(final RoleSet roles) {
        super(roles);
    }

    /**
     * @return the rights, or null before sign-in
     */
    public static AccessRights of(final Object authorization) {
        final RoleSet roles = toRoles(authorization);
        return null == roles ? null : new AccessRights(roles);
    }

    public static AccessRights from(final Object authorization) {
        return of(authorization);
    }
}
