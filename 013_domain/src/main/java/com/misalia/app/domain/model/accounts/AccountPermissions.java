package com.misalia.app.domain.model.accounts;

import com.misalia.app.ledger.model.RoleSet;

import java.io.Serializable;

/**
 * A user account's authorities as the account editor reads and changes them: its role set, with
 * the role set's rules for what a role brings along.
 */
public final class AccountPermissions implements Serializable {

    private static final long serialVersionUID = 1L;

    private final RoleSet roles;

    public AccountPermissions(final RoleSet roles) {
        this.roles = null == roles ? RoleSet.NONE : roles;
    }

    public boolean has(final AccountPermission permission) {
        return roles.contains(permission.getRole());
    }

    /**
     * @return the authorities with the permission given or taken (RoleSet.withRole's rules)
     */
    public AccountPermissions with(final AccountPermission permission, final boolean granted) {
        return new AccountPermissions(roles.withRole(permission.getRole(), granted));
    }

    /** Whether the permission may be changed with the authorities held now. */
    public boolean isChangeable(final AccountPermission permission) {
        return roles.hasAdminRights(permission.getRole());
    }

    public RoleSet toRoleSet() {
        return roles;
    }
}
