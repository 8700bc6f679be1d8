package com.misalia.app.domain.model.accounts;

import com.misalia.app.data.admin.model.Product;
import com.misalia.app.ledger.model.RoleSet;

import java.io.Serializable;

/**
 * A user account's authorities as the account editors read and change them: its role set, with
 * the role set's rules for what a role brings along.
 */
public final class AccountPermissions implements Serializable {

    private static final long serialVersionUID = 1L;

    private final RoleSet roles;

    public AccountPermissions(final RoleSet roles) {
        this.roles = null == roles ? RoleSet.NONE : roles;
    }

    public boolean has(final Product permission) {
        return roles.contains(permission.getRole());
    }

    public boolean contains(final Product permission) {
        return has(permission);
    }

    public boolean isGranted(final Product permission) {
        return has(permission);
    }

    /**
     * @return the authorities with the permission given or taken (RoleSet.withRole's rules)
     */
    public AccountPermissions with(final Product permission, final boolean granted) {
        return new AccountPermissions(roles.withRole(permission.getRole(), granted));
    }

    public AccountPermissions withGranted(final Product permission, final boolean granted) {
        return with(permission, granted);
    }

    /** Whether the permission may be changed with the authorities held now. */
    public boolean isChangeable(final Product permission) {
        return roles.hasAdminRights(permission.getRole());
    }

    public RoleSet toRoleSet() {
        return roles;
    }
}
