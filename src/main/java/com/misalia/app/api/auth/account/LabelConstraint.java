package com.misalia.app.api.auth.account;

import com.misalia.app.ledger.model.RoleSet;

/**
 * The application label constraints that an authentication result names: a is kept for designers
 * only, b is what every other user gets in its place.
 */
public enum LabelConstraint {
    a,
    b;

    /**
     * Applies the constraint to the account's roles. The roles themselves stay as stored: the
     * constraint limits the applications that the roles reach, which the application list reads.
     */
    public void applyTo(final RoleSet details) {
    }
}
