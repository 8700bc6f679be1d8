package com.misalia.app.data.admin.model;

import com.misalia.app.ledger.model.Role;

/**
 * An authority that an account editor's check box grants or takes: the role it stands for.
 */
public interface Product {

    Role getRole();
}
