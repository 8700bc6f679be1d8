package com.misalia.app.domain.entity.core;

import com.misalia.app.ledger.model.RoleSet;

import java.io.Serializable;
import java.util.Objects;

/**
 * What a program's navigator lists are built for: the signed-in user's roles (null while nobody
 * is signed in). Two states are equal when the roles are, so a view built for one is still good
 * for the other.
 */
public final class ListState implements Serializable, com.misalia.app.data.model.core.TreeTab {

    private static final long serialVersionUID = 1L;

    private final RoleSet roles;

    public ListState(final RoleSet roles) {
        this.roles = roles;
    }

    public RoleSet getRoles() {
        return roles;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof ListState && Objects.equals(roles, ((ListState) obj).roles);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(roles);
    }
}
