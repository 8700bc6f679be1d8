package com.misalia.app.api.model.admin;

import com.misalia.app.ledger.model.RoleSet;

/**
 * The signed-in user's rights: the roles of the authorization that the server granted at sign-in.
 */
public class UserRights {

    private final RoleSet roles;

    protected UserRights(final RoleSet roles) {
        this.roles = roles;
    }

    /**
     * @param authorization the session's authorization (a role set or its text form)
     * @return the rights, or null before sign-in
     */
    public static UserRights of(final Object authorization) {
        final RoleSet roles = toRoles(authorization);
        return null == roles ? null : new UserRights(roles);
    }

    public static UserRights from(final Object authorization) {
        return of(authorization);
    }

    protected static RoleSet toRoles(final Object authorization) {
        if (authorization instanceof RoleSet) {
            return (RoleSet) authorization;
        }
        return null == authorization ? null : RoleSet.parse(authorization.toString());
    }

    public boolean has(final Permission permission) {
        return roles.contains(permission.getRole());
    }
}
