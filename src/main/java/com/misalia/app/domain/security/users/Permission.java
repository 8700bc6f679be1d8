package com.misalia.app.domain.security.users;

import com.misalia.app.data.admin.model.Product;
import com.misalia.app.ledger.model.Role;

/**
 * An authority of a user account as the Manager's account list and editor show them.
 */
public enum Permission implements Product {
    DESIGNER(Role.DESIGNER),
    ADMINISTRATOR(Role.ADMINISTRATOR),
    VIEW_ONLY(Role.VIEW_ONLY),
    USER_MANAGER(Role.USER_MANAGER),
    LICENSE_MANAGER(Role.LICENSE_MANAGER),
    LOG_MANAGER(Role.LOG_MANAGER),
    APPLICATION_SPECIFIED(Role.APPLICATION_SPECIFIED);

    private final Role role;

    Permission(final Role role) {
        this.role = role;
    }

    @Override
    public Role getRole() {
        return role;
    }
}
