package com.misalia.app.domain.model.entity;

import com.misalia.app.ledger.model.Role;

/**
 * A permission that the system menu's actions ask of the signed-in account, and the role of the
 * account's roles that grants it.
 */
public enum Permission {
    /** To manage the user accounts and the system settings. */
    SYSTEM_ADMIN(Role.ADMINISTRATOR);

    private final Role role;

    Permission(final Role role) {
        this.role = role;
    }

    Role getRole() {
        return role;
    }
}
