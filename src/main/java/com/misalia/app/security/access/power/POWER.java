package com.misalia.app.security.access.power;

import com.misalia.app.ledger.model.Role;

/**
 * A power that the administration menu items ask of the signed-in account, and the role of the
 * account's roles ({@link Role}) that grants it.
 */
public enum POWER {
    /** To manage the user accounts and the system settings. */
    ADMINISTRATION(Role.ADMINISTRATOR),
    DESIGN(Role.DESIGNER),
    /** To manage the licence. */
    LICENSE(Role.LICENSE_MANAGER);

    private final Role role;

    POWER(final Role role) {
        this.role = role;
    }

    Role getRole() {
        return role;
    }
}
