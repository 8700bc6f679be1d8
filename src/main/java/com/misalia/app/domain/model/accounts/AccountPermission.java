package com.misalia.app.domain.model.accounts;

import com.misalia.app.data.admin.model.Product;
import com.misalia.app.ledger.model.Role;

/**
 * An authority that a user account may be given, as the account editor's check boxes offer them.
 */
public enum AccountPermission implements Product {
    DESIGNER(Role.DESIGNER),
    ADMINISTRATOR(Role.ADMINISTRATOR),
    VIEW_ONLY(Role.VIEW_ONLY),
    APPLICATION_MANAGER(Role.PERSONAL_APPLICATION_MANAGER),
    USER_MANAGER(Role.USER_MANAGER),
    LICENSE_MANAGER(Role.LICENSE_MANAGER),
    LOG_MANAGER(Role.LOG_MANAGER);

    private final Role role;

    AccountPermission(final Role role) {
        this.role = role;
    }

    @Override
    public Role getRole() {
        return role;
    }
}
