package com.misalia.app.api.model.admin;

import com.misalia.app.ledger.model.Role;

/**
 * What the signed-in user may do on the Manager's administration pages, by the role it needs.
 */
public enum Permission {
    /** Delete entries of the maintenance log. */
    MANAGE_LOGS(Role.LOG_MANAGER),
    /** See the maintenance log's entries. */
    VIEW_LOG(Role.LOG_MANAGER);

    private final Role role;

    Permission(final Role role) {
        this.role = role;
    }

    public Role getRole() {
        return role;
    }
}
